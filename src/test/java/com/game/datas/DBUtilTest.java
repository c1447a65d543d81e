/*
 * Exercises DBUtil on a Robolectric application database: the defaults of a new database, save and
 * read round trips of the main values, props and gate rows, and their persistence after close and
 * a new DBUtil. The tests share GameDatas statics, which each read must overwrite.
 */
package com.game.datas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class DBUtilTest {
	private Context context;
	private DBUtil db;

	/**
	 * Runs before each test, and again mid-test to reopen the same database with a new helper.
	 */
	@Before
	public void open() {
		context = RuntimeEnvironment.getApplication();
		DBUtil.checkDB(context);
		db = new DBUtil(context);
	}

	/** A new database: 18 props (the first skill at level 1), all max level 6; 7 scenes of 9 gates without gold. */
	@Test
	public void firstStartDefaults() {
		// Fills every prop with 9 so any entry readProp leaves untouched fails the check.
		for (byte[][] page : GameDatas.PropLevel)
			for (byte[] p : page)
				p[0] = p[1] = p[2] = 9;
		db.readProp();
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 6; j++)
				assertArrayEquals(i + "," + j, new byte[] { (byte) (i + j == 0 ? 1 : 0), 6, 0 }, GameDatas.PropLevel[i][j]);
		for (int s = 1; s <= 7; s++) {
			// Each Gate is prefilled with 9 through set, so the read must replace those values.
			Gate[] gates = gates(9);
			db.readScene(s, gates);
			for (Gate g : gates)
				assertEquals(0, g.goldGet + g.starGet);
		}
		Gate[] none = gates(9);
		// Even without a row, the read resets the target's gold and stars to 0.
		db.readGate(8, 1, none[0]); // no scene 8
		assertEquals(0, none[0].goldGet + none[0].starGet);
	}

	/** saveMain/readMain and saveProp/readProp round trips, kept when the database is opened again. */
	@Test
	public void mainAndPropSurviveReopening() {
		GameDatas.TOTAL_GOLD = 1234;
		GameDatas.LEVEL_BOY = 7;
		GameDatas.LEVEL_GIRL = 5;
		GameDatas.HP_FULL = 60;
		GameDatas.MP_FULL = 70;
		GameDatas.ATK_BASE = 80;
		db.saveMain();
		GameDatas.PropLevel[2][5] = new byte[] { 4, 2, 1 };
		GameDatas.PropLevel[0][0] = new byte[] { 3, 6, 1 };
		db.saveProp();
		db.close();

		// Clears the statics so only the reopened database can restore them.
		GameDatas.TOTAL_GOLD = GameDatas.LEVEL_BOY = GameDatas.LEVEL_GIRL = 0;
		GameDatas.HP_FULL = GameDatas.MP_FULL = GameDatas.ATK_BASE = 0;
		GameDatas.PropLevel[2][5] = new byte[3];
		GameDatas.PropLevel[0][0] = new byte[3];
		open();
		db.readMain();
		db.readProp();
		assertArrayEquals(new int[] { 1234, 7, 5, 60, 70, 80 }, new int[] { GameDatas.TOTAL_GOLD, GameDatas.LEVEL_BOY,
				GameDatas.LEVEL_GIRL, GameDatas.HP_FULL, GameDatas.MP_FULL, GameDatas.ATK_BASE });
		assertArrayEquals(new byte[] { 4, 6, 1 }, GameDatas.PropLevel[2][5]); // the max level is not saved
		assertArrayEquals(new byte[] { 3, 6, 1 }, GameDatas.PropLevel[0][0]);
		// An entry never saved comes back with its defaults.
		assertArrayEquals(new byte[] { 0, 6, 0 }, GameDatas.PropLevel[2][4]);

		db.saveTotalGold(99);
		db.saveMain(DBUtil.Tab_Main.f_hp, 33);
		assertEquals(99, db.readMain(DBUtil.Tab_Main.f_totalGold));
		assertEquals(33, db.readMain(DBUtil.Tab_Main.f_hp));
		// f_babyLevel returns 7, the LEVEL_BOY value saveMain wrote.
		assertEquals(7, db.readMain(DBUtil.Tab_Main.f_babyLevel));
	}

	/** A gate's gold and stars go to its own row, read back by gate and by scene; resetAllGate clears them all. */
	@Test
	public void gateRows() {
		Gate g = new Gate();
		g.goldGet = 40;
		g.starGet = 2;
		db.saveGate(3, 5, g);
		g.goldGet = 7;
		g.starGet = 1;
		// The same Gate is reused, so saveGate must have stored gate (3, 5)'s values at the first
		// call.
		db.saveGate(7, 9, g);

		Gate r = new Gate();
		db.readGate(3, 5, r);
		// Both expected indexes fit (scene - 1) * 9 + gate: (3 - 1) * 9 + 5 = 23.
		assertArrayEquals(new int[] { 23, 40, 2 }, new int[] { r.index, r.goldGet, r.starGet });
		db.readGate(5, 3, r);
		// Scene 5 gate 3 gives 4 * 9 + 3 = 39 and, with no saved row, zeros replace the 40 and 2
		// left in the reused Gate.
		assertArrayEquals(new int[] { 39, 0, 0 }, new int[] { r.index, r.goldGet, r.starGet });
		Gate[] scene = gates(9);
		db.readScene(3, scene);
		for (int i = 0; i < 9; i++)
			assertEquals(i == 4 ? 40 : 0, scene[i].goldGet);
		assertEquals(2, scene[4].starGet);
		db.readScene(7, scene);
		assertEquals(7, scene[8].goldGet);

		db.resetAllGate();
		db.readGate(3, 5, r);
		db.readScene(7, scene);
		assertEquals(0, r.goldGet + r.starGet + scene[8].goldGet + scene[8].starGet);
	}

	private static Gate[] gates(int gold) {
		Gate[] gates = new Gate[9];
		for (int i = 0; i < 9; i++) {
			gates[i] = new Gate();
			gates[i].set(0, gold, gold);
		}
		return gates;
	}
}
