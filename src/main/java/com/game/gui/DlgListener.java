/*
 * Callbacks that `BaseDlg` fires from `onShow` and `onHide`, where the hide callback gets the code
 * passed to `BaseDlg.hide`.
 */
package com.game.gui;

public interface DlgListener {
    public static final int BTN_LEFT = 10;
    public static final int BTN_MIDLE = 11;
    public static final int BTN_RIGHT = 12;

    public void onDlgShow(BaseDlg dlg);

    public void onDlgHide(BaseDlg dlg, int code);
}
