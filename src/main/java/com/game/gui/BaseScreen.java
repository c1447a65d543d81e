/*
 * Base for game screens that run a main scene2d stage at a fixed 960 by 640 size, plus an optional
 * dialog stage drawn and given input on top of it. A stage is created in `show` and disposed in
 * `hide`, so `stage` is only valid between those calls. `curDlg` marks whether a dialog is open.
 * While a dialog is open, all touch input goes to the dialog stage, and the main stage gets none.
 * The back key either goes to the subclass or closes the top screen.
 */
package com.game.gui;

import android.util.Log;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import net.zalnoren.shediao91.GameActivity;
import net.zalnoren.shediao91.ZalnorenGame;

public abstract class BaseScreen implements Screen, InputProcessor {
    protected static final String TAG = "GameApp";
    public static final int SCNW = 960;
    public static final int SCNH = 640;
    public ZalnorenGame game;
    protected SpriteBatch batch;
    protected Stage stage;
    private Toast toast;
    protected boolean isShow;
    protected Stage dlgStage;
    protected BaseDlg curDlg;
    protected boolean showFPS = false;

    public BaseScreen(ZalnorenGame game) {
        this.game = game;
        batch = new SpriteBatch();
    }

    @Override
    public void render(float delta) {
        stage.act(delta);
        stage.draw();
        // The dialog stage acts and draws after the main stage, which puts it on top, and only
        // while a dialog is current.
        if (isDlgShow()) {
            dlgStage.act(delta);
            dlgStage.draw();
        }
    }

    protected void drawFPS() {
    }

    protected void showDialog(BaseDlg d) {
        if (dlgStage == null)
            dlgStage = new Stage(SCNW, SCNH, true, stage.getSpriteBatch());
        curDlg = d;
        d.onShow(dlgStage);
    }

    protected void hideDialog(BaseDlg d) {
        dlgStage.removeActor(d);
        d.onHide();
        // The new current dialog is the last group left on the dialog stage, or null if none is
        // left. This cast needs every group on the dialog stage to be a `BaseDlg`.
        int count = dlgStage.getGroups().size();
        if (count > 0)
            curDlg = (BaseDlg) dlgStage.getGroups().get(count - 1);
        else
            curDlg = null;
    }

    public void showToast(float dur, String msg) {
        if (toast == null)
            toast = new Toast();
        // This overload always shows the toast without a background. The toast object is created
        // once and reused.
        toast.setShowBg(false);
        toast.show(stage, dur, msg);
    }

    public void showToast(String msg, float dur, boolean showBg) {
        if (toast == null)
            toast = new Toast();
        toast.setShowBg(showBg);
        toast.show(stage, dur, msg);
    }

    @Override
    public void dispose() {
        batch.dispose();
        toast = null;
    }

    @Override
    public void hide() {
        Log.i(TAG, "screen " + toString() + " hide");
        stage.dispose();
        game.gameActivity.sendMsg(GameActivity.MSG_HIDEBANNER);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resize(int w, int h) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        Log.i(TAG, "screen " + toString() + " show");
        stage = new Stage(SCNW, SCNH, true, batch);
    }

    public abstract AssetManager loadRes();

    public abstract boolean isFinidhLoad();

    /**
     * Returns true when the subclass has handled back. Otherwise `keyUp` closes the top screen.
     */
    public abstract boolean onBackKeyPress();

    public boolean isDlgShow() {
        return curDlg != null;
    }

    public Stage getStage() {
        return stage;
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        boolean ok = false;
        // The back key is always reported as handled, whether or not the subclass dealt with it.
        if (keycode == Keys.BACK) {
            if (!onBackKeyPress()) {
                game.hideTopScreen(true);
            }
            ok = true;
        }
        return ok;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        boolean ok = true;
        if (isDlgShow()) {
            // A touch the dialog stage does not take counts as outside the dialog.
            if (!dlgStage.touchDown(x, y, pointer, button)) {
                if (curDlg.isOutRegionHide())
                    curDlg.hide(0);
            }
        } else {
            ok = stage.touchDown(x, y, pointer, button);
        }
        // While a dialog is open, touches are always reported as consumed.
        return ok;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        boolean ok = true;
        if (isDlgShow()) {
            dlgStage.touchDragged(x, y, pointer);
        } else {
            ok = stage.touchDragged(x, y, pointer);
        }
        return ok;
    }

    @Override
    public boolean touchMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean ok = true;
        if (isDlgShow()) {
            dlgStage.touchUp(x, y, pointer, button);
        } else {
            ok = stage.touchUp(x, y, pointer, button);
        }
        return ok;
    }
}
