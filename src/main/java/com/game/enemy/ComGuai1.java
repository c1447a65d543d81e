/*
 * Melee enemy base. go spawns the enemy at a random edge and sends it in a straight line toward
 * GameScn.yayaX, yayaY. act calls onArrive once when x reaches yayaX, which makes the enemy deal
 * damage at once. The enemy is removed once it is more than 10 units past the left edge.
 * Subclasses provide the animation and its nor and die ids.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.game.common.FreeFall;
import com.game.common.MoveLine;
import com.game.common.MyAnimation;
import com.game.screen.GameScn;

/** 普通怪，沿给定路线以一定速度到达点 执行相应动作*/
public abstract class ComGuai1 extends BaseEnemy{

	protected MyAnimation animation;
	protected int animNor;
	protected int animDie;
	protected int way;
	
	public ComGuai1(GameScn gameScn, int way) {
		super(gameScn);
		atkMode = ATK_ARRIVE | ATK_REPETA;
	}

	float dstX;
	
	boolean done;
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// done makes arrival fire only once, and arrival is judged by x alone (x <= dstX).
		if (!done) {
			if (x <= dstX) {
				done = true;
				onArrive();
			}
		}
		
		if (x + width< -10) { //超过 就移除怪物
			markToRemove(true);
		}
	}

	@Override
	protected void onHert() {
	}
	
	/**到达后 立即攻击*/
	@Override
	protected void onArrive() {
		if (stat == STA_NOR) {
			attackImme();
		}
	}

	/**准备前往亚衣*/
	@Override
	public void go() {
		makePosition(this, MathUtils.randomBoolean());
		dstX = GameScn.yayaX;
		action(MoveLine.$(GameScn.yayaX, GameScn.yayaY, moveSpeed));
	}
	
	@Override
	protected void onDie() {
		changeStat(STA_DYING);
		actions.clear();
		
		// After the movement is cleared the enemy falls; BaseEnemy.draw removes it once it is
		// off-screen.
		action(FreeFall.$());
	}

	@Override
	protected void onStatChanged(int oldStat, int newStat) {
	}

	@Override
	protected TextureRegion getFrameRegion() {
		TextureRegion r;
		if (stat == STA_DYING)
			r = animation.getFrame(animDie, runTime, true);
		else
			r = animation.getFrame(animNor, runTime, true);
		return r;
	}

	@Override
	public void draw(SpriteBatch batch, float delta) {
		super.draw(batch, delta);
	}
	
	
}
