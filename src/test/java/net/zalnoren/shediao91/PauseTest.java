/*
 * Waits for the menu, pauses and resumes the activity, and checks that the menu music stops and
 * restarts. It then enters a gate and repeats this, checking that pausing shows the pause dialog
 * and silences the gate music. Resuming the activity leaves the game paused until the dialog's own
 * button is tapped.
 */
package net.zalnoren.shediao91;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.game.Res;
import com.game.screen.GameScn;
import com.game.screen.MenuScn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class PauseTest {
	/** Pausing the activity pauses the menu music, and in a gate opens the pause dialog; after resuming it answers. */
	@Test
	public void pauseAndResumeReachTheTopScreen() throws Exception {
		GameRunner g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
		g.controller.pause();
		assertFalse(Res.musicBgCommon.isPlaying());
		g.controller.resume();
		assertTrue(Res.musicBgCommon.isPlaying());

		GameScn scn = g.enterGate();
		g.run(0.5f);
		// music_bg is private, so it is read by reflection; renaming that field in GameScn breaks
		// this test.
		Field f = GameScn.class.getDeclaredField("music_bg");
		f.setAccessible(true);
		Music music = (Music) f.get(scn);
		assertTrue(music.isPlaying());
		assertFalse(scn.isPause());

		g.controller.pause();
		assertTrue(scn.isPause());
		assertTrue(scn.isDlgShow());
		assertFalse(music.isPlaying());
		g.controller.resume();
		g.run(0.5f);
		// Resuming the activity alone does not end the game's pause; only the dialog button does.
		assertTrue(scn.isPause());
		g.tap(480, 320); // the pause dialog's resume button
		assertFalse(scn.isPause());
		assertFalse(scn.isDlgShow());
		assertTrue(music.isPlaying());
	}
}
