package net.zalnoren.shediao91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.game.datas.DBUtil;
import com.game.datas.GameDatas;
import com.game.gui.AdwallActivity;
import com.game.gui.BaseScreen;
import com.game.screen.GameScn;
import com.game.screen.MenuScn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The challenge mode, locked, bought for 1000 gold, then endless waves counted in kills. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class ChallengeTest {
	@Test
	public void challengeModeIsBoughtAndPlayed() {
		GameRunner g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
		BaseScreen menu = (BaseScreen) g.top();
		GameDatas.TOTAL_GOLD = 2000;
		g.tap(160, 190); // challenge mode, the boy below level 10: a hint whose only button closes it
		assertTrue(menu.isDlgShow());
		g.run(0.5f);
		// The hint's single button sits in the middle at x 480.
		g.tap(480, 215);
		g.run(0.5f);
		assertFalse(menu.isDlgShow());
		assertFalse(GameDatas.challengeModeOpen);
		assertEquals(2000, GameDatas.TOTAL_GOLD);

		GameDatas.LEVEL_BOY = 10;
		GameDatas.TOTAL_GOLD = 500;
		g.tap(160, 190); // now the offer to open it; OK with too little gold: an alert offering the offer wall
		g.run(0.5f);
		g.tap(349, 215);
		g.run(0.5f);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("金币不够！", shadowOf(alert).getMessage());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		g.run(0.1f);
		assertEquals(AdwallActivity.class.getName(),
				shadowOf(g.activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(GameDatas.challengeModeOpen);
		// The menu stays on top while the offer wall is started.
		assertSame(menu, g.top());

		GameDatas.TOTAL_GOLD = 1500;
		// An hp of 3 lets the endless waves end the run within the time allowed.
		GameDatas.HP_FULL = 3;
		g.tap(160, 190);
		g.run(0.5f);
		g.tap(349, 215);
		GameScn gs = (GameScn) g.runUntil(GameScn.class, 5);
		assertTrue(GameDatas.challengeModeOpen);
		// 1500 - 1000 = 500, and the database holds the new total at once.
		assertEquals(500, GameDatas.TOTAL_GOLD);
		assertEquals(500, ZalnorenGame.instance.dbUtil.readMain(DBUtil.Tab_Main.f_totalGold));
		assertTrue(gs.endLess);
		GameTest.dismissHint(g, gs);

		// maxKill is reset so that the record set by this run equals its kills.
		GameDatas.maxKill = 0;
		GameTest.play(g, gs, 10);
		// Shooting stops after 10 s; waiting on lets the enemies reach YaYa.
		for (float t = 0; t < 60 && gs.stat != GameScn.STA_SHOWRET; t += 0.1f)
			g.run(0.1f);
		assertEquals(0, gs.yaYa.hp); // the waves never end: YaYa falls
		int kills = gs.enemyGroup.curKill;
		assertTrue(kills > 0);
		assertEquals(kills, GameDatas.maxKill);
		assertTrue(gs.goldGet > 0 && gs.goldGet % 2 == 0 && gs.goldGet <= kills * 2); // 2 a kill (a Guai18 may die after)
		assertEquals(500 + gs.goldGet, GameDatas.TOTAL_GOLD);
		// Wait for the result's buttons before tapping them.
		g.run(2);
		g.tap(275, 300); // the result's back button
		assertTrue(g.runUntil(MenuScn.class, 5) instanceof MenuScn);
	}
}
