// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;

import java.util.ArrayList;
import java.util.List;

/**
 * The game view is a plain View drawing nothing. Once it has a size the listener gets create() and resize(), then
 * render() every 16 ms of the main looper's clock while the activity runs. Touches on the view and BACK (when
 * caught) go straight to the input processor.
 */
public class AndroidApplication extends Activity implements Application, Graphics, Input, Files, Audio, Runnable {
	private static final int FRAME_MS = 16;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Runnable> runnables = new ArrayList<Runnable>();
	private ApplicationListener listener;
	private InputProcessor processor;
	private View view;
	private boolean created, running, catchBack;
	private long lastFrame;
	private float deltaTime;

	public View initializeForView(final ApplicationListener listener, boolean useGL20) {
		this.listener = listener;
		Gdx.app = this;
		Gdx.graphics = this;
		Gdx.input = this;
		Gdx.files = this;
		Gdx.audio = this;
		// useGL20 is ignored and a GL10 object is always installed, while libGDX chooses the GL
		// version from that flag.
		Gdx.gl = new GL10();
		view = new View(this) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				if (!created) {
					created = true;
					listener.create();
					startFrames();
				}
				listener.resize(w, h);
			}

			@Override
			public boolean onTouchEvent(MotionEvent e) {
				InputProcessor p = processor;
				int i = e.getActionIndex(), x = (int) e.getX(i), y = (int) e.getY(i), id = e.getPointerId(i);
				switch (p == null ? -1 : e.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					p.touchDown(x, y, id, 0);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_CANCEL:
					p.touchUp(x, y, id, 0);
					break;
				case MotionEvent.ACTION_MOVE:
					for (int j = 0; j < e.getPointerCount(); j++)
						p.touchDragged((int) e.getX(j), (int) e.getY(j), e.getPointerId(j));
				}
				return true;
			}
		};
		return view;
	}

	private void startFrames() {
		running = true;
		lastFrame = SystemClock.uptimeMillis();
		// libGDX renders continuously on the GL surface's own thread, but here a main-looper post
		// every 16 ms drives render, so every listener callback runs on the UI thread.
		handler.postDelayed(this, FRAME_MS);
	}

	/** One frame: the runnables posted since the last one, then render(). */
	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		deltaTime = (now - lastFrame) / 1000f;
		lastFrame = now;
		Runnable[] posted = runnables.toArray(new Runnable[0]);
		runnables.clear();
		for (Runnable r : posted)
			r.run();
		listener.render();
		if (running)
			handler.postDelayed(this, FRAME_MS);
	}

	public void postRunnable(Runnable runnable) {
		runnables.add(runnable);
	}

	public void exit() {
		finish();
	}

	@Override
	protected void onPause() {
		if (running) {
			running = false;
			handler.removeCallbacks(this);
			listener.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (created && !running) {
			listener.resume();
			startFrames();
		}
	}

	@Override
	protected void onDestroy() {
		running = false;
		handler.removeCallbacks(this);
		if (created)
			listener.dispose();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return backKey(keyCode, true) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return backKey(keyCode, false) || super.onKeyUp(keyCode, event);
	}

	private boolean backKey(int keyCode, boolean down) {
		if (keyCode != KeyEvent.KEYCODE_BACK || !catchBack)
			return false;
		if (processor != null) {
			if (down)
				processor.keyDown(Keys.BACK);
			else
				processor.keyUp(Keys.BACK);
		}
		return true;
	}

	@Override
	public void log(String tag, String message) {
		Log.i(tag, message);
	}

	@Override
	public float getDeltaTime() {
		return deltaTime;
	}

	@Override
	public int getWidth() {
		return view.getWidth();
	}

	@Override
	public int getHeight() {
		return view.getHeight();
	}

	@Override
	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	/**
	 * This is always 0 in this stub, while libGDX derives pitch and roll from the device's
	 * orientation sensors.
	 */
	@Override
	public float getPitch() {
		return 0;
	}

	@Override
	public float getRoll() {
		return 0;
	}

	@Override
	public FileHandle internal(String path) {
		return new FileHandle(getAssets(), path);
	}

	@Override
	public Sound newSound(FileHandle file) {
		return new Sound(file);
	}
}
