package net.zalnoren.shediao91;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.game.datas.AllGates;
import com.game.datas.GameDatas;
import com.game.datas.Gate;
import com.game.enemy.BaseEnemy;
import com.game.screen.GameScn;
import com.game.screen.GateScn;
import com.game.screen.MenuScn;
import com.game.screen.UpLevelScn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A gate played from the menu, won by shooting; then skills, lightning, pause and a loss. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class GameTest {
	/** The first living enemy in the field (x 300 to 700), or null. */
	public static BaseEnemy target(GameScn gs) {
		for (int i = 0; i < gs.enemyGroup.array.size; i++) {
			BaseEnemy e = gs.enemyGroup.array.get(i);
			// The enemy's centre height; 130 keeps shots off the skill buttons at y 60.
			float y = e.y + e.height / 2;
			if (e.hp > 0 && e.x > 300 && e.x < 700 && y > 130 && y < 620) // above the skill buttons
				return e;
		}
		return null;
	}

	/** Touches the point, holds and releases there: one shot. */
	public static void fire(GameRunner g, float x, float y) {
		g.touch(MotionEvent.ACTION_DOWN, x, y);
		g.run(0.1f);
		g.touch(MotionEvent.ACTION_UP, x, y);
		g.run(0.1f);
	}

	/** Fires at the target, if any. */
	public static boolean shoot(GameRunner g, GameScn gs) {
		BaseEnemy e = target(gs);
		if (e != null)
			fire(g, e.x + e.width / 2 - 10, e.y + e.height / 2);
		return e != null;
	}

	/** Plays for at most the given seconds or until the result: closes hints, shoots. The ids of the enemies that came. */
	public static byte[] play(GameRunner g, GameScn gs, float seconds) {
		List<BaseEnemy> came = new ArrayList<BaseEnemy>();
		ByteArrayOutputStream ids = new ByteArrayOutputStream();
		// Stops early once the result is shown.
		for (float t = 0; t < seconds && gs.stat != GameScn.STA_SHOWRET; t += 0.1f) {
			g.run(0.1f);
			if (gs.isPause())
				g.tap(480, 215); // a hint: its OK button
			for (int i = 0; i < gs.enemyGroup.array.size; i++)
				if (!came.contains(gs.enemyGroup.array.get(i))) {
					came.add(gs.enemyGroup.array.get(i));
					ids.write(gs.enemyGroup.array.get(i).getId());
				}
			shoot(g, gs);
		}
		return ids.toByteArray();
	}

	public static void runUntilTarget(GameRunner g, GameScn gs, float seconds) {
		for (float t = 0; t < seconds && target(gs) == null; t += 0.1f)
			g.run(0.1f);
	}

	@Test
	public void aGateIsWonByShooting() {
		GameRunner g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
		GameScn gs = g.enterGate();
		assertEquals(1, GameDatas.curGateIndex());
		int gold = GameDatas.TOTAL_GOLD;
		// The enemies came in exactly getGate(1)'s order.
		assertArrayEquals(AllGates.getGate(1), play(g, gs, 40));
		assertTrue(gs.isGatePass);
		assertEquals(5, gs.enemyGroup.curKill);
		// At least one hit per kill, and never more hits than arrows.
		assertTrue(gs.mzArrows >= 5 && gs.totalArrows >= gs.mzArrows);
		assertEquals(GameDatas.HP_FULL, gs.yaYa.hp);
		assertEquals(3, gs.starGet);
		assertEquals(gold + gs.goldGet, GameDatas.TOTAL_GOLD);
		Gate row = new Gate();
		ZalnorenGame.instance.dbUtil.readGate(1, 1, row);
		assertEquals(gs.goldGet, row.goldGet);
		assertEquals(3, row.starGet);

		// Wait for the result's buttons.
		g.run(6);
		g.tap(685, 300); // the result's next button
		g.runUntil(UpLevelScn.class, 5);
		assertTrue(g.top() instanceof UpLevelScn);
		assertEquals(2, GameDatas.curGateIndex);
	}

	@Test
	public void skillsLightningPauseAndLoss() {
		GameRunner g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
		GameDatas.PropLevel[0][0][0] = 1; // skills bought: triple arrows, slowing, shield, healing
		GameDatas.PropLevel[0][3][0] = 1;
		GameDatas.PropLevel[0][4][0] = 1;
		GameDatas.PropLevel[0][5][0] = 1;
		GameDatas.MP_FULL = 43;
		GameScn gs = g.enterGate();
		dismissHint(g, gs);

		g.tap(915, 598); // pause, then resume
		assertTrue(gs.isPause());
		g.tap(480, 320);
		assertEquals(GameScn.STA_NOR, gs.stat);

		g.tap(180, 60); // skill 0: three arrows a shot for 2 MP
		assertTrue(gs.propBtns[0].isChecked);
		runUntilTarget(g, gs, 10);
		assertTrue(shoot(g, gs));
		// One shot with skill 0 fires three arrows and takes 2 MP: 43 - 2 = 41.
		assertEquals(3, gs.totalArrows);
		assertEquals(41, gs.zalnoren.MP);
		for (int i = 0; i < 4; i++)
			fire(g, 800, 560);
		// Four more shots: 5 * 3 = 15 arrows and 43 - 5 * 2 = 33 MP.
		assertEquals(15, gs.totalArrows);
		assertEquals(33, gs.zalnoren.MP);

		for (float t = 0; t < 15 && gs.yaYa.hp == GameDatas.HP_FULL; t += 0.1f)
			g.run(0.1f);
		assertTrue(gs.yaYa.hp < GameDatas.HP_FULL); // an enemy reached YaYa
		press(g, 680, 60); // skill 5 heals for 10 MP
		assertEquals(GameDatas.HP_FULL, gs.yaYa.hp);
		// 33 - 10 = 23.
		assertEquals(23, gs.zalnoren.MP);
		press(g, 580, 60); // skill 4: a 45 HP shield for 13 MP, drawn around YaYa
		// 23 - 13 = 10.
		assertEquals(10, gs.zalnoren.MP);
		assertEquals(45, GameDatas.HP_append);
		g.run(0.5f);
		press(g, 480, 60); // skill 3 slows the enemies for the last 10 MP: the skills are off
		assertEquals(0, gs.zalnoren.MP);
		assertFalse(gs.propBtns[0].isChecked);
		assertEquals(0, GameDatas.ATK_append); // skill 0's bonus is gone with it
		// At 0 MP every skill button is untouchable.
		for (int i = 0; i < 6; i++)
			assertFalse(gs.propBtns[i].touchable);

		g.tap(915, 598); // pause, restart
		// Restart restores MP and clears the kill count.
		g.tap(400, 230);
		assertEquals(0, gs.enemyGroup.curKill);
		assertEquals(43, gs.zalnoren.MP);
		assertTrue(gs.propBtns[0].touchable);
		dismissHint(g, gs);

		int gold = GameDatas.TOTAL_GOLD;
		// Without shooting, the enemies reach YaYa and the gate is lost.
		for (float t = 0; t < 40 && gs.stat != GameScn.STA_SHOWRET; t += 0.1f)
			g.run(0.1f);
		assertEquals(0, gs.yaYa.hp); // lost
		assertFalse(gs.isGatePass);
		assertEquals(0, gs.goldGet);
		assertEquals(gold, GameDatas.TOTAL_GOLD);
		Gate row = new Gate();
		ZalnorenGame.instance.dbUtil.readGate(1, 1, row);
		assertEquals(0, row.goldGet);
		assertEquals(0, row.starGet);

		g.run(2);
		g.tap(480, 300); // the result's retry button
		g.run(0.5f);
		assertEquals(GameDatas.HP_FULL, gs.yaYa.hp);
		dismissHint(g, gs);
		runUntilTarget(g, gs, 10);
		assertTrue(shoot(g, gs));
		// Small steps catch the kill before the fallen enemy leaves.
		for (float t = 0; t < 2 && gs.enemyGroup.curKill == 0; t += 0.02f)
			g.run(0.02f);
		assertEquals(1, gs.enemyGroup.curKill); // the one shot falls, still on the screen
		List<BaseEnemy> came = new ArrayList<BaseEnemy>();
		// came includes the enemy shot above, already counted, so lightning must not count it
		// again.
		for (float t = 0; t < 1; t += 0.016f) {
			for (BaseEnemy e : gs.enemyGroup.array)
				if (!came.contains(e))
					came.add(e);
			// t starts at exactly 0, so the lightning is pressed only on the first pass.
			if (t == 0)
				press(g, 60, 60); // lightning kills the enemies on the screen, each once
			g.run(0.016f);
		}
		assertEquals(came.size(), gs.enemyGroup.curKill);
		// Lightning is spent after one use.
		assertFalse(gs.powerBtn.touchable);
		g.tap(915, 598); // pause, quit
		g.tap(560, 230);
		assertTrue(g.runUntil(GateScn.class, 5) instanceof GateScn);
	}

	/** A tap with no frame between down and up. */
	public static void press(GameRunner g, float x, float y) {
		g.touch(MotionEvent.ACTION_DOWN, x, y);
		g.touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Waits for the hint a gate opens with and taps its OK button. */
	public static void dismissHint(GameRunner g, GameScn gs) {
		g.run(2);
		assertTrue(gs.isPause());
		g.tap(480, 215);
		g.run(0.5f);
		assertEquals(GameScn.STA_NOR, gs.stat);
	}
}
