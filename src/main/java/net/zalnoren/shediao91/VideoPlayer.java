/*
 * Plays a raw video resource full-screen over the game, with a skip button. The constructor
 * inflates the player layout, wires the listeners and creates the MediaPlayer. setVideo must come
 * before the surface exists, because surfaceCreated attaches the display and then queues prepare
 * on the activity's handler. onPrepared sizes the surface to the video and starts playback.
 * Completion, the skip button and a released Back key all end in finish, which stops and releases
 * the player only once.
 */
package net.zalnoren.shediao91;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.badlogic.gdx.Gdx;

import java.io.IOException;

public class VideoPlayer implements MediaPlayer.OnCompletionListener, SurfaceHolder.Callback, View.OnClickListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, View.OnTouchListener, View.OnKeyListener, MediaPlayer.OnPreparedListener {
    private GameActivity gameActivity;
    private MediaPlayer mPlayer;
    private int resId;
    private ViewGroup viewGroup;
    private ImageButton button;
    private SurfaceView surfaceView;
    private boolean surfaceCreated = false;
    /**
     * Set by finish so that a second end signal, such as a click after completion, does not stop
     * or release a player that is already released.
     */
    private boolean released = false;

    public VideoPlayer(GameActivity gameActivity) {
        this.gameActivity = gameActivity;

        LayoutInflater inflater = (LayoutInflater) gameActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewGroup = (ViewGroup)inflater.inflate(R.layout.video_player, null);

        button = viewGroup.findViewById(R.id.button1);
        button.setOnClickListener(this);

        surfaceView = viewGroup.findViewById(R.id.surfaceView);
        surfaceView.setOnTouchListener(this);
        surfaceView.setOnKeyListener(this);
        // The surface takes focus so that its key listener receives the Back key.
        surfaceView.setFocusableInTouchMode(true);
        surfaceView.requestFocus();

        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        mPlayer = new MediaPlayer();
        mPlayer.setScreenOnWhilePlaying(true);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnInfoListener(this);
    }

    /**
     * pause and resume act straight on the player, so they are only valid while it is prepared and
     * not yet finished.
     */
    public void pause() {
        Log.i("Zalnoren", "pause");
        mPlayer.pause();
    }

    public void resume() {
        Log.i("Zalnoren", "resume");
        mPlayer.start();
    }

    public void setVideo(int resId) {
        Log.i("Zalnoren", "== setVideo ! == " );
        this.resId = resId;
        // This builds the android.resource URI for the raw resource from the package name and the
        // id.
        Uri uri = Uri.parse("android.resource://" + gameActivity.getPackageName() + "/" + resId);
        try {
            mPlayer.setDataSource(gameActivity, uri);
        } catch (IllegalArgumentException ex) {
        } catch (SecurityException ex) {
        } catch (IllegalStateException ex) {
        } catch (IOException ex) {
        }
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void surfaceChanged (SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
        mPlayer.setDisplay(holder);
        surfaceCreated = true;
        // prepare runs later on the handler, after this callback returns. It blocks until the
        // source is ready, and onPrepared then fires.
        gameActivity.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mPlayer.prepare();
                } catch (IllegalStateException ex) {
                } catch (IOException ex) {
                }
            }
        });
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreated = false;
    }

    public void onPrepared(MediaPlayer player) {
        int wWidth = Gdx.graphics.getWidth();
        int wHeight = Gdx.graphics.getHeight();
        int vWidth = mPlayer.getVideoWidth();
        int vHeight = mPlayer.getVideoHeight();
        // Scale the video to fit the screen while keeping its aspect ratio
        float wRatio = vWidth / (float)wWidth;
        float hRatio = vHeight / (float)wHeight;
        // The larger ratio fits the video inside the screen, scaling it up or down. For example,
        // 640x480 on a 1280x720 screen gives 0.5 and 0.667, so the ratio is 0.667 and the size is
        // 960x720.
        float ratio = Math.max(wRatio, hRatio);
        // ceil rounds float results such as 719.99996 up to 720 rather than truncating them.
        vWidth = (int) Math.ceil(vWidth / ratio);
        vHeight = (int) Math.ceil(vHeight / ratio);
        surfaceView.getHolder().setFixedSize(vWidth, vHeight);
        mPlayer.start();
        // The game view is hidden once playback starts, leaving only the video layout visible.
        gameActivity.gameView.setVisibility(View.INVISIBLE);
    }

    public void onCompletion(MediaPlayer mp) {
        finish();
    }

    public void finish() {
        if (released) return;
        released = true;
        mPlayer.stop();
        mPlayer.release();
    }

    public void onClick(View v) {
        finish();
    }

    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.i("Zalnoren", String.format("onInfo(%d, %d)", what, extra));
        // Returning true marks the info event as handled.
        return true;
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("Zalnoren", String.format("onError(%d, %d)", what, extra));
        // Returning true marks the error as handled, so the player does not go on to call
        // onCompletion and finish is not reached this way.
        return true;
    }

    public boolean onTouch(View v, MotionEvent event) {
        Log.i("Zalnoren", "onTouch");
        if (button.getVisibility() != View.VISIBLE) {
            button.setVisibility(View.VISIBLE);
        }
        // Returning false lets the touch keep propagating after the skip button is shown.
        return false;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.i("Zalnoren", "onKey");

        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        // Every key is consumed, not only Back, so no key reaches other handlers while this view
        // has focus.
        return true;
    }
}
