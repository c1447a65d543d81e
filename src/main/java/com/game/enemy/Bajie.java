/*
 * Boss enemy that flies in from the right edge toward a point 30 units right of the attack line,
 * then switches between an attack animation and a cooldown. Frames go into one list in the order
 * nor, attack, hert, die, and the index groups in anis pick each sequence out of it. When the
 * attack animation finishes, finish launches a Qiu bullet from the boss's position, returns to the
 * normal state and starts the cooldown. act counts the cooldown down and then calls onArrive,
 * which starts the next attack.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.game.common.FreeFall;
import com.game.common.MoveLineTo;
import com.game.common.MyAnimation;
import com.game.screen.GameScn;

public class Bajie extends BaseEnemy implements MyAnimation.FinishListener {

	public static final int ID = 11;
	
	private MyAnimation animation;
	private int animNor;
	private int animAttack;
	private TextureRegion rQiu;
	private int animHert;
	private int animDie;

	/**
	 * Index groups into the frame list built in the constructor: 3 nor frames at 0-2, 4 attack
	 * frames at 3-6, 3 hert frames at 7-9 and 3 die frames at 10-12. Changing a frame count in the
	 * loops means shifting these indices.
	 */
	private static final int[][] anis = {
		{0,1,2},
		{3,4,5,6},
		{7,8,9},
		{10,11,12},
	};
	
	public Bajie(GameScn gameScn) {
		super(gameScn);
		
		TextureAtlas atlas = gameScn.texa_bajie;
		Array<TextureRegion> array = new Array<TextureRegion>();
		
		int i = 0;
		for (; i < 3; i++) {
			array.add(atlas.findRegion("nor" + (i+1)));
		}

		for (i = 0; i < 4; i++) {
			array.add(atlas.findRegion("attack"+(i+1)));
		}

		for (i = 0; i < 3; i++) {
			array.add(atlas.findRegion("hert"+(i+1)));
		}
		for (i = 0; i < 3; i++) {
			array.add(gameScn.texa_bajie.findRegion("die"+(i+1)));
		}
		
		rQiu = gameScn.texa_bajie.findRegion("qiu");
		animation = new MyAnimation(array, 0.1f).setFinishListener(this);
		animNor = animation.newAnim(anis[0]);
		animAttack = animation.newAnim(anis[1]);
		animHert = animation.newAnim(anis[2]);
		animDie = animation.newAnim(anis[3]);
		// setScale multiplies the size already set, so it must come after setSize: 256x160 scaled
		// by 0.7 gives 179.2x112.
		setSize(256, 160);
		setScale(.7f, .7f);
		// As a boss, a lightning hit in BaseEnemy.hert costs half of maxHp, and die sets
		// gameScn.needShanping.
		type = TYPE_BOSS;
	}

	@Override
	public void finish(int id) {
		// Only the attack animation triggers a shot; the bullet starts at the boss's x,y, its
		// bottom-left corner.
		if (id == animAttack) {
			gameScn.addBullet(new Qiu(this, x, y));
			changeStat(STA_NOR);
			coolTime = atkCool;
		}
	}

	
	@Override
	protected TextureRegion getFrameRegion() {
		TextureRegion r;
		if (stat == STA_DYING)
			r = animation.getFrame(animDie, runTime, true);
		else if (stat == STA_ATKING)
			r = animation.getFrame(animAttack, runTime, false);
		else 
			r = animation.getFrame(animNor, runTime, true);
		return r;
	}
	
	@Override
	protected void onArrive() {
		if (stat == STA_NOR)
			changeStat(STA_ATKING);
	}

	/**
	 * Seconds left before the next attack. It is set to atkCool after each shot and is only
	 * counted down while positive.
	 */
	private float coolTime;

	@Override
	public void go() {
		makePosition(this, false);
		// When the MoveLineTo action completes, BaseEnemy.completed calls onArrive, which starts
		// the first attack.
		action(MoveLineTo.$(GameScn.attackLineX+30, GameScn.attackLineY, moveSpeed).setCompletionListener(this));
	}

	@Override
	protected void onDie() {
		changeStat(STA_DYING);
		actions.clear();
		action(FreeFall.$());
	}

	@Override
	protected void onHert() {
	}

	@Override
	protected void onStatChanged(int oldstat, int newstat) {
	}
	
	public void act(float delta) {
		super.act(delta);
		// The next attack fires on the frame the value crosses zero. With atkCool 0 the countdown
		// never starts, so no repeat attack comes from here. The state is not checked, but
		// onArrive only acts in STA_NOR.
		if (coolTime > 0) {
			coolTime -= delta;
			if (coolTime <=0) {
				onArrive();
			}
		}
	}
	
	private class Qiu extends BaseBullet {

		public Qiu(BaseEnemy parent, float x, float y) {
			super(parent);
			this.x = x;
			this.y = y;
			// Width and height here only centre the texture on x,y in draw.
			width = 300;
			height = 320;
			// moveBy measures the offset from the current position, so x and y must be set before
			// it.
			moveBy();
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
			// After its hit, a Qiu stays until the next act, then removes itself.
			if (hited)
				remove();
		}
		
		@Override
		public void draw(SpriteBatch batch, float delta) {
			batch.draw(rQiu, x-width/2, y-height/2);
		}
	}

	@Override
	public int getId() {
		return ID;
	}
}
