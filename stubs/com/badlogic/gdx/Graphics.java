// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx;

public interface Graphics {
	float getDeltaTime();

	int getWidth();

	int getHeight();
}
