/*
 * Base for projectiles that fly across the game screen and strike enemies. Each act call first
 * checks whether the projectile has left the 960x640 play area. If not, it tests the projectile
 * against every enemy in gameScn.enemyGroup. Either way out, it is marked for removal and
 * gameScn.canShot is set true again. A hit also increments gameScn.mzArrows.
 */
package com.game.hero;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.game.enemy.BaseEnemy;
import com.game.screen.GameScn;

public abstract class BaseWeapon extends Actor{
	
	protected GameScn gameScn;
	protected float speed;
	
	/**
	 * Cosine and sine of the flight angle, set by setRotationAngle and used to locate the
	 * projectile's tip.
	 */
	protected float cosRad,sinRad;
	
	protected TextureRegion frame;
	
	public void setRotationAngle(float angle){
		cosRad=MathUtils.cosDeg(angle);
		sinRad=MathUtils.sinDeg(angle);
	}
	
	public BaseWeapon(GameScn gameScn,TextureRegion frame,float x,float y) {
		this.gameScn=gameScn;
		this.frame=frame;
		this.x=x;
		this.y=y;
		touchable = false;
	}

	@Override
	public void act(float delta) {
		// Only the right edge is checked on x, so a projectile that drifts past the left edge is
		// not removed here.
		if(x>960F||y>640F||y<0){
			markToRemove(true);
			gameScn.canShot=true;
		}else{
			//箭头端点坐标
			float x2=x-originX+width*cosRad;
			float y2=y+width*sinRad;
			Array<BaseEnemy> enemies=gameScn.enemyGroup.array;
			for(int i=0;i<enemies.size;i++){
				BaseEnemy enemy=enemies.get(i);
				// Both the tip and the current position are tested, so an enemy touched by either
				// end takes the hit. The break makes one projectile damage at most one enemy per
				// frame.
				if(enemy.isHit(x2, y2)||enemy.isHit(x, y)){
					enemy.hert();
					remove();
					gameScn.canShot=true;
					gameScn.mzArrows++;
					break;
				}
			}
			super.act(delta);
		}
	}
	
	@Override
	public void remove() {
		markToRemove(true);
	}
	
	public abstract void fire(float x2,float y2);
	
}
