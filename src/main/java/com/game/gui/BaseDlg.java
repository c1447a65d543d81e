/*
 * Base for modal dialogs that a `BaseScreen` hosts on its separate dialog stage. `show` and `hide`
 * go through the screen, which then calls back `onShow` or `onHide`, so the screen can keep track
 * of which dialog is current. An optional full-screen pause image is added just behind the dialog.
 * A `DlgListener` hears when the dialog opens and closes, along with the code passed to `hide`.
 */
package com.game.gui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Res;

public abstract class BaseDlg extends Group {
    protected BaseScreen scn;
    private DlgListener listener;
    public boolean isShow;
    /**
     * Holds the value given to the last `hide` call until `onHide` passes it to the listener.
     */
    private int code;
    private Image img_pause;
    /**
     * When true, the screen closes this dialog with code 0 if a touch lands outside everything on
     * the dialog stage.
     */
    public boolean outRegionHide;
    public int id;
    public boolean showPauseBg;

    public BaseDlg(BaseScreen scn) {
        this.scn = scn;
        TextureRegion tr = Res.interfaceGet("pause-hd");
        img_pause = new Image(tr);
    }

    public void onShow(Stage stage) {
        // The pause image is added before the dialog, so it draws underneath.
        if (showPauseBg)
            stage.addActor(img_pause);
        stage.addActor(this);
        isShow = true;
        if (listener != null)
            listener.onDlgShow(this);
    }

    public void show() {
        scn.showDialog(this);
    }

    public void onHide() {
        if (showPauseBg)
            img_pause.remove();
        remove();
        isShow = false;
        if (listener != null)
            listener.onDlgHide(this, code);
    }

    public void hide(int code) {
        this.code = code;
        // The code must be stored first, because the screen calls `onHide` synchronously and that
        // reads it.
        scn.hideDialog(this);
    }

    /**
     * The setters return the dialog so calls can be chained.
     */
    public BaseDlg setShowPauseBg(boolean showPauseBg) {
        this.showPauseBg = showPauseBg;
        return this;
    }

    public BaseDlg setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public BaseDlg setListener(DlgListener listener) {
        this.listener = listener;
        return this;
    }

    public void setOutRegionHide(boolean outRegionHide) {
        this.outRegionHide = outRegionHide;
    }

    public boolean isOutRegionHide() {
        return outRegionHide;
    }

}
