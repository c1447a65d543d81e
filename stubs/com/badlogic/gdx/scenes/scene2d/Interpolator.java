// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

public interface Interpolator {
	/** Maps the elapsed part of an action (0 to 1) onto the part of its change. */
	float getInterpolation(float input);

	void finished();
}
