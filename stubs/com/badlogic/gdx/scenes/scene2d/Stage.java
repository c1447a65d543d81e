// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/** A root group of width x height (y up) stretched over the view; touches come in view pixels (y down). */
public class Stage {
	private final float width, height;
	private final SpriteBatch batch;
	private final Group root = new Group();

	/**
	 * Ignores stretch: always maps width x height onto the whole view, where libGDX can keep the
	 * aspect ratio instead.
	 */
	public Stage(float width, float height, boolean stretch, SpriteBatch batch) {
		this.width = root.width = width;
		this.height = root.height = height;
		this.batch = batch;
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		root.draw(batch, 1);
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public void removeActor(Actor actor) {
		root.removeActor(actor);
	}

	/** Its child groups, in order. */
	public List<Group> getGroups() {
		List<Group> groups = new ArrayList<Group>();
		for (Actor actor : root.children)
			if (actor instanceof Group)
				groups.add((Group) actor);
		return groups;
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	/** Whether an actor took the touch, or it fell on one (a dialog's background keeps the dialog open). */
	public boolean touchDown(int x, int y, int pointer, int button) {
		Actor hit = root.hit(stageX(x), stageY(y));
		return root.touchDown(stageX(x), stageY(y), pointer) || hit != null && hit != root;
	}

	/** Whether an actor has the touch of that pointer. */
	public boolean touchDragged(int x, int y, int pointer) {
		boolean taken = root.focus.containsKey(pointer);
		root.touchDragged(stageX(x), stageY(y), pointer);
		return taken;
	}

	/** Whether an actor had the touch of that pointer. */
	public boolean touchUp(int x, int y, int pointer, int button) {
		boolean taken = root.focus.containsKey(pointer);
		root.touchUp(stageX(x), stageY(y), pointer);
		return taken;
	}

	public void toStageCoordinates(int x, int y, Vector2 coords) {
		coords.x = stageX(x);
		coords.y = stageY(y);
	}

	public void dispose() {
	}

	private float stageX(int x) {
		return x * width / Gdx.graphics.getWidth();
	}

	private float stageY(int y) {
		return height - y * height / Gdx.graphics.getHeight();
	}
}
