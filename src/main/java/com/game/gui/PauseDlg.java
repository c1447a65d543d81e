/*
 * Shows a fixed 300 by 300 pause box, centred on a 960 by 640 layout, with a header image and
 * three buttons cut from one texture region. Each click closes the dialog at once, with no
 * animation, and passes a code matching the button: the bottom-left gives BTN_LEFT, the large
 * centre button gives BTN_MIDLE and the bottom-right gives BTN_RIGHT.
 */
package com.game.gui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Res;
import com.game.screen.GameScn;

public class PauseDlg extends BaseDlg implements ClickListener {
	TextureRegion r_musicOff;
	TextureRegion r_musicOn;

	public PauseDlg(GameScn scn) {
		super(scn);

		width = 300;
		height = 300;
		x = (960f - width) / 2;
		y = (640f - height) / 2;

		TextureRegion rs;
		Button bt;
		rs = Res.interfaceGet("pause2-hd");
		TextureRegion region;
		Image img;
		region = new TextureRegion(rs, 120, 100, 120, 50);
		img = new Image(region);
		img.x = (width - 120f) / 2;
		img.y = height - 50f - 20f;
		addActor(img);

		region = new TextureRegion(rs, 0, 100, 120, 120);
		bt = new Button(region, 1, this);
		bt.x = (width - 120f) / 2;
		// (300 - 120) / 2 = 90, which centres the 120 px button both ways.
		bt.y = (height - 120) / 2;
		addActor(bt);

		region = new TextureRegion(rs, 100, 0, 100, 100);
		bt = new Button(region, 0, this);
		bt.x = 20;
		bt.y = 10;
		addActor(bt);

		region = new TextureRegion(rs, 200, 0, 100, 100);
		bt = new Button(region, 2, this);
		// 300 - 100 - 20 = 180 mirrors the left button's 20 px margin.
		bt.x = width - 100f - 20f;
		bt.y = 10;
		addActor(bt);
	}

	@Override
	public void click(Actor actor, float x, float y) {
		Button bt = (Button) actor;
		switch (bt.id) {
		case 0:
			hide(DlgListener.BTN_LEFT);
			break;
		case 1:
			hide(DlgListener.BTN_MIDLE);
			break;
		case 2:
			hide(DlgListener.BTN_RIGHT);
			break;
		default:
			break;
		}
	}
}
