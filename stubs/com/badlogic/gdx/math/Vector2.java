// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;
}
