package net.zalnoren.shediao91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.immob.sdk.AdUtility;

import com.game.datas.GameDatas;
import com.game.gui.AdwallActivity;
import com.game.screen.MenuScn;
import com.game.screen.SceneScn;
import com.game.screen.StoreScn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** "free gold" opens the offer wall; points earned there become gold at start and when the store resumes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class OfferWallTest {
	@Test
	public void earnedPointsBecomeGold() {
		// The points are credited before the runner starts, so the start itself must turn them
		// into gold.
		AdUtility.addPoints(RuntimeEnvironment.getApplication(), 40);
		GameRunner g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
		assertEquals(140, GameDatas.TOTAL_GOLD); // 100 at first start + 40 points

		g.tap(160, 300);
		g.runUntil(SceneScn.class, 3);
		g.tap(890, 598);
		assertTrue(g.runUntil(StoreScn.class, 3) instanceof StoreScn);
		g.tap(95, 600); // free gold
		// This takes the last started intent off the queue. If no activity was started it is null,
		// and getComponent throws.
		Intent wall = shadowOf(g.activity).getNextStartedActivity();
		assertEquals(AdwallActivity.class.getName(), wall.getComponent().getClassName());

		AdUtility.addPoints(g.activity, 500); // earned on the wall; back in the game the store resumes
		// Pause and resume stand for coming back from the wall, which makes the store resume and
		// take the points.
		g.controller.pause().resume();
		g.run(0.2f);
		// 140 + 500 = 640.
		assertEquals(640, GameDatas.TOTAL_GOLD);
		g.controller.pause().resume(); // the points were taken once
		g.run(0.2f);
		assertEquals(640, GameDatas.TOTAL_GOLD);
	}
}
