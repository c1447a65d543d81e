// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

/** Draws nothing; act() runs its actions, finishing and dropping those that are done. */
public class Actor {
	public float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
	public boolean touchable = true, visible = true;
	public Color color = new Color(1, 1, 1, 1);
	public Array<Action> actions = new Array<Action>();
	public Group parent;
	private boolean markedToRemove;

	public void act(float delta) {
		Action[] running = new Action[actions.size];
		for (int i = 0; i < running.length; i++)
			running[i] = actions.get(i);
		for (Action action : running) {
			if (indexOf(action) < 0)
				continue;
			action.act(delta);
			int i = indexOf(action);
			if (action.isDone() && i >= 0) {
				actions.removeIndex(i);
				action.finish();
			}
		}
	}

	private int indexOf(Action action) {
		for (int i = 0; i < actions.size; i++)
			if (actions.get(i) == action)
				return i;
		return -1;
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	/** This actor when x, y (its own coordinates) is inside it. */
	public Actor hit(float x, float y) {
		return x >= 0 && y >= 0 && x <= width && y <= height ? this : null;
	}

	/** Whether it takes the touch; then it gets that pointer's touchDragged and touchUp. */
	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	public void touchUp(float x, float y, int pointer) {
	}

	public void touchDragged(float x, float y, int pointer) {
	}

	public void action(Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	public void remove() {
		if (parent != null)
			parent.removeActor(this);
	}

	/** Taken out of its group at the group's next act. */
	public void markToRemove(boolean remove) {
		markedToRemove = remove;
	}

	public boolean isMarkedToRemove() {
		return markedToRemove;
	}
}
