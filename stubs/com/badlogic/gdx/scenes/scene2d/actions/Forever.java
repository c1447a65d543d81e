// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Repeats its action: when a round is done, that round is finished (its completion listener runs), then a copy
 * starts from where the listener left the target.
 */
public class Forever extends Action {
	private Action action;
	private Actor target;

	public static Forever $(Action action) {
		Forever forever = new Forever();
		forever.action = action;
		return forever;
	}

	@Override
	public void act(float delta) {
		action.act(delta);
		if (action.isDone()) {
			Action next = action.copy();
			action.finish();
			action = next;
			action.setTarget(target);
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	public void setTarget(Actor actor) {
		target = actor;
		action.setTarget(actor);
	}

	@Override
	public Actor getTarget() {
		return target;
	}

	@Override
	public Action copy() {
		return $(action.copy());
	}
}
