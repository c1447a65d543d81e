// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.AnimationAction;

public class MoveBy extends AnimationAction {
	private float x, y, startX, startY;

	/**
	 * Allocates a new action on each call, where libGDX obtains one from a pool.
	 */
	public static MoveBy $(float x, float y, float duration) {
		MoveBy action = new MoveBy();
		action.x = x;
		action.y = y;
		action.duration = duration;
		return action;
	}

	@Override
	protected void begin() {
		startX = target.x;
		startY = target.y;
	}

	@Override
	protected void apply(float alpha) {
		target.x = startX + x * alpha;
		target.y = startY + y * alpha;
	}

	@Override
	protected AnimationAction newCopy() {
		return $(x, y, duration);
	}
}
