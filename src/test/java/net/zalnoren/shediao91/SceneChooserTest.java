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

/** Job 3: the scene chooser scrolls by drag and indicator, opens open scenes only, leads to the store and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class SceneChooserTest {
	@Test
	public void scenesScrollOpenOnlyWhenUnlockedAndLead() {
		GameRunner g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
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
		g.tap(480, 370);
		g.run(1);
		assertTrue(g.top() instanceof SceneScn);

		// drag one scene to the right: scene 2 comes to the middle
		g.touch(MotionEvent.ACTION_DOWN, 300, 370);
		for (int x = 400; x <= 700; x += 100) {
			g.run(0.05f);
			g.touch(MotionEvent.ACTION_MOVE, x, 370);
		}
		g.touch(MotionEvent.ACTION_UP, 700, 370);
		g.run(0.6f);
		g.tap(480, 370);
		assertTrue(g.runUntil(GateScn.class, 3) instanceof GateScn);
		assertEquals(2, GameDatas.curSceneIndex);

		g.tap(70, 70); // back buttons: gates -> scenes -> menu
		g.run(1);
		assertTrue(g.top() instanceof SceneScn);
		g.tap(70, 70);
		g.run(1);
		assertTrue(g.top() instanceof MenuScn);
	}
}
