package net.zalnoren.shediao91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.game.datas.DBUtil;
import com.game.datas.GameDatas;
import com.game.screen.MenuScn;
import com.game.screen.SceneScn;
import com.game.screen.StoreScn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The store's pages (tabs, prev/next), item selection, buying for gold, saved on leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class StoreTest {
	/** Selects item 0..5 of the page (two rows: 0-3, 4-5), then taps the buy button. */
	private static void buy(GameRunner g, int item) {
		// Items are 103 apart from x 322, with the top row at y 455 and the bottom row at y 305.
		// Item 1 is (425, 455), item 3 is (631, 455) and item 5 is (425, 305).
		g.tap(322 + item % 4 * 103, item < 4 ? 455 : 305);
		g.tap(890, 70);
	}

	/**
	 * This reads the database, not GameDatas, so it sees only what was saved. With no matching
	 * row, getInt throws.
	 */
	private static int savedLevel(int page, int item) {
		Cursor c = ZalnorenGame.instance.dbUtil.getReadableDatabase()
				.rawQuery("select level from prop where page=" + page + " and pindex=" + item, null);
		c.moveToFirst();
		int level = c.getInt(0);
		c.close();
		return level;
	}

	@Test
	public void pagesAndBuyingForGoldAreSavedOnLeaving() {
		GameRunner g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
		// These are set after the start has loaded its values. ARROW_SPEED 2000 is the base for
		// the 10% check: 2000 + 200 = 2200.
		GameDatas.TOTAL_GOLD = 500;
		GameDatas.LEVEL_BOY = 5;
		GameDatas.ARROW_SPEED = 2000;
		g.tap(160, 300);
		g.runUntil(SceneScn.class, 3);
		g.tap(890, 598);
		assertTrue(g.runUntil(StoreScn.class, 3) instanceof StoreScn);

		g.tap(425, 455); // "fatal combo" can be bought; next page, buy during its scroll: the silver glove, not yet
		g.tap(803, 320);
		g.tap(890, 70);
		assertEquals(0, GameDatas.PropLevel[1][0][0]);
		assertEquals(500, GameDatas.TOTAL_GOLD);
		// This goes back to the first page. Each page change needs 0.6 s of scroll before taps hit
		// the new page.
		g.tap(157, 320);
		g.run(0.6f);

		buy(g, 1); // skills: "fatal combo" level 0 -> 1 for 50
		assertEquals(1, GameDatas.PropLevel[0][1][0]);
		assertEquals(450, GameDatas.TOTAL_GOLD);
		g.tap(890, 70); // level 2 needs gate 12: no buy button
		assertEquals(450, GameDatas.TOTAL_GOLD);

		g.tap(803, 320); // next: equipment
		g.run(0.6f);
		buy(g, 3); // defence cloak: HP + 20 for 65
		// HP rises from 20 to 40, and gold goes from 450 - 65 to 385.
		assertEquals(40, GameDatas.HP_FULL);
		assertEquals(385, GameDatas.TOTAL_GOLD);

		g.tap(532, 554); // weapons tab
		g.run(0.6f);
		buy(g, 0); // strong arrow: speed + 10% for 100
		assertEquals(2200, GameDatas.ARROW_SPEED);
		assertEquals(285, GameDatas.TOTAL_GOLD);

		g.tap(157, 320); // prev: equipment
		g.run(0.6f);
		buy(g, 2); // attack cloak: ATK + 20 for 110
		// ATK rises from 21 to 41, and gold goes from 285 - 110 to 175.
		assertEquals(41, GameDatas.ATK_BASE);
		assertEquals(175, GameDatas.TOTAL_GOLD);

		g.tap(70, 70);
		g.run(1);
		assertTrue(g.top() instanceof SceneScn);
		// Each bought item is saved at level 1 under its page and pindex, and only once the store
		// is left.
		assertEquals(1, savedLevel(0, 1));
		assertEquals(1, savedLevel(1, 3));
		assertEquals(1, savedLevel(1, 2));
		assertEquals(1, savedLevel(2, 0));
		DBUtil db = ZalnorenGame.instance.dbUtil;
		assertEquals(175, db.readMain(DBUtil.Tab_Main.f_totalGold));
		assertEquals(40, db.readMain(DBUtil.Tab_Main.f_hp));
		assertEquals(41, db.readMain(DBUtil.Tab_Main.f_atk));
	}
}
