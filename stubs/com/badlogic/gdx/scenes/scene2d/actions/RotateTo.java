// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.AnimationAction;

public class RotateTo extends AnimationAction {
	private float rotation, start;

	/**
	 * Creates a fresh action each call, whereas libGDX obtains it from a pool.
	 */
	public static RotateTo $(float rotation, float duration) {
		RotateTo action = new RotateTo();
		action.rotation = rotation;
		action.duration = duration;
		return action;
	}

	@Override
	protected void begin() {
		start = target.rotation;
	}

	@Override
	protected void apply(float alpha) {
		target.rotation = start + (rotation - start) * alpha;
	}

	@Override
	protected AnimationAction newCopy() {
		return $(rotation, duration);
	}
}
