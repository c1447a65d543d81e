/*
 * Ranged enemy base that cycles through normal, firing and dying states. onArrive starts the fire
 * animation. When it finishes, finish calls the subclass fire, returns to normal and starts a
 * cooldown of atkCool seconds. act counts that down only while normal and not paused, then fires
 * again. The end of the die animation removes the enemy.
 */
package com.game.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.common.MyAnimation;
import com.game.screen.GameScn;

/** 远程单体攻击怪，一固定间隔进行一次单个子弹攻击*/
public abstract class ComGuai3 extends BaseEnemy implements MyAnimation.FinishListener{

	protected static final int[][] defAnis = {
		{0,1,2,3},
		{4,5,6,7},
		{8,9,10,11},
		{12,13,14,15}
	};
	
	protected MyAnimation animation;
	protected int aniNor;
	protected int aniDie;
	protected int aniFire;
	
	public ComGuai3(GameScn gameScn) {
		super(gameScn);
	}
	
	/**完成*/
	@Override
	public void finish(int id) {
		if (id == aniFire) {
			fire();
			changeStat(STA_NOR);
			coolTime = atkCool;
		} else if (id == aniDie) {
			markToRemove(true);
		}
	}

	@Override
	protected void onArrive() {
		if (stat == STA_NOR) {
			changeStat(STA_ATKING);
		}
	}
	
	protected abstract void fire();
	
	protected float coolTime = 0;

	@Override
	protected void onHert() {
	}
	@Override
	protected void onDie() {
		changeStat(STA_DYING);
		actions.clear();
	}
	
	@Override
	protected void onStatChanged(int oldStat, int newStat) {
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (coolTime > 0 && stat == STA_NOR && !gameScn.isPause()) {
			// Counts down with the graphics delta rather than the act delta.
			coolTime -= Gdx.graphics.getDeltaTime();
			if (coolTime <= 0) {
				changeStat(STA_ATKING);
			}
		}
	}
	
	@Override
	protected TextureRegion getFrameRegion() {
		TextureRegion r;
		if (stat == STA_DYING)
			r = animation.getFrame(aniDie, runTime, false);
		else if (stat == STA_ATKING)
			r = animation.getFrame(aniFire, runTime, false);
		else 
			r = animation.getFrame(aniNor, runTime, true);
		return r;
	}
}
