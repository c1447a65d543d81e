/*
 * Plays a video through the game activity on top of the game, stopping the shared background music
 * while it runs and restarting it on hide when music is enabled. When the video finishes, the
 * screen closes itself with hideTopScreen(true). The back key stops playback and reports the key
 * as handled. The isShow flag keeps repeated show or hide calls from repeating these activity
 * messages.
 */
package com.game.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.game.Res;
import com.game.gui.BaseScreen;

import net.zalnoren.shediao91.GameActivity;
import net.zalnoren.shediao91.ZalnorenGame;
import net.zalnoren.shediao91.R;
import net.zalnoren.shediao91.VideoView;

public class MovieScn extends BaseScreen implements VideoView.OnFinishListener {

	public MovieScn(ZalnorenGame game) {
		super(game);
	}

	@Override
	public void onVideoFinish() {
		game.hideTopScreen(true);
	}

	@Override
	public void show() {
		if (isShow) {
			return;
		}
		isShow = true;
		if (game.musicOn) {
			Res.musicBgCommon.stop();
		}
		// The listener is registered before playback starts so that the finish callback reaches
		// this screen.
		game.gameActivity.setOnVideoFinishListener(this);
		game.gameActivity.playVideo(R.raw.video1);
		game.gameActivity.sendMsg(GameActivity.MSG_SHOW_KUZAI);
		super.show();
	}

	@Override
	public void hide() {
		if (!isShow) {
			return;
		}
		isShow = false;
		if (game.musicOn) {
			Res.musicBgCommon.play();
		}
		game.gameActivity.sendMsg(GameActivity.MSG_HIDE_KUZAI);
		super.hide();
	}

	@Override
	public AssetManager loadRes() {
		return null;
	}

	@Override
	public boolean isFinidhLoad() {
		return true;
	}

	@Override
	public boolean onBackKeyPress() {
		game.gameActivity.stopVideo();
		return true;
	}

}
