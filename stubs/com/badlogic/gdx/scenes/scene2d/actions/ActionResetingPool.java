// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import java.util.ArrayList;

/** Keeps up to max freed actions, reset, for obtain() to hand out again. */
public abstract class ActionResetingPool<T extends Action> {
	private final int max;
	private final ArrayList<T> free;

	public ActionResetingPool(int initialCapacity, int max) {
		this.max = max;
		free = new ArrayList<T>(initialCapacity);
	}

	protected abstract T newObject();

	public T obtain() {
		return free.isEmpty() ? newObject() : free.remove(free.size() - 1);
	}

	public void free(T action) {
		action.reset();
		if (free.size() < max)
			free.add(action);
	}
}
