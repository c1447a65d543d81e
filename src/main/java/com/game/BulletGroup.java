/*
 * Holds the live enemy bullets for a GameScn and drives them each frame. act drops bullets flagged
 * for removal and updates the rest, draw renders them in list order, and count lets the screen
 * check whether any are still in flight.
 */
package com.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.game.enemy.BaseBullet;
import com.game.screen.GameScn;

public class BulletGroup {

	public GameScn gameScn;

	public Array<BaseBullet> array;

	public BulletGroup(GameScn gameScn) {
		array = new Array<BaseBullet>(20);
		this.gameScn = gameScn;
	}

	public void act(float delta) {
		// all update in act
		for (int i = 0; i < array.size; i++) {
			BaseBullet bullet = array.get(i);
			if (bullet.isMarkedToRemove()) {
				array.removeIndex(i);
			} else
				bullet.act(delta);
		}
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		for (int i = 0; i < array.size; i++) {
			BaseBullet bullet = array.get(i);
			bullet.draw(batch, parentAlpha);
		}
	}

	public void clear() {
		array.clear();
	}

	public int count() {
		return array.size;
	}

}
