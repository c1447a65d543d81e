/*
 * Walks from the menu through the scene chooser to the gate chooser of scene 2, after storing two
 * passed gates in the database. It then checks the star count of each gate, that a gate past the
 * first unpassed one stays shut, and the routes to the store, to the upgrade screen and back.
 */
package net.zalnoren.shediao91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.datas.GameDatas;
import com.game.datas.Gate;
import com.game.screen.GateScn;
import com.game.screen.MenuScn;
import com.game.screen.SceneScn;
import com.game.screen.StoreScn;
import com.game.screen.UpLevelScn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The gate chooser shows the scene's stars, opens gates up to the last passed one + 1, leads on and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class GateChooserTest {
	/** Taps gate 1..9 (three rows of three, gate 1 top left). */
	private static void tapGate(GameRunner g, int gate) {
		// Column is (gate - 1) % 3 and row is (gate - 1) / 3, with 180 pixels between neighbours;
		// gate 4 gives (300, 345) and gate 3 gives (660, 525).
		g.tap(300 + (gate - 1) % 3 * 180, 525 - (gate - 1) / 3 * 180);
	}

	@Test
	public void gatesShowStarsAndOpenUpToTheNextUnpassed() {
		GameRunner g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
		Gate passed = new Gate();
		passed.starGet = 3;
		ZalnorenGame.instance.dbUtil.saveGate(2, 1, passed);
		// The same Gate object is reused, yet gates[0] later reads 3, so each save stored the star
		// count held at the time of that call.
		passed.starGet = 1;
		ZalnorenGame.instance.dbUtil.saveGate(2, 2, passed);
		GameDatas.maxSceneOpen = 2;
		GameDatas.curSceneIndex = 2;
		g.tap(160, 300);
		g.runUntil(SceneScn.class, 3);
		g.tap(480, 370); // scene 2, in the middle
		GateScn gates = (GateScn) g.runUntil(GateScn.class, 3);
		assertEquals(3, gates.gates[0].starGet);
		assertEquals(1, gates.gates[1].starGet);
		assertEquals(0, gates.gates[2].starGet);

		// Gates 1 and 2 are passed, so gate 3 is the last open one and gate 4 must leave the
		// chooser on top.
		tapGate(g, 4); // locked
		g.run(1);
		assertTrue(g.top() instanceof GateScn);

		g.tap(890, 598); // store
		assertTrue(g.runUntil(StoreScn.class, 3) instanceof StoreScn);
		g.back();
		g.run(1);
		assertTrue(g.top() instanceof GateScn);

		// Gate 3, the first unpassed gate, opens the upgrade screen and sets a one-based
		// curGateIndex of 3.
		tapGate(g, 3);
		assertTrue(g.runUntil(UpLevelScn.class, 3) instanceof UpLevelScn);
		assertEquals(3, GameDatas.curGateIndex);
		g.back();
		g.run(1);
		assertTrue(g.top() instanceof GateScn);
		g.back();
		g.run(1);
		assertTrue(g.top() instanceof SceneScn);
	}
}
