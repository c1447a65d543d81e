// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.math;

public class Rectangle {
	public float x, y, height;

	public Rectangle(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.height = height;
	}
}
