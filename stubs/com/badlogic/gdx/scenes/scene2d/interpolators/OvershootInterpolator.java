// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.interpolators;

import com.badlogic.gdx.scenes.scene2d.Interpolator;

/** Goes past the end, then comes back to it; tension 2 unless given. */
public class OvershootInterpolator implements Interpolator {
	private float tension;

	public static OvershootInterpolator $() {
		return $(2);
	}

	public static OvershootInterpolator $(float tension) {
		OvershootInterpolator interpolator = new OvershootInterpolator();
		interpolator.tension = tension;
		return interpolator;
	}

	public float getInterpolation(float t) {
		t -= 1;
		return t * t * ((tension + 1) * t + tension) + 1;
	}

	public void finished() {
	}
}
