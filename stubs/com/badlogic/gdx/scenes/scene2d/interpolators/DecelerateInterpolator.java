// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.interpolators;

import com.badlogic.gdx.scenes.scene2d.Interpolator;

/** Starts fast and slows down: 1 - (1 - t)^(2 factor). */
public class DecelerateInterpolator implements Interpolator {
	private float factor;

	public static DecelerateInterpolator $(float factor) {
		DecelerateInterpolator interpolator = new DecelerateInterpolator();
		interpolator.factor = factor;
		return interpolator;
	}

	public float getInterpolation(float t) {
		return 1 - (float) Math.pow(1 - t, 2 * factor);
	}

	public void finished() {
	}
}
