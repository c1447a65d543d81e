/*
 * Shows a short message that fades in and out. show sets the text, sizes the group around the
 * label with 10 px padding, centres it on a 960 by 640 layout, fades it in over 0.5 s and adds it
 * to the stage. act counts the duration down; when it crosses zero, a 0.5 s fade-out starts, and
 * completed marks the toast for removal. The nine-patch background is drawn only after
 * setShowBg(true) puts it behind the label.
 */
package com.game.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.Res;

public class Toast extends Group implements OnActionCompleted {
	private static final int PADDING = 10;
	private float duration;
	private Label label;
	private Image img_bg;
	private int rw;
	private int rh;
	private NinePatch ninePatch;

	public Toast() {
		touchable = false;

		TextureRegion region = Res.interfaceGet("select2-hd");
		rw = region.getRegionWidth();
		rh = region.getRegionHeight();

		// Builds a nine-patch from 10 px corners and edges; the middle pieces are rw - 20 wide and
		// stretch to the toast's size.
		TextureRegion[] rs = new TextureRegion[9];
		rs[0] = new TextureRegion(region, 0, 0, 10, 10);
		rs[1] = new TextureRegion(region, 10, 0, rw - 20, 10);
		rs[2] = new TextureRegion(region, rw - 10, 0, 10, 10);
		rs[3] = new TextureRegion(region, 0, 10, 10, 10);
		rs[4] = new TextureRegion(region, 10, 10, rw - 20, 10);
		rs[5] = new TextureRegion(region, rw - 10, 10, 10, 10);
		rs[6] = new TextureRegion(region, 0, rh - 10, 10, 10);
		rs[7] = new TextureRegion(region, 10, rh - 10, rw - 20, 10);
		rs[8] = new TextureRegion(region, rw - 10, rh - 10, 10, 10);
		ninePatch = new NinePatch(rs);

		label = new Label("", new Label.LabelStyle(Res.font30, Color.WHITE));
		label.setAlignment(1, 1);
		label.x = PADDING;
		label.y = PADDING;
		addActor(label);

		img_bg = new Image(ninePatch);
	}

	@Override
	public void completed(Action action) {
		markToRemove(true);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Checking duration > 0 starts the fade-out only once, on the frame the countdown crosses
		// zero. A duration of zero or less never starts it.
		if (duration > 0) {
			duration -= delta;
			if (duration <= 0) {
				action(FadeOut.$(0.5f).setCompletionListener(this));
			}
		}
	}

	public void setShowBg(boolean showBg) {
		if (showBg) {
			// Inserts the background before the label so it draws underneath.
			addActorBefore(label, img_bg);
		} else {
			removeActor(img_bg);
		}
	}

	public void show(Stage stage, float delay, String message) {
		duration = delay;

		label.setText(message);
		// Pads the label on every side; for example, a 200 by 40 label gives a 220 by 60 toast.
		img_bg.width = width = label.width + PADDING + PADDING;
		img_bg.height = height = label.height + PADDING + PADDING;
		x = (960f - width) / 2;
		y = (640f - height) / 2;
		Res.font30.setColor(Color.WHITE);
		// Restores full alpha, since a previous fade-out leaves the group transparent.
		color.a = 1;
		action(FadeIn.$(0.5f));
		stage.addActor(this);
	}

	public void show(Stage stage, String message) {
		// Uses a default display time of 2 seconds.
		show(stage, 2, message);
	}
}
