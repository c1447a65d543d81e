/*
 * Wraps a MediaPlayer in a SurfaceView. setVideo stores a resource Uri, surfaceCreated binds the
 * display, loads that Uri and prepares it synchronously, and onPrepared then starts playback.
 * Completion, a playback error, a failed load and stop() all end in finish(), which releases the
 * player. setVideo has to be called before the surface is first created, because surfaceCreated
 * loads only a Uri it finds already set.
 */
package net.zalnoren.shediao91;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays a raw video over the game (GameActivity.playVideo). The listener hears onVideoFinish once:
 * when the video completes, when it cannot be played, or on stop().
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
	MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	public interface OnFinishListener {
		void onVideoFinish();
	}

	private MediaPlayer mPlayer;
	private OnFinishListener listener;
	private Uri uri;
	private boolean finished;

	public VideoView(Context context) {
		super(context);
		getHolder().addCallback(this);
		mPlayer = new MediaPlayer();
		mPlayer.setScreenOnWhilePlaying(true);
		mPlayer.setOnPreparedListener(this);
		mPlayer.setOnCompletionListener(this);
		mPlayer.setOnErrorListener(this);
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	public void setVideo(int resId) {
		uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + resId);
	}

	public void pause() {
		mPlayer.pause();
	}

	public void resume() {
		mPlayer.start();
	}

	public void stop() {
		finish();
	}

	private void finish() {
		// The flag lets only the first finish release the player and notify the listener, since
		// completion, an error and stop() can each call finish.
		if (finished) {
			return;
		}
		finished = true;
		mPlayer.release();
		if (listener != null) {
			listener.onVideoFinish();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mPlayer.setDisplay(holder);
		if (uri == null) {
			return; // the surface came back: the video is prepared already
		}
		try {
			mPlayer.setDataSource(getContext(), uri);
			uri = null;
			mPlayer.prepare();
		} catch (Exception ex) {
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mPlayer.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		finish();
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}
}
