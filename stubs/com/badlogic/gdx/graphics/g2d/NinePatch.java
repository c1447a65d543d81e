// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

public class NinePatch {
	/**
	 * Keeps no patches; libGDX's NinePatch draws from them.
	 */
	public NinePatch(TextureRegion[] patches) {
	}
}
