/*
 * Shows a modal message box whose background, title image, two buttons and wrapped label all come
 * from one interface texture region. Callers chain the setters before the dialog is shown;
 * setTextScale must come before setMsg, because setMsg lays the label out with the font at that
 * scale. onShow adds only the buttons that were asked for, centres the box on a 960 by 640 layout
 * and can pop it in with a scale animation. A click shrinks the box and then passes BTN_LEFT or
 * BTN_RIGHT to hide, and onHide takes the buttons off again. The font is the shared Res.font30, so
 * every scale change is reset to 1 afterwards.
 */
package com.game.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Interpolator;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.interpolators.OvershootInterpolator;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.Res;

public class MsgDlg extends BaseDlg implements ClickListener {
	public float textScale = 1f;
	private TextureRegion r_bg;
	private TextureRegion r_til_hint;
	private Rectangle rText;
	private Image img_title;
	public Button btn_ok;
	public Button btn_cancel;
	private Label label;
	private BitmapFont font;

	private boolean okShow;
	private boolean cancelShow;

	private int code;
	public boolean showAnimation;
	private Interpolator interpolator;

	public MsgDlg(BaseScreen scn) {
		super(scn);

		TextureRegion region = Res.interfaceGet("notes-hd");

		r_bg = new TextureRegion(region, 0, 0, 512, 340);

		r_til_hint = new TextureRegion(region, 300, 400, 190, 60);

		// Width is 512 - 20 = 492 and height is 340 - 10 = 330. The origin is set to the centre so
		// the scale animations grow and shrink from the middle.
		width = r_bg.getRegionWidth() - 20;
		height = r_bg.getRegionHeight() - 10;
		originX = width / 2;
		originY = height / 2;

		// The text area starts at (40, 90) and is 412 wide and 150 high; setMsg centres the label
		// vertically inside it.
		rText = new Rectangle(40, 90, width - 80, 150);

		Image bgImage = new Image(r_bg);
		addActor(bgImage);
		img_title = new Image(r_til_hint);
		// Centres the title horizontally and places it 18 px below the top edge.
		img_title.x = (width - img_title.width) / 2;
		img_title.y = height - img_title.height - 18;
		addActor(img_title);

		TextureRegion rBtnUp = new TextureRegion(region, 0, 340, 150, 60);
		TextureRegion rBtnPressed = new TextureRegion(region, 150, 340, 150, 60);
		// The buttons are not added here; onShow adds them. Id 0 is OK and id 1 is cancel, and
		// click maps these ids to result codes.
		btn_ok = new Button(rBtnUp, 0, this);
		btn_ok.setBgPressed(rBtnPressed);
		btn_ok.y = 30;

		rBtnUp = new TextureRegion(region, 0, 400, 150, 60);
		rBtnPressed = new TextureRegion(region, 150, 400, 150, 60);
		btn_cancel = new Button(rBtnUp, 1, this);
		btn_cancel.setBgPressed(rBtnPressed);
		btn_cancel.y = 30;

		label = new Label("", new Label.LabelStyle(Res.font30, Color.WHITE));
		label.setWrap(true);
		label.width = width - 80;
		// Alignment value 1 centres the text both horizontally and vertically.
		label.setAlignment(1, 1);
		addActor(label);
		font = Res.font30;
		showAnimation = true;
		interpolator = OvershootInterpolator.$();
	}

	public MsgDlg setTitleImage(TextureRegion region) {
		img_title.setRegion(region);
		img_title.x = (width - img_title.width) / 2;
		img_title.y = height - img_title.height - 18;
		return this;
	}

	public MsgDlg setTextScale(float scale) {
		textScale = scale;
		return this;
	}

	public MsgDlg setButtons(boolean okButtonShow, boolean cancelButtonShow) {
		okShow = okButtonShow;
		cancelShow = cancelButtonShow;
		btn_ok.setListener(this);
		btn_cancel.setListener(this);
		return this;
	}

	public MsgDlg setShowAnimation(boolean animation) {
		showAnimation = animation;
		return this;
	}

	public MsgDlg setMsg(String msg) {
		// The shared font is scaled while the text is set so the wrapped label height matches how
		// draw renders it. It is then reset so other users of Res.font30 are not affected.
		font.setScale(textScale);
		label.setText(msg);
		label.x = rText.x;
		// Centres the label vertically in rText. For example, a 60 px tall label gets y = 90 +
		// (150 - 60) / 2 = 135.
		label.y = rText.y + (rText.height - label.height) / 2;
		font.setScale(1f);
		return this;
	}

	@Override
	public void onShow(Stage stage) {
		if (okShow && cancelShow) {
			// With both buttons shown, OK sits at x = 40 and cancel at 492 - 150 - 40 = 302.
			btn_ok.x = 40;
			addActor(btn_ok);
			btn_cancel.x = width - btn_cancel.width - 40;
			addActor(btn_cancel);
		} else if (okShow || cancelShow) {
			Button btn = okShow ? btn_ok : btn_cancel;
			// A single button is centred at (492 - 150) / 2 = 171.
			btn.x = (width - btn.width) / 2;
			btn.y = 30;
			addActor(btn);
		}
		// Centres the box on the 960 by 640 layout, giving x = 234 and y = 155.
		x = (960f - width) / 2;
		y = (640f - height) / 2;
		if (showAnimation) {
			// Starts at half size and scales to 1 over 0.3 s, with an overshoot.
			scaleX = 0.5f;
			scaleY = 0.5f;
			action(ScaleTo.$(1f, 1f, 0.3f).setInterpolator(interpolator));
		}
		super.onShow(stage);
	}

	@Override
	public void draw(SpriteBatch batch, float alpha) {
		// The scale is applied only while the children draw, so the label renders at textScale.
		font.setScale(textScale);
		super.draw(batch, alpha);
		font.setScale(1f);
	}

	@Override
	public void onHide() {
		// Removes both buttons so the next onShow adds only the ones setButtons asked for.
		btn_cancel.remove();
		btn_ok.remove();
		super.onHide();
	}

	private void realHide() {
		// Undoes the 0.5 shrink from animHide. Without this, a later show with showAnimation off
		// would appear at half size.
		scaleY = 1;
		scaleX = 1;
		hide(code);
	}

	private void animHide(int code) {
		// The code is stored because hide runs later, from the completion callback of the shrink.
		this.code = code;
		ScaleTo action = ScaleTo.$(0.5f, 0.5f, 0.2f);
		action.setCompletionListener(new OnActionCompleted() {

			@Override
			public void completed(Action action) {
				realHide();
			}
		});
		action(action);
	}

	@Override
	public void click(Actor actor, float x, float y) {
		// Id 0 gives BTN_LEFT and id 1 gives BTN_RIGHT; any other id is ignored.
		Button b = (Button) actor;
		if (b.id == 0) {
			animHide(DlgListener.BTN_LEFT);
		} else if (b.id == 1) {
			animHide(DlgListener.BTN_RIGHT);
		}
	}
}
