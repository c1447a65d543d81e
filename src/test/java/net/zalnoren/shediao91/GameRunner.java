package net.zalnoren.shediao91;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.Screen;
import com.game.screen.GameScn;
import com.game.screen.GateScn;
import com.game.screen.SceneScn;
import com.game.screen.UpLevelScn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Runs GameActivity the way a device does: media info for the raw videos, the video surface, frames, touches and BACK. */
public class GameRunner {
	public static final int VIDEO_MS = 2000;
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	private VideoView surfaced;

	public GameRunner() {
		// Every media source reports 2000 ms, so videos end within looper time. This must be set
		// before setup, so that the activity's first video uses it.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(VIDEO_MS, 0));
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	/** Runs the main looper for the given seconds, frame by frame, creating a new video's surface as a device would. */
	public void run(float seconds) {
		// Robolectric's clock moves only through idleFor, so 16 ms steps make roughly 60 frames a
		// second and the loop ends.
		for (long end = SystemClock.uptimeMillis() + (long) (seconds * 1000); SystemClock.uptimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			VideoView video = activity.videoView;
			// surfaced remembers the last VideoView, so surfaceCreated fires once for each new
			// view.
			if (video != null && video != surfaced) {
				surfaced = video;
				// Robolectric never creates the surface itself, so its callbacks are called by
				// hand.
				ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(video)).getFakeSurfaceHolder();
				for (SurfaceHolder.Callback callback : holder.getCallbacks())
					callback.surfaceCreated(holder);
			}
		}
	}

	/** Runs until the top screen is of the given class, for at most the given seconds. */
	public Screen runUntil(Class<? extends Screen> screen, float seconds) {
		// Returns whatever is on top at the timeout, which may be another class.
		for (float t = 0; t < seconds && !screen.isInstance(top()); t += 0.1f)
			run(0.1f);
		return top();
	}

	/** Menu -> normal mode -> the scene in the middle (1) -> gate 1: the upgrade screen. */
	public UpLevelScn toUpLevel() {
		tap(160, 300);
		runUntil(SceneScn.class, 5);
		tap(480, 370);
		runUntil(GateScn.class, 5);
		tap(300, 525);
		return (UpLevelScn) runUntil(UpLevelScn.class, 5);
	}

	/** From the menu into gate 1 of scene 1 (go on the upgrade screen). */
	public GameScn enterGate() {
		toUpLevel();
		tap(890, 70);
		return (GameScn) runUntil(GameScn.class, 5);
	}

	public Screen top() {
		// null until the game instance exists.
		return ZalnorenGame.instance == null ? null : ZalnorenGame.instance.getTopScreen();
	}

	/** Taps the point (x, y) of the 960x640 stage (y up). */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// A frame runs between down and up, as on a device.
		run(0.05f);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.1f);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Stage y points up and Android y down; the 960x640 stage matches the mdpi qualifiers
		// pixel for pixel.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, 640 - y, 0);
		activity.gameView.dispatchTouchEvent(e);
		e.recycle();
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(0.1f);
	}
}
