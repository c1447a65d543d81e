package net.zalnoren.shediao91;

import static org.junit.Assert.assertTrue;

import com.game.screen.HelpScn;
import com.game.screen.MenuScn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class HelpTest {
	/** Nothing opens the help yet: the game loads it over the menu, and its back button returns. */
	@Test
	public void backButtonReturnsToMenu() {
		GameRunner g = new GameRunner();
		MenuScn menu = (MenuScn) g.runUntil(MenuScn.class, 10);
		// The test waits for the menu first, so the help opens over a shown menu.
		ZalnorenGame.instance.loadScreen(new HelpScn(ZalnorenGame.instance));
		g.run(0.1f);
		assertTrue(g.top() instanceof HelpScn);
		g.tap(70, 70);
		g.run(0.7f);
		// The back button returns to the same menu instance, not a new one.
		assertTrue(g.top() == menu && menu.isShow());
	}
}
