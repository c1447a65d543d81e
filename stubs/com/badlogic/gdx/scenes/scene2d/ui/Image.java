// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Draws nothing; the size of its region; lets touches through to the actors below it. */
public class Image extends Actor {
	public Image(TextureRegion region) {
		setRegion(region);
	}

	public Image(NinePatch patch) {
	}

	public void setRegion(TextureRegion region) {
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}
}
