// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.interpolators;

import com.badlogic.gdx.scenes.scene2d.Interpolator;

/** Starts slow and speeds up: t * t. */
public class AccelerateInterpolator implements Interpolator {
	public static AccelerateInterpolator $() {
		return new AccelerateInterpolator();
	}

	public float getInterpolation(float t) {
		return t * t;
	}

	public void finished() {
	}
}
