/*
 * Follows a cold start frame by frame: first the logo with no screen or video, then the logo video
 * placed over the game view, then the menu. The test fills the shared GameDatas statics with -1
 * and 0 beforehand, so the later checks prove that the startup wrote the defaults and did not
 * inherit them from earlier tests. It then opens the database file to count the rows the first run
 * created. row, the query helper, is also used by MenuTest.
 */
package net.zalnoren.shediao91;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.game.Res;
import com.game.datas.GameDatas;
import com.game.screen.MenuScn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class StartTest {
	/** Logo, logo video raw/video2, then the menu; the first run creates the database and the game reads it. */
	@Test
	public void firstStartShowsLogoVideoThenMenuWithDefaults() {
		// GameDatas fields are static and outlive earlier tests in the same JVM, so they are
		// filled with values the startup must overwrite.
		GameDatas.TOTAL_GOLD = GameDatas.LEVEL_BOY = GameDatas.LEVEL_GIRL = -1;
		GameDatas.HP_FULL = GameDatas.MP_FULL = GameDatas.ATK_BASE = -1;
		GameDatas.PropLevel[0][0][0] = 0;
		GameRunner g = new GameRunner();
		List<DataSource> played = new ArrayList<DataSource>();
		// The provider has to be set before the video starts at about 1.8 s. It records every data
		// source opened and gives each one the duration GameRunner.VIDEO_MS.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			played.add(ds);
			return new ShadowMediaPlayer.MediaInfo(GameRunner.VIDEO_MS, 0);
		});

		g.run(1.2f); // the logo
		assertNull(g.top());
		assertNull(g.activity.videoView);
		g.run(0.6f); // the logo video over the game
		VideoView video = g.activity.videoView;
		assertTrue(g.activity.isVideoPlaying());
		assertSame(g.activity.rootView, video.getParent());
		// A child index one above gameView means the video is drawn directly over the game.
		assertEquals(1, g.activity.rootView.indexOfChild(video) - g.activity.rootView.indexOfChild(g.activity.gameView));
		assertEquals(List.of(DataSource.toDataSource(g.activity, Uri.parse("android.resource://" + g.activity.getPackageName() + "/" + R.raw.video2))), played);
		assertNull(g.top());

		assertTrue(g.runUntil(MenuScn.class, 5) instanceof MenuScn);
		assertNull(g.activity.videoView);
		assertEquals(-1, g.activity.rootView.indexOfChild(video));
		// First-start defaults: 100 gold, both levels 1, HP and MP 20, attack 21.
		assertArrayEquals(new int[] { 100, 1, 1, 20, 20, 21 }, new int[] { GameDatas.TOTAL_GOLD, GameDatas.LEVEL_BOY,
				GameDatas.LEVEL_GIRL, GameDatas.HP_FULL, GameDatas.MP_FULL, GameDatas.ATK_BASE });
		assertArrayEquals(new byte[] { 1, 6, 0 }, GameDatas.PropLevel[0][0]);
		assertEquals(1, GameDatas.maxSceneOpen);
		assertTrue(Res.musicBgCommon.isPlaying());

		SQLiteDatabase db = SQLiteDatabase.openDatabase(g.activity.getDatabasePath("game.db").getPath(), null, 0);
		assertEquals("100 1 1 20 20 21", row(db, "select totalGold, babyLevel, yaLevel, hp, mp, atk from main"));
		// The 18 prop rows sum to level 1, matching the single level 1 in PropLevel[0][0]; all 63
		// gate rows start with no gold or stars.
		assertEquals("18 1", row(db, "select count(*), sum(level) from prop"));
		assertEquals("63 0 0", row(db, "select count(*), sum(gold), sum(star) from gate"));
		db.close();
	}

	/**
	 * Returns the first row's columns as strings separated by single spaces, and fails the test
	 * when the query returns no row.
	 */
	static String row(SQLiteDatabase db, String sql) {
		Cursor c = db.rawQuery(sql, null);
		assertTrue(c.moveToFirst());
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < c.getColumnCount(); i++)
			s.append(i == 0 ? "" : " ").append(c.getString(i));
		c.close();
		return s.toString();
	}
}
