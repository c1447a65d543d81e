/*
 * Holds the hero's live weapon objects for a GameScn. act removes those flagged for removal and
 * updates the others, draw renders each in list order, and count reports how many remain. The list
 * starts with room for 100 entries.
 */
package com.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.game.hero.BaseWeapon;
import com.game.screen.GameScn;

public class WeaponGroup {

	public GameScn gameScn;

	public Array<BaseWeapon> array;

	public WeaponGroup(GameScn gameScn) {
		array = new Array<BaseWeapon>(100);
		this.gameScn = gameScn;
	}

	public void act(float delta) {
		// all update in act
		for (int i = 0; i < array.size; i++) {
			BaseWeapon weapon = array.get(i);
			if (weapon.isMarkedToRemove()) {
				array.removeIndex(i);
			} else
				weapon.act(delta);
		}
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		for (int i = 0; i < array.size; i++) {
			BaseWeapon weapon = array.get(i);
			weapon.draw(batch, parentAlpha);
		}
	}
	
	public int count() {
		return array.size;
	}
}
