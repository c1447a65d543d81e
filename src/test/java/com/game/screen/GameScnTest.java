package com.game.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.game.datas.AllGates;
import com.game.datas.GameDatas;
import com.game.datas.Gate;
import com.game.enemy.BaseEnemy;
import com.game.gui.MsgDlg;

import net.zalnoren.shediao91.GameRunner;
import net.zalnoren.shediao91.GameTest;
import net.zalnoren.shediao91.ZalnorenGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules of a gate: its gold and stars, what the next gate opens, and the gates of every scene played out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class GameScnTest {
	private GameRunner g;
	private ZalnorenGame game;

	/**
	 * Scene and gate are set before the screen is loaded, so it opens on that gate.
	 */
	private GameScn openGate(int scene, int gate) {
		GameDatas.curSceneIndex = scene;
		GameDatas.curGateIndex = gate;
		game.loadScreen(new GameScn(game));
		return (GameScn) g.runUntil(GameScn.class, 5);
	}

	private void start() {
		g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
		game = ZalnorenGame.instance;
	}

	private void assertGate(int scene, int gate, int gold, int stars) {
		Gate row = new Gate();
		game.dbUtil.readGate(scene, gate, row);
		assertEquals(gold, row.goldGet);
		assertEquals(stars, row.starGet);
	}

	private void assertResult(GameScn gs, int gold, int stars) {
		assertEquals(gold, gs.goldGet);
		assertEquals(stars, gs.starGet);
	}

	@Test
	public void goldAndStarsOfPassFailAndEndless() {
		start();
		GameDatas.TOTAL_GOLD = 0;
		GameScn gs = openGate(5, 9); // gate 45: its random gold part is random(45 % 45) = 0
		gs.yaYa.hp = GameDatas.HP_FULL; // unhurt and no arrow missed: 45*3, +1/3 for the aim, +45/2+10
		gs.completeGate(true);
		// 45 * 3 = 135, a third of that is 45, and 45 / 2 + 10 = 32 with integer division.
		assertResult(gs, 135 + 45 + 32, 3);
		assertGate(5, 9, 212, 3);
		gs.yaYa.hp = GameDatas.HP_FULL / 2; // half the hp, 6 arrows of 10 missed
		gs.totalArrows = 10;
		gs.mzArrows = 4;
		gs.completeGate(true);
		// Integer division gives 45 / 4 = 11, so 156 gold and 2 stars.
		assertResult(gs, 135 + 45 / 4 + 10, 2);
		assertGate(5, 9, 156, 3); // the last gold, the best stars
		GameDatas.curZhuanShi = 1; // first rebirth: +50; equipment 0 level 1 (+10%) and 1 level 2 (+15%)
		GameDatas.PropLevel[1][0][0] = 1;
		GameDatas.PropLevel[1][1][0] = 2;
		gs.yaYa.hp = GameDatas.HP_FULL / 2 - 1;
		gs.completeGate(true);
		// 185 is 45 * 3 + 50; 18 and 27 are 10% and 15% of 185, rounded down.
		assertResult(gs, 185 + 18 + 27, 1);
		// The total adds the gold of every pass, not only the best: 212 + 156 + 230.
		assertEquals(212 + 156 + 230, GameDatas.TOTAL_GOLD);
		gs.yaYa.hp = 0;
		gs.completeGate(false);
		assertResult(gs, 0, 0);
		// A failure leaves the row as the last pass saved it.
		assertGate(5, 9, 230, 3);
		assertEquals(598, GameDatas.TOTAL_GOLD);
		GameDatas.curZhuanShi = 0;

		gs = openGate(0, 1); // endless: 2 gold a kill, stars at 50, 100 and 150 kills
		// The equipment set above still applies: 98 + 98 * 10% + 98 * 15% = 98 + 9 + 14.
		int[][] killsGoldStars = { { 49, 98 + 9 + 14, 0 }, { 50, 100 + 10 + 15, 1 }, { 150, 300 + 30 + 45, 3 } };
		for (int[] k : killsGoldStars) {
			gs.enemyGroup.curKill = k[0];
			gs.completeGate(false);
			assertResult(gs, k[1], k[2]);
		}
		// Endless runs add to the total as well: 121 + 125 + 375.
		assertEquals(598 + 121 + 125 + 375, GameDatas.TOTAL_GOLD);
	}

	@Test
	public void nextGateOpensScenesAndRebirth() {
		start();
		GameScn gs = g.enterGate();
		SharedPreferences sp = g.activity.getSharedPreferences("game", 0);
		// rounds after the second hold 7 scenes: the end of scene 6 opens scene 7, back to its gates
		GameDatas.curZhuanShi = 2;
		GameDatas.maxSceneOpen = 6;
		GameDatas.curSceneIndex = 6;
		GameDatas.curGateIndex = 9;
		gs.nextGate();
		assertEquals(7, GameDatas.curSceneIndex);
		assertEquals(1, GameDatas.curGateIndex);
		assertEquals(7, GameDatas.maxSceneOpen);
		// maxSceneOpen is also written to the "game" preferences.
		assertEquals(7, sp.getInt("maxSceneOpen", 0));
		assertTrue(g.runUntil(GateScn.class, 5) instanceof GateScn);
		g.run(1);
		g.tap(300, 525);
		g.runUntil(UpLevelScn.class, 5);
		g.tap(890, 70);
		gs = (GameScn) g.runUntil(GameScn.class, 5);

		GameDatas.curZhuanShi = 10; // the end of the tenth rebirth: the game is finished
		GameDatas.curSceneIndex = 7;
		GameDatas.curGateIndex = 9;
		gs.nextGate();
		g.run(0.1f); // frames go on under the message (a scene 7 screen draws no moving clouds)
		assertTrue(GameDatas.gameFinished);
		assertEquals(10, GameDatas.curZhuanShi);
		assertEquals(GameScn.STA_LUNHUIEND, gs.stat);
		assertTrue(gs.isDlgShow());

		GameDatas.curZhuanShi = 1; // the second round holds 6 scenes
		GameDatas.curSceneIndex = 6;
		GameDatas.curGateIndex = 9;
		gs.nextGate();
		g.run(0.1f);
		assertEquals(2, GameDatas.curZhuanShi);

		GameDatas.curZhuanShi = 0; // the first round holds 5 scenes; rebirth clears the gates
		GameDatas.curSceneIndex = 5;
		GameDatas.curGateIndex = 9;
		Gate won = new Gate();
		// A won row is saved so that the rebirth can be shown to clear it.
		won.set(1, 9, 2);
		game.dbUtil.saveGate(1, 1, won);
		gs.nextGate();
		g.run(0.1f);
		assertEquals(1, GameDatas.curZhuanShi);
		assertEquals(1, GameDatas.curSceneIndex);
		assertEquals(1, GameDatas.curGateIndex);
		assertEquals(1, GameDatas.maxSceneOpen);
		// The new round and opened scene are persisted to preferences as well.
		assertEquals(1, sp.getInt("curZhuanShi", 0));
		assertEquals(1, sp.getInt("maxSceneOpen", 0));
		assertGate(1, 1, 0, 0);
		g.run(0.5f);
		g.tap(480, 215); // the message closed, the rebirth video plays, then the scene chooser
		g.run(0.5f);
		assertTrue(g.activity.isVideoPlaying());
		assertTrue(g.runUntil(SceneScn.class, 5) instanceof SceneScn);
	}

	/** The gate's hint dialog hides on a tap outside it, not on a tap inside it. */
	@Test
	public void hintDialogHidesOnlyOnTapsOutside() {
		start();
		GameScn gs = openGate(1, 1);
		gs.showMsgDlg("hint");
		g.run(0.5f);
		g.tap(480, 330); // on the dialog's text
		assertTrue(gs.isDlgShow());
		g.tap(60, 600);
		assertFalse(gs.isDlgShow());
		MsgDlg cancelOnly = new MsgDlg(gs).setButtons(false, true); // the hint's buttons: cancel only
		cancelOnly.show();
		assertSame(cancelOnly, cancelOnly.btn_cancel.parent);
		assertNull(cancelOnly.btn_ok.parent);
	}

	@Test
	public void skillCostsGrowWithGateAndRebirth() {
		start();
		GameDatas.PropLevel[0][2][0] = 1;
		GameDatas.PropLevel[0][3][0] = 2;
		GameDatas.PropLevel[0][4][0] = 1;
		GameDatas.PropLevel[0][5][0] = 1;
		GameDatas.MP_FULL = 100;
		GameScn gs = openGate(2, 1); // gate 10: (10 / 5) * 3 = 6 MP more a skill
		gs.switchSkill(5); // healing is refused at full hp
		assertEquals(100, gs.zalnoren.MP);
		// 100 - (6 + 12 + 4) = 78.
		gs.switchSkill(3); // slowing, level 2: 6 + 2 * 6 + 4
		assertEquals(78, gs.zalnoren.MP);
		gs.switchSkill(4); // the shield, level 1: 6 + 8 + 5, takes 45 hp of hits
		assertEquals(59, gs.zalnoren.MP);
		BaseEnemy enemy = BaseEnemy.mkEnemy(gs, 1);
		enemy.atk = 30;
		gs.yaYa.hert(enemy);
		gs.yaYa.hert(enemy); // the shield's last 15 take the whole hit
		assertEquals(GameDatas.HP_FULL, gs.yaYa.hp);
		enemy.atk = 5;
		gs.yaYa.hert(enemy);
		assertEquals(GameDatas.HP_FULL - 5, gs.yaYa.hp);
		gs.switchSkill(5); // healing, level 1: 6 + 6 + 4 for up to 30 hp
		assertEquals(43, gs.zalnoren.MP);
		assertEquals(GameDatas.HP_FULL, gs.yaYa.hp);
		GameDatas.curZhuanShi = 1; // rebirth: (45 + 10) / 5 * 3 = 33 more
		// Slowing would now cost 22 + 33 = 55, more than the 43 MP left, so it is refused and MP
		// stays.
		gs.switchSkill(3);
		assertEquals(43, gs.zalnoren.MP);
		GameDatas.curZhuanShi = 0;

		gs.switchSkill(2); // the sword adds 300 to each arrow, until switched off
		assertEquals(300, GameDatas.ATK_append);
		GameTest.fire(g, 800, 560); // a sword shot, level 1: 6 + 1 * 3 * 1 + 1
		assertEquals(33, gs.zalnoren.MP);
		enemy.hp = 1000;
		enemy.hert();
		// A hit takes ATK_BASE plus the sword's 300.
		assertEquals(1000 - GameDatas.ATK_BASE - 300, enemy.hp, 0);
		gs.switchSkill(2);
		assertEquals(0, GameDatas.ATK_append);
	}

	@Test
	public void theLastGateOfEveryScenePlaysToItsEnd() {
		start();
		GameDatas.HP_FULL = 100000; // strong enough to meet every enemy of a gate
		GameDatas.ATK_BASE = 100000;
		for (int scene = 1; scene <= 7; scene++) {
			GameScn gs = openGate(scene, 9);
			// Gate scene * 9 is the last gate of each scene (9, 18 ... 63).
			byte[] gate = AllGates.getGate(scene * 9);
			assertArrayEquals(gate, GameTest.play(g, gs, 60));
			assertEquals(scene >= 5, gate[gate.length - 1] == 11); // Bajie ends gates 45, 54 and 63
			assertTrue(gs.isGatePass);
			assertEquals(gate.length, gs.enemyGroup.curKill);
			// The result screen is hidden before the next scene's gate is opened.
			game.hideTopScreen(true);
			g.run(1);
		}
	}
}
