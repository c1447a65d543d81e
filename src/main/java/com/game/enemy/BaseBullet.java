/*
 * Base for enemy projectiles. Each bullet homes once toward the centre of gameScn.yaYa. On the
 * first act where yaYa.hit reports the bullet's point, it makes its parent enemy deal damage
 * through attackImme. Bullets take no touch input and draw nothing unless a subclass overrides
 * draw.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.MoveBy;

public abstract class BaseBullet extends Actor {

	protected boolean hited;
	protected BaseEnemy parent;
	
	public BaseBullet(BaseEnemy parent) {
		this.parent = parent;
		touchable = false;
	}
	
	@Override
	public void draw(SpriteBatch batch, float delta) {
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	/**
	 * The hited flag makes damage apply only once; clearing actions stops the bullet's movement.
	 */
	protected void attack() {
		if (!hited) {
			hited = true;
			parent.attackImme();
			actions.clear();
		}
	}
	
	@Override
	public void remove() {
		markToRemove(true);
	}
	
	/**
	 * The offset from here to yaYa's centre is covered every 0.1 s and repeated forever, so the
	 * bullet keeps its heading and speed past the target. For example, a 300-unit offset means
	 * 3000 units per second.
	 */
	protected void moveBy() {
		float byX = parent.gameScn.yaYa.x+parent.gameScn.yaYa.width/2 -x;
		float byY = parent.gameScn.yaYa.y+parent.gameScn.yaYa.height/2 -y;
		action(Forever.$(MoveBy.$(byX, byY, .1f)));
	}
	
	public void act(float delta) {
		super.act(delta);
		// Only exits through the left or bottom edge remove the bullet here.
		if (!hited && parent.gameScn.yaYa.hit(x, y) != null)
			attack();
		else if (x < 0 || y < 0)
			remove();
	}
}
