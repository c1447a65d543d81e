package com.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.datas.GameDatas;

import net.zalnoren.shediao91.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The upgrade rules: the price and gains by level (a cheaper formula above level 20), OK only for the full price. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class UpLevelCostTest {
	/** Taps YaYa's (0) or the boy's (1) upgrade button, then OK; whether OK took it (else cancels). */
	private static boolean upgrade(GameRunner g, int who, int gold) {
		GameDatas.TOTAL_GOLD = gold;
		g.tap(who == 0 ? 290 : 630, 60);
		g.run(0.5f);
		// OK at (349, 215). If the dialog is still shown the gold was short, and cancel at (611,
		// 215) closes it so the next call starts clean.
		g.tap(349, 215);
		g.run(0.5f);
		boolean taken = !((UpLevelScn) g.top()).isDlgShow();
		if (!taken) {
			g.tap(611, 215);
			g.run(0.5f);
		}
		return taken;
	}

	@Test
	public void priceAndGainsByLevelAndOkOnlyForTheFullPrice() {
		GameRunner g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
		assertTrue(g.toUpLevel() instanceof UpLevelScn);

		// YaYa at 20: 2*20*20 + 20 + 4 = 824 gold; HP + 19*4 + 1 + 0, MP + 20*2 + 2 + MP % 15
		GameDatas.LEVEL_GIRL = 20;
		GameDatas.HP_FULL = 100;
		GameDatas.MP_FULL = 30;
		assertFalse(upgrade(g, 0, 823));
		assertEquals(20, GameDatas.LEVEL_GIRL);
		// A refused upgrade takes no gold.
		assertEquals(823, GameDatas.TOTAL_GOLD);
		assertTrue(upgrade(g, 0, 824));
		assertEquals(21, GameDatas.LEVEL_GIRL);
		assertEquals(0, GameDatas.TOTAL_GOLD);
		// HP 100 + 76 + 1 + 0 = 177; MP 30 + 40 + 2 + 30 % 15 = 72.
		assertEquals(177, GameDatas.HP_FULL);
		assertEquals(72, GameDatas.MP_FULL);
		// at 21: 21*21 + 40 + 4 = 485; HP + 20*4 + 1 + 1, MP + 21*2 + 2 + 72 % 15
		assertTrue(upgrade(g, 0, 485));
		assertEquals(22, GameDatas.LEVEL_GIRL);
		assertEquals(0, GameDatas.TOTAL_GOLD);
		// HP 177 + 80 + 1 + 1 = 259; MP 72 + 42 + 2 + 12 = 128.
		assertEquals(259, GameDatas.HP_FULL);
		assertEquals(128, GameDatas.MP_FULL);

		// the boy at 20: 2*20*20 + 30 + 4 = 834; ATK + 19*5 + 5 + 20 % 8, MP + 20*2 + MP % 15
		GameDatas.LEVEL_BOY = 20;
		GameDatas.ATK_BASE = 50;
		GameDatas.MP_FULL = 30;
		assertTrue(upgrade(g, 1, 834));
		assertEquals(21, GameDatas.LEVEL_BOY);
		assertEquals(0, GameDatas.TOTAL_GOLD);
		// ATK 50 + 95 + 5 + 4 = 154; MP 30 + 40 + 0 = 70.
		assertEquals(154, GameDatas.ATK_BASE);
		assertEquals(70, GameDatas.MP_FULL);
		// at 21: 21*21 + 80 + 4 = 525; ATK + 20*5 + 5 + 21 % 8, MP + 21*2 + 70 % 15
		assertFalse(upgrade(g, 1, 524));
		assertEquals(21, GameDatas.LEVEL_BOY);
		assertTrue(upgrade(g, 1, 525));
		assertEquals(22, GameDatas.LEVEL_BOY);
		assertEquals(0, GameDatas.TOTAL_GOLD);
		// ATK 154 + 100 + 5 + 5 = 264; MP 70 + 42 + 10 = 122.
		assertEquals(264, GameDatas.ATK_BASE);
		assertEquals(122, GameDatas.MP_FULL);
	}
}
