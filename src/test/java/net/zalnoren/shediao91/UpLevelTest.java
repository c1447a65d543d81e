/*
 * Opens the upgrade screen from the menu and buys one level for YaYa through the confirm dialog.
 * It then cancels the boy's dialog and checks that nothing changed. Leaving saves to the database,
 * and the test then returns through gate 1 to check the store round trip and the go button.
 */
package net.zalnoren.shediao91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.datas.DBUtil;
import com.game.datas.GameDatas;
import com.game.gui.BaseScreen;
import com.game.screen.GameScn;
import com.game.screen.GateScn;
import com.game.screen.MenuScn;
import com.game.screen.StoreScn;
import com.game.screen.UpLevelScn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Upgrading YaYa or the boy for gold through the dialog, saved on leaving; store, go and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class UpLevelTest {
	@Test
	public void upgradesForGoldAndSavesOnLeaving() {
		GameRunner g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
		// toUpLevel returns the screen it reaches, here checked to be the upgrade screen.
		assertTrue(g.toUpLevel() instanceof UpLevelScn);

		g.tap(290, 60); // upgrade YaYa: level 1 costs 22 gold, gives 2 HP and 4 + MP % 15 MP
		g.run(0.5f);
		g.tap(349, 215); // OK
		g.run(0.5f);
		// Starting from the defaults of 100 gold, 20 HP and 20 MP, the worked figures are 100 - 22
		// = 78 gold, 20 + 2 = 22 HP and 20 + 4 + 20 % 15 = 29 MP.
		assertEquals(2, GameDatas.LEVEL_GIRL);
		assertEquals(22, GameDatas.HP_FULL);
		assertEquals(29, GameDatas.MP_FULL);
		assertEquals(78, GameDatas.TOTAL_GOLD);

		g.tap(630, 60); // the boy's dialog, cancelled
		g.run(0.5f);
		assertTrue(((BaseScreen) g.top()).isDlgShow());
		// (611, 215) is the dialog's cancel button; (349, 215) is OK.
		g.tap(611, 215);
		g.run(0.5f);
		assertFalse(((BaseScreen) g.top()).isDlgShow());
		assertEquals(1, GameDatas.LEVEL_BOY);
		assertEquals(21, GameDatas.ATK_BASE);
		assertEquals(78, GameDatas.TOTAL_GOLD);

		g.tap(70, 70); // back; leaving saves
		g.run(1);
		assertTrue(g.top() instanceof GateScn);
		DBUtil db = ZalnorenGame.instance.dbUtil;
		assertEquals(2, db.readMain(DBUtil.Tab_Main.f_yaLevel));
		assertEquals(22, db.readMain(DBUtil.Tab_Main.f_hp));
		assertEquals(29, db.readMain(DBUtil.Tab_Main.f_mp));
		assertEquals(78, db.readMain(DBUtil.Tab_Main.f_totalGold));

		// (300, 525) is gate 1 in the gate chooser's grid, which leads back to the upgrade screen.
		g.tap(300, 525);
		g.runUntil(UpLevelScn.class, 3);
		g.tap(890, 598); // store
		assertTrue(g.runUntil(StoreScn.class, 3) instanceof StoreScn);
		g.back();
		g.run(1);
		assertTrue(g.top() instanceof UpLevelScn);

		g.tap(890, 70); // go
		assertTrue(g.runUntil(GameScn.class, 5) instanceof GameScn);
	}
}
