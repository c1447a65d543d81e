// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Acts and draws its children in order; routes touches to the topmost child that takes them. */
public class Group extends Actor {
	final List<Actor> children = new ArrayList<Actor>();
	/** The child that took each pointer's touchDown. */
	final Map<Integer, Actor> focus = new HashMap<Integer, Actor>();

	public void addActor(Actor actor) {
		addActorBefore(null, actor);
	}

	/** Adds actor just below before, or on top when before is not a child. */
	public void addActorBefore(Actor before, Actor actor) {
		if (actor.parent != null)
			actor.parent.removeActor(actor);
		int i = children.indexOf(before);
		children.add(i < 0 ? children.size() : i, actor);
		actor.parent = this;
	}

	public void removeActor(Actor actor) {
		if (children.remove(actor))
			actor.parent = null;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (Actor child : children.toArray(new Actor[0])) {
			if (child.parent != this)
				continue;
			if (child.isMarkedToRemove()) {
				removeActor(child);
				child.markToRemove(false);
			} else {
				child.act(delta);
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for (Actor child : children.toArray(new Actor[0]))
			if (child.visible)
				child.draw(batch, parentAlpha * color.a);
	}

	/** The child hit, else this group when x, y is inside it. */
	@Override
	public Actor hit(float x, float y) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			Actor hit = child.visible && child.touchable ? child.hit(localX(child, x), localY(child, y)) : null;
			if (hit != null)
				return hit;
		}
		return super.hit(x, y);
	}

	/** Whether a child took the touch. */
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		Actor[] list = children.toArray(new Actor[0]);
		for (int i = list.length - 1; i >= 0; i--) {
			Actor child = list[i];
			float cx = localX(child, x), cy = localY(child, y);
			if (child.visible && child.touchable && child.hit(cx, cy) != null && child.touchDown(cx, cy, pointer)) {
				focus.put(pointer, child);
				return true;
			}
		}
		return false;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
		Actor child = focus.get(pointer);
		if (child != null)
			child.touchDragged(localX(child, x), localY(child, y), pointer);
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		Actor child = focus.remove(pointer);
		if (child != null)
			child.touchUp(localX(child, x), localY(child, y), pointer);
	}

	/**
	 * Ignores rotation, unlike libGDX's Group, which also turns the point back by the child's
	 * rotation.
	 */
	private static float localX(Actor child, float x) {
		return (x - child.x - child.originX) / child.scaleX + child.originX;
	}

	private static float localY(Actor child, float y) {
		return (y - child.y - child.originY) / child.scaleY + child.originY;
	}
}
