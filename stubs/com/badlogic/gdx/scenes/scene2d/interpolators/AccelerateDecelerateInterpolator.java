// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.interpolators;

import com.badlogic.gdx.scenes.scene2d.Interpolator;

/** Slow at both ends, fast in the middle: a half cosine. */
public class AccelerateDecelerateInterpolator implements Interpolator {
	public static AccelerateDecelerateInterpolator $() {
		return new AccelerateDecelerateInterpolator();
	}

	public float getInterpolation(float t) {
		return (float) (1 - Math.cos(t * Math.PI)) / 2;
	}

	public void finished() {
	}
}
