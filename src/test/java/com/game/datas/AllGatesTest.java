/*
 * Checks AllGates.getGate over all 63 gates: each call returns the gate's enemy ids and fills the
 * 20 rows of AllGates.EnemyHit, whose first column repeats the id and whose second and fourth hold
 * positive hp and atk, scaled by the rebirth count in GameDatas.curZhuanShi.
 */
package com.game.datas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The enemies of the gates (AllGates.getGate over get) and their rebirth scaling. */
public class AllGatesTest {
	/** The ids BaseEnemy.mkEnemy builds; 1-5 and 19 are drawn from image/enemy/1.png. */
	private static final String BUILT = ",1,2,3,4,5,7,8,9,10,11,12,13,14,15,16,18,19,";

	/**
	 * Resets the rebirth count so a later test starts in the first round.
	 */
	@After
	public void firstRound() {
		GameDatas.curZhuanShi = 0;
	}

	@Test
	public void everyGateHoldsBuildableEnemiesAndBajieEndsTheRounds() {
		GameDatas.curZhuanShi = 0;
		int lastCount = 0, lastHp = 0;
		for (int gate = 1; gate <= 63; gate++) {
			byte[] ids = AllGates.getGate(gate);
			assertEquals(4, GameDatas.maxScreenGuais);
			assertTrue(ids.length >= 5 && ids.length >= lastCount);
			boolean bajie = false, onePng = false;
			for (int i = 0; i < 20; i++) {
				int[] row = AllGates.EnemyHit[i];
				// Rows past the gate's enemies must be all zero, so getGate clears what a previous
				// call filled.
				if (i >= ids.length) {
					assertArrayEquals(new int[5], row);
					continue;
				}
				assertEquals(ids[i], row[0]);
				// Commas on both sides keep id 1 from matching inside ",11,".
				assertTrue(gate + ": " + row[0], BUILT.contains("," + row[0] + ","));
				assertTrue(row[1] > 0 && row[3] > 0);
				bajie |= row[0] == 11;
				onePng |= row[0] <= 5 || row[0] == 19;
			}
			assertEquals("gate " + gate, gate == 45 || gate == 54 || gate == 63, bajie);
			assertTrue(onePng);
			assertTrue(AllGates.EnemyHit[0][1] >= lastHp);
			lastCount = ids.length;
			lastHp = AllGates.EnemyHit[0][1];
		}
	}

	@Test
	public void rebirthScalesHpAndAtkFromTheGateOwnValues() {
		GameDatas.curZhuanShi = 0;
		AllGates.getGate(1);
		assertArrayEquals(new int[] { 1, 11, 0, 5, 0 }, AllGates.EnemyHit[0]);
		GameDatas.curZhuanShi = 1;
		for (int call = 0; call < 2; call++) { // not compounded by a second call
			AllGates.getGate(1);
			// hp: 11 * 2 * 0.65 = 14, below the floor 7000 + 1 * 200 + 2 * 2000
			assertArrayEquals(new int[] { 1, 11200, 0, 5 * 3 + 24 + 40, 0 }, AllGates.EnemyHit[0]);
		}
		GameDatas.curZhuanShi = 2;
		byte[] ids = AllGates.getGate(45);
		int b = ids.length - 1;
		assertEquals(11, ids[b]);
		// Bajie's atk 40 * (20 + 45) / 20 = 130
		// Bajie's 550 hp * (11 % 9 + 1) * 2 * 0.65 = 2145, below 14000 + 45 * 200 + 3 * 2000 * 2
		assertEquals(35000, AllGates.EnemyHit[b][1]);
		// 130 * 2 * 3 = 780, plus 128: atk 908.
		assertEquals(130 * 2 * 3 + 48 + 80, AllGates.EnemyHit[b][3]);
	}
}
