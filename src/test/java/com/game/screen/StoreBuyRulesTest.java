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

/** The store's rules per page: what a purchase needs (gold, open gate, heroes' levels, maximum) and what it gives. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class StoreBuyRulesTest {
	private GameRunner g;

	/** Starts the game and opens the store on the given page (0-3). */
	private void openStore(int page) {
		g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
		GameDatas.curZhuanShi = 0;
		GameDatas.maxSceneOpen = 1;
		// Menu, normal mode, scene chooser, then the store; page tabs are 105 apart starting at x
		// 322.
		g.tap(160, 300);
		g.runUntil(SceneScn.class, 3);
		g.tap(890, 598);
		g.runUntil(StoreScn.class, 3);
		g.tap(322 + page * 105, 554);
		g.run(0.6f);
	}

	/** Selects an item with this much gold and taps the buy button: whether it was bought (gold spent). */
	private boolean buy(int item, int gold) {
		GameDatas.TOTAL_GOLD = gold;
		// Items sit 4 to a row, 103 apart: 0-3 on the lower row (y 455, y up), 4 and up on the
		// upper row (y 305).
		g.tap(322 + item % 4 * 103, item < 4 ? 455 : 305);
		g.tap(890, 70);
		// Bought only if gold changed, so a purchase that cost nothing would read as refused.
		return GameDatas.TOTAL_GOLD != gold;
	}

	@Test
	public void skillsNeedMoreGoldThanThePriceAndAGateBeyondTheNeededOne() {
		openStore(0);
		// Exactly the price is refused; one gold more is accepted and leaves 51 - 50 = 1.
		assertFalse(buy(1, 50)); // level 0: gate 1, 50 gold
		assertTrue(buy(1, 51));
		assertEquals(1, GameDatas.TOTAL_GOLD);
		assertEquals(1, GameDatas.PropLevel[0][1][0]);

		GameDatas.PropLevel[0][5][0] = 2; // level 2: gate 45, 2650 gold
		GameDatas.maxSceneOpen = 5; // open gate 45
		assertFalse(buy(5, 9000));
		GameDatas.curZhuanShi = 1; // a rebirth adds 45: gate 90
		// 9000 - 2650 = 6350.
		assertTrue(buy(5, 9000));
		assertEquals(6350, GameDatas.TOTAL_GOLD);
		assertEquals(3, GameDatas.PropLevel[0][5][0]);

		GameDatas.PropLevel[0][3][0] = 1; // its maximum
		GameDatas.maxSceneOpen = 7;
		assertFalse(buy(3, 9000));
	}

	@Test
	public void equipmentNeedsItsHerosLevelAndGivesItsBonus() {
		openStore(1);
		GameDatas.LEVEL_GIRL = 5; // silver glove: YaYa 6, 160 gold
		GameDatas.LEVEL_BOY = 50;
		assertFalse(buy(0, 160));
		GameDatas.LEVEL_GIRL = 6;
		assertTrue(buy(0, 160));
		// Equipment takes exactly its price: 160 gold leaves 0.
		assertEquals(0, GameDatas.TOTAL_GOLD);
		assertEquals(1, GameDatas.PropLevel[1][0][0]);
		GameDatas.LEVEL_GIRL = 50; // gold glove: the boy 4
		GameDatas.LEVEL_BOY = 3;
		assertFalse(buy(1, 1000));

		GameDatas.ATK_BASE = 21;
		assertTrue(buy(2, 1000)); // attack cloak level 1: ATK + 20
		// 21 + 20 = 41.
		assertEquals(41, GameDatas.ATK_BASE);
		GameDatas.HP_FULL = 20;
		GameDatas.PropLevel[1][3][0] = 1;
		assertTrue(buy(3, 1000)); // defence cloak level 2: HP + 50
		assertEquals(70, GameDatas.HP_FULL);
		GameDatas.DODGE = 5;
		GameDatas.PropLevel[1][4][0] = 1;
		assertTrue(buy(4, 1000)); // dodge diamond level 2: 10 %
		assertEquals(10, GameDatas.DODGE);
		GameDatas.MP_FULL = 20;
		assertTrue(buy(5, 1000)); // magic ring level 1: MP + 20
		assertEquals(40, GameDatas.MP_FULL);

		GameDatas.PropLevel[1][2][0] = 6;
		// Level 6 is the maximum, so no gold buys a seventh.
		assertFalse(buy(2, 9000));
	}

	@Test
	public void weaponsNeedTheBoysLevelAndTheLowerArrowFullAndPacksAreNotSold() {
		openStore(2);
		GameDatas.LEVEL_BOY = 4; // strong arrow: the boy 5, 100 gold, speed + 10 %
		assertFalse(buy(0, 100));
		GameDatas.LEVEL_BOY = 28;
		GameDatas.ARROW_SPEED = 2000;
		assertTrue(buy(0, 100));
		assertEquals(2200, GameDatas.ARROW_SPEED);

		GameDatas.PropLevel[2][1][0] = 2; // purple arrow: the boy 28 and the green one full (3)
		assertFalse(buy(2, 9000));
		GameDatas.PropLevel[2][1][0] = 3;
		GameDatas.ATK_BASE = 21;
		assertTrue(buy(2, 9000));
		// The purple arrow adds 220: 21 + 220 = 241.
		assertEquals(241, GameDatas.ATK_BASE);
		assertFalse(buy(1, 9000)); // the green one at its maximum

		g.tap(803, 320); // next: gold and gift packs
		g.run(0.6f);
		GameDatas.LEVEL_GIRL = 1;
		// Packs 4 and 5 never take gold or change the level, even with 9000 gold.
		assertFalse(buy(4, 9000));
		assertFalse(buy(5, 9000));
		assertEquals(1, GameDatas.LEVEL_GIRL);
	}
}
