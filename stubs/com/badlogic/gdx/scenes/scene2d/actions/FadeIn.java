// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.AnimationAction;

/** The target's alpha from 0 to 1. */
public class FadeIn extends AnimationAction {
	public static FadeIn $(float duration) {
		FadeIn action = new FadeIn();
		action.duration = duration;
		return action;
	}

	@Override
	protected void begin() {
		target.color.a = 0;
	}

	@Override
	protected void apply(float alpha) {
		target.color.a = alpha;
	}

	@Override
	protected AnimationAction newCopy() {
		return $(duration);
	}
}
