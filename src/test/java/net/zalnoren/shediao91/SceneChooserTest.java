package net.zalnoren.shediao91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.game.datas.GameDatas;
import com.game.screen.GateScn;
import com.game.screen.MenuScn;
import com.game.screen.SceneScn;
import com.game.screen.StoreScn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The scene chooser scrolls by drag and indicator, opens open scenes only, leads to the store and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class SceneChooserTest {
	/** Drags from x0 to x1 in steps of 100 at the height y, a frame between the steps. */
	private static void drag(GameRunner g, int x0, int x1, int y) {
		g.touch(MotionEvent.ACTION_DOWN, x0, y);
		for (int x = x0; x != x1;) {
			// Steps are at most 100 and never overshoot, so the loop ends exactly at x1. For
			// example, 300 to 700 moves to 400, 500, 600 and 700. When x0 equals x1 there is no
			// move at all.
			x += Integer.signum(x1 - x) * Math.min(100, Math.abs(x1 - x));
			// A frame runs before each move, so the drag has time between its points.
			g.run(0.05f);
			g.touch(MotionEvent.ACTION_MOVE, x, y);
		}
		g.touch(MotionEvent.ACTION_UP, x1, y);
	}

	@Test
	public void scenesScrollOpenOnlyWhenUnlockedAndLead() {
		GameRunner g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
		// Only scenes 1 and 2 are open, and the chooser starts on scene 1.
		GameDatas.maxSceneOpen = 2;
		GameDatas.curSceneIndex = 1;
		g.tap(160, 300); // normal mode
		assertTrue(g.runUntil(SceneScn.class, 3) instanceof SceneScn);

		g.tap(890, 598); // store
		assertTrue(g.runUntil(StoreScn.class, 3) instanceof StoreScn);
		g.back();
		g.run(1);
		assertTrue(g.top() instanceof SceneScn);

		g.tap(420, 85); // third indicator: scene 3, locked, comes to the middle
		g.run(0.6f);
		// Tapping the locked scene in the middle keeps the chooser up.
		g.tap(480, 370);
		g.run(1);
		assertTrue(g.top() instanceof SceneScn);

		drag(g, 300, 700, 370); // one scene to the right: scene 2 comes to the middle
		g.run(0.6f);
		g.tap(480, 370);
		assertTrue(g.runUntil(GateScn.class, 3) instanceof GateScn);
		// The scene index counts from 1.
		assertEquals(2, GameDatas.curSceneIndex);

		g.tap(70, 70); // back buttons: gates -> scenes -> menu
		g.run(1);
		assertTrue(g.top() instanceof SceneScn);

		drag(g, 300, 660, 85); // along the indicators: only the first one touched counts, scene 1
		g.run(0.6f);
		g.tap(480, 370);
		assertTrue(g.runUntil(GateScn.class, 3) instanceof GateScn);
		assertEquals(1, GameDatas.curSceneIndex);
		g.tap(70, 70);
		g.run(1);

		g.tap(660, 85); // the last scene, then two drags past it, the second one during the snap back
		g.run(0.6f);
		drag(g, 900, 100, 370);
		drag(g, 900, 100, 370);
		g.run(0.6f);
		assertTrue(g.top() instanceof SceneScn);
		g.tap(70, 70);
		g.run(1);
		assertTrue(g.top() instanceof MenuScn);
	}
}
