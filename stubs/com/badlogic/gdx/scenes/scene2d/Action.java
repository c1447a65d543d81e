// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	protected OnActionCompleted listener;

	public abstract void act(float delta);

	public abstract boolean isDone();

	public abstract void setTarget(Actor actor);

	public abstract Actor getTarget();

	public abstract Action copy();

	/** Calls the completion listener. */
	public void finish() {
		if (listener != null)
			listener.completed(this);
	}

	/** Drops the completion listener, for reuse. */
	public void reset() {
		listener = null;
	}

	public Action setCompletionListener(OnActionCompleted listener) {
		this.listener = listener;
		return this;
	}
}
