/*
 * Starts the game, waits for the menu, and drives its buttons by tapping screen coordinates. The
 * first test opens each screen and checks the way back. The second toggles the music, then sets
 * gold, a prop level and the open scene count and confirms through the exit dialog. It then reads
 * the preferences and the database directly to prove the exit saved these values.
 */
package net.zalnoren.shediao91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.game.Res;
import com.game.datas.GameDatas;
import com.game.gui.BaseScreen;
import com.game.screen.AboutScn;
import com.game.screen.MenuScn;
import com.game.screen.MovieScn;
import com.game.screen.SceneScn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class MenuTest {
	/** Panda -> about (its back button returns), description -> movie (BACK returns), normal mode -> scene chooser. */
	@Test
	public void buttonsOpenTheirScreens() {
		GameRunner g = new GameRunner();
		g.runUntil(MenuScn.class, 10);

		// The about screen is on top straight after the tap, with no frame run in between.
		g.tap(799, 570);
		assertTrue(g.top() instanceof AboutScn);
		g.tap(70, 70);
		g.run(0.7f); // the menu reloads
		assertTrue(((MenuScn) g.top()).isShow());

		g.tap(160, 80);
		assertTrue(g.runUntil(MovieScn.class, 2) instanceof MovieScn);
		// The video only starts after a few frames, so the playing check waits 0.3 s.
		g.run(0.3f);
		assertTrue(g.activity.isVideoPlaying());
		g.back();
		g.run(0.7f);
		assertTrue(((MenuScn) g.top()).isShow());
		assertFalse(g.activity.isVideoPlaying());

		g.tap(160, 300);
		assertTrue(g.runUntil(SceneScn.class, 2) instanceof SceneScn);
	}

	/** The music button switches the menu music; BACK opens the exit dialog, whose OK saves and finishes. */
	@Test
	public void musicButtonAndExitDialog() {
		GameRunner g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
		ZalnorenGame game = ZalnorenGame.instance;

		g.tap(881, 567);
		assertFalse(game.musicOn);
		assertFalse(Res.musicBgCommon.isPlaying());
		g.tap(881, 567);
		assertTrue(game.musicOn);
		assertTrue(Res.musicBgCommon.isPlaying());
		// This third tap leaves the music off, which the saved musicon flag must reflect after
		// exit.
		g.tap(881, 567);

		// Written straight into GameDatas so that the exit dialog's save has known values to check
		// in preferences and the database.
		GameDatas.TOTAL_GOLD = 777;
		GameDatas.PropLevel[1][2][0] = 3;
		GameDatas.maxSceneOpen = 4;
		g.back();
		assertTrue(((BaseScreen) g.top()).isDlgShow());
		assertFalse(g.activity.isFinishing());
		// The dialog needs time to appear before its OK button at (349, 215) responds.
		g.run(0.5f);
		g.tap(349, 215); // OK
		g.run(0.5f);
		assertTrue(g.activity.isFinishing());

		SharedPreferences sp = g.activity.getSharedPreferences("game", 0);
		assertFalse(sp.getBoolean("musicon", true));
		assertEquals(4, sp.getInt("maxSceneOpen", 0));
		// Flag 0 opens the file read-write; row, from StartTest, joins the first row's columns
		// with spaces.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(g.activity.getDatabasePath("game.db").getPath(), null, 0);
		assertEquals("777", StartTest.row(db, "select totalGold from main"));
		assertEquals("3", StartTest.row(db, "select level from prop where page=1 and pindex=2"));
		db.close();
	}
}
