/*
 * Enemy fireball drawn centred on its position, using the larger region when big is true. It homes
 * toward yaYa like other bullets and removes itself on the hit that makes its parent attack.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Res;

public class FireBall extends BaseBullet {


	private TextureRegion frameRegion;

	public FireBall(BaseEnemy parent, int x, int y, boolean big) {
		super(parent);
		frameRegion =  Res.texa_enm_others.findRegion(big ? "fire2-hd" : "fire1-hd");
		width = frameRegion.getRegionWidth();
		height = frameRegion.getRegionHeight();
		this.x = x;
		this.y = y;
		moveBy();
	}
	
	@Override
	public void draw(SpriteBatch batch, float delta) {
		batch.draw(frameRegion, x-width/2, y-height/2);
	}
	
	@Override
	protected void attack() {
		super.attack();
		remove();
	}
}
