// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class OrthographicCamera {
	public final Matrix4 combined = new Matrix4();

	public void setToOrtho(boolean yDown, float width, float height) {
	}

	public void update() {
	}
}
