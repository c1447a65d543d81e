/*
 * Straight-flying projectile drawn from a single texture region. It is rotated to its launch angle
 * and moved by a MoveBy action whose duration comes from the travel distance and a speed of 1600
 * units per second.
 */
package com.game.hero;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveBy;
import com.game.screen.GameScn;

public class Weapon1 extends BaseWeapon{
	
	public Weapon1(GameScn gameScn,TextureRegion frame,float x,float y,float rotation) {
		super(gameScn, frame,x,y);
		this.rotation=rotation;
		setRotationAngle(rotation);
		width=frame.getRegionWidth();
		height=frame.getRegionHeight();
		speed=1600;
		// The origin sits at the left-middle of the region, so the sprite rotates about its tail,
		// which stays at the launch point.
		originX=0;
		originY=height/2;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(frame,x-originX, y-originY,originX,originY,width,height,scaleX,scaleY,rotation);
	}
	
	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	@Override
	public void fire(float x2, float y2) {
		// Duration is distance divided by speed. For example, fire(1000, 0) gives d=1000 and
		// 1000/1600 = 0.625 seconds.
		double d = Math.sqrt(Math.pow(x2, 2)+Math.pow(y2, 2));
		double dru=d/speed;//时间(秒)
		action(MoveBy.$(x2, y2, (float) dru));
	}

}
