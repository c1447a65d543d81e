/*
 * Plain enemy bullet that uses BaseBullet's homing and hit behaviour.
 */
package com.game.enemy;

/** 普通型子弹*/
public class ComBullet1 extends BaseBullet {

	public ComBullet1(BaseEnemy parent) {
		super(parent);
	}

}
