// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.AnimationAction;

/** The target's alpha from where it is to 0. */
public class FadeOut extends AnimationAction {
	private float start;

	public static FadeOut $(float duration) {
		FadeOut action = new FadeOut();
		action.duration = duration;
		return action;
	}

	@Override
	protected void begin() {
		start = target.color.a;
	}

	@Override
	protected void apply(float alpha) {
		target.color.a = start * (1 - alpha);
	}

	@Override
	protected AnimationAction newCopy() {
		return $(duration);
	}
}
