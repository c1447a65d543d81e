// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

/** An action over a duration: begin() when it gets its target, then apply(0..1) each act, interpolated. */
public abstract class AnimationAction extends Action {
	protected float duration, taken;
	protected boolean done;
	protected Actor target;
	protected Interpolator interpolator;

	public Action setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
		return this;
	}

	@Override
	public void setTarget(Actor actor) {
		target = actor;
		taken = 0;
		done = false;
		begin();
	}

	@Override
	public Actor getTarget() {
		return target;
	}

	@Override
	public boolean isDone() {
		return done;
	}

	@Override
	public void act(float delta) {
		if (done)
			return;
		taken = Math.min(taken + delta, duration);
		done = taken >= duration;
		float t = duration > 0 ? taken / duration : 1;
		apply(interpolator == null ? t : interpolator.getInterpolation(t));
	}

	@Override
	public void finish() {
		done = true;
		super.finish();
	}

	@Override
	public Action copy() {
		AnimationAction copy = newCopy();
		copy.interpolator = interpolator;
		return copy.setCompletionListener(listener);
	}

	protected abstract void begin();

	protected abstract void apply(float alpha);

	/** A new action with the same parameters. */
	protected abstract AnimationAction newCopy();
}
