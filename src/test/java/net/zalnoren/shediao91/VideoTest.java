/*
 * Reaches the menu, installs a media provider that records each video source, and opens the
 * description video. It checks that the video view sits directly above the game view and that the
 * menu music stops. Once the video's duration elapses, the view must be removed, the close button
 * hidden, and the menu and its music back. A second playback is ended early through the close
 * button.
 */
package net.zalnoren.shediao91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import com.game.Res;
import com.game.screen.MenuScn;
import com.game.screen.MovieScn;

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
public class VideoTest {
	/** The description's video (raw/video1) lies over the game and ends on completion or on the close button. */
	@Test
	public void movieEndsOnCompletionAndOnCloseButton() {
		GameRunner g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
		List<DataSource> played = new ArrayList<DataSource>();
		// Installed before the tap so that the raw/video1 source is captured and given the
		// duration GameRunner.VIDEO_MS.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			played.add(ds);
			return new ShadowMediaPlayer.MediaInfo(GameRunner.VIDEO_MS, 0);
		});

		g.tap(160, 80);
		g.run(0.3f);
		VideoView video = g.activity.videoView;
		assertTrue(g.top() instanceof MovieScn);
		assertSame(g.activity.rootView, video.getParent());
		assertEquals(1, g.activity.rootView.indexOfChild(video) - g.activity.rootView.indexOfChild(g.activity.gameView));
		assertEquals(List.of(DataSource.toDataSource(g.activity, Uri.parse("android.resource://" + g.activity.getPackageName() + "/" + R.raw.video1))), played);
		assertFalse(Res.musicBgCommon.isPlaying());
		// At 1.8 s the provider's duration has not yet elapsed; one more second ends it.
		g.run(1.5f);
		assertTrue(g.top() instanceof MovieScn);
		g.run(1f); // the video completes
		assertNull(g.activity.videoView);
		assertEquals(-1, g.activity.rootView.indexOfChild(video));
		assertFalse(g.activity.isVideoPlaying());
		assertEquals(View.GONE, g.activity.button.getVisibility());
		assertTrue(g.top() instanceof MenuScn);
		assertTrue(Res.musicBgCommon.isPlaying());

		// As in MenuTest, the menu needs 0.7 s to reload before its buttons respond.
		g.run(0.7f);
		g.tap(160, 80);
		g.run(0.3f);
		assertTrue(g.activity.isVideoPlaying());
		// Clicks the close button through the view system, as a real touch would, rather than
		// tapping game coordinates.
		g.activity.findViewById(R.id.button1).performClick();
		g.run(0.3f);
		assertFalse(g.activity.isVideoPlaying());
		assertNull(g.activity.videoView);
		assertTrue(g.top() instanceof MenuScn);
	}
}
