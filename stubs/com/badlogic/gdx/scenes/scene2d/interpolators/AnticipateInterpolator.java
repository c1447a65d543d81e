// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.interpolators;

import com.badlogic.gdx.scenes.scene2d.Interpolator;

/** Goes back first, then forward to the end: t * t * (3t - 2). */
public class AnticipateInterpolator implements Interpolator {
	private static final float TENSION = 2;

	public static AnticipateInterpolator $() {
		return new AnticipateInterpolator();
	}

	public float getInterpolation(float t) {
		return t * t * ((TENSION + 1) * t - TENSION);
	}

	public void finished() {
	}
}
