// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.graphics;

/** Draws nothing. */
public class GL10 {
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;

	public void glClearColor(float r, float g, float b, float a) {
	}

	public void glClear(int mask) {
	}
}
