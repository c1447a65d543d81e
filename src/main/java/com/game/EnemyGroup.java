/*
 * Spawns, updates and draws the enemies of one GameScn, either from a fixed gate sequence or in
 * endless mode. reset must run first, because it picks the spawn list, the on-screen cap and the
 * counters. act then removes flagged enemies and updates the rest. While the screen is in STA_NOR,
 * it spawns at most one enemy per call once more than coolTime seconds have built up. enemyDie
 * feeds the kill count that drives endless-mode difficulty.
 */
package com.game;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.game.datas.AllGates;
import com.game.datas.GameDatas;
import com.game.enemy.BaseEnemy;
import com.game.screen.GameScn;

public class EnemyGroup {

	private boolean finished;
	private int max;
	private int cur;
	private int end;
	private float taken;
	public byte[] guais;
	public GameScn gameScn;
	public Array<BaseEnemy> array;
	public final int coolTime = 2;
	public int curKill;
	private int lastKill;

	public EnemyGroup(GameScn gameScn) {
		array = new Array<BaseEnemy>(20);
		this.gameScn = gameScn;
	}

	public int count() {
		return array.size;
	}

	public void enemyDie() {
		curKill++;
		if (gameScn.endLess) {
			if (curKill > GameDatas.maxKill)
				GameDatas.maxKill = curKill;
		}
	}

	public void act(float delta) {

		// all update in act
		for (int i = 0; i < array.size; i++) {
			BaseEnemy enemy = array.get(i);
			if (enemy.isMarkedToRemove()) {
				array.removeIndex(i);
			} else
				enemy.act(delta);
		}

		if (!finished && gameScn.stat == GameScn.STA_NOR) {
			// make enemies
			taken += delta;

			if (gameScn.endLess) {
				if (taken > coolTime && array.size < max) {

					BaseEnemy enemy;
					// Every 15th kill past 100 spawns a doubled-stat enemy from endless2 instead.
					// For example, at 120 kills hp is (120*50+10)*2 = 12020 and atk is (120/5+1)*2
					// = 50, against 6010 and 25 for a normal spawn at that count.
					if (curKill > 100 && curKill % 15 == 0 && curKill != lastKill) {
						// lastKill is shared by every milestone check in this block, so a kill
						// count that meets several conditions triggers only the first check that
						// runs on it.
						lastKill = curKill;
						cur = MathUtils.random(0, endless2.length - 1);
						enemy = BaseEnemy.mkEnemy(gameScn, endless2[cur]);
						enemy.hp = enemy.maxHp = (curKill * 50 + 10) * 2;
						enemy.atkCool = atkCool;
						enemy.moveSpeed = AllGates.GuaiAttrs[enemy.getId()][2] + speedAdd;
						enemy.atk = (curKill / 5 + 1) * 2;
					} else {
						cur = MathUtils.random(0, endless.length - 1);
						enemy = BaseEnemy.mkEnemy(gameScn, endless[cur]);
						enemy.hp = enemy.maxHp = curKill * 50 + 10;
						enemy.atkCool = atkCool;
						enemy.moveSpeed = AllGates.GuaiAttrs[enemy.getId()][2] + speedAdd;
						enemy.atk = curKill / 5 + 1;
					}
					array.add(enemy);
					enemy.go();
					taken = 0;
				}

				// At 102, 153, 204 and further multiples of 51 kills, enemies gain 20 move speed
				// and two more may be on screen, up to 15.
				if (curKill > 50 && curKill % 51 == 0 && curKill != lastKill) {
					lastKill = curKill;
					speedAdd += 20;
					max += 2;
					if (max > 15)
						max = 15;
					Log.i("Zalnoren", "杀敌50 加速加怪");
				}

				// At 202, 303 and further multiples of 101 kills, the hero's MP is raised to at
				// least half of full. The attack cooldown given to new spawns also shrinks by 0.5,
				// floored at 0.5.
				if (curKill > 100 && curKill % 101 == 0 && curKill != lastKill) {
					lastKill = curKill;
					Log.i("Zalnoren", "杀敌100");
					if (gameScn.zalnoren.MP <= 0) {
						gameScn.zalnoren.MP = GameDatas.MP_FULL / 2;
						gameScn.resetPropBtns();
					} else if (gameScn.zalnoren.MP < GameDatas.MP_FULL / 2) {
						gameScn.zalnoren.MP = GameDatas.MP_FULL / 2;
					}
					atkCool -= 0.5f;
					if (atkCool <= 0.5f)
						atkCool = 0.5f;
					gameScn.showToast(2, Res.strings.GameHint[8]);
				}

				// At 1002, 1503 and further multiples of 501 kills, speed, cap and cooldown return
				// to their reset values, and MP is raised to at least two thirds of full.
				if (curKill > 500 && curKill % 501 == 0 && curKill != lastKill) {
					lastKill = curKill;
					speedAdd = 0;
					max = 4;
					atkCool = coolTime;
					if (gameScn.zalnoren.MP <= 0) {
						gameScn.zalnoren.MP = GameDatas.MP_FULL * 2 /3;
						gameScn.resetPropBtns();
					} else if (gameScn.zalnoren.MP < GameDatas.MP_FULL *2 /3) {
						gameScn.zalnoren.MP = GameDatas.MP_FULL *2 /3;
					}
					gameScn.showToast(2, Res.strings.GameHint[14]);
				}

			} else {
				// In gate mode cur walks guais in order. Once all are spawned, the level ends only
				// after both enemies and enemy bullets are gone, and finished makes enemyEnd fire
				// once.
				if (cur > end) {
					if (array.size == 0 && gameScn.bulletCount() == 0) {
						finished = true;
						gameScn.enemyEnd();
					}
				} else {
					if (taken > coolTime && array.size < max) {
						BaseEnemy enemy = BaseEnemy.mkEnemy(gameScn, guais[cur]);
						AllGates.setGuaiAttr(cur, enemy);
						array.add(enemy);
						enemy.go();

						taken = 0;

						cur++;
					}
				}
			}
		}
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		for (int i = 0; i < array.size; i++) {
			array.get(i).draw(batch, parentAlpha);
		}
	}

	private float atkCool;

	private int speedAdd;
	private final static byte[] endless = { 1, 2, 3, 4, 5, 7, 9, 13, 14, 15, 18, 19 };
	private final static byte[] endless2 = { 8, 10, 11, 12, 16 };

	public void reset() {
		array.clear();
		if (gameScn.endLess) {
			guais = endless;
			max = 4;
			speedAdd = 0;
			atkCool = coolTime;
		} else {
			guais = AllGates.getGate(GameDatas.curGateIndex());
			end = guais.length - 1;
			max = GameDatas.maxScreenGuais;
		}
		cur = 0;
		finished = false;
		taken = 0;
		curKill = 0;
		lastKill = 0;
	}

	public void slowAll() {
		for (int i = 0; i < array.size; i++) {
			BaseEnemy enemy = array.get(i);
			enemy.slow(50.0f);
		}

	}

}
