/*
 * Shows the end-of-level result panel. It slides down from above the 640 px top with an overshoot,
 * then counts up the gold and reveals the stars frame by frame inside draw. The values come from
 * the shared GameScn: goldGet, starGet, isGatePass and gateHasPassed. Touches are swallowed until
 * the slide-in completes, and touchable stays false until the counting ends. A button click slides
 * the panel back up and passes BTN_LEFT, BTN_MIDLE or BTN_RIGHT to hide once that slide finishes.
 */
package com.game.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AnimationAction;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.interpolators.AccelerateInterpolator;
import com.badlogic.gdx.scenes.scene2d.interpolators.OvershootInterpolator;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Res;
import com.game.screen.GameScn;
import com.game.utils.ScoreFont;

import net.zalnoren.shediao91.ZalnorenGame;

public class ResultDlg extends BaseDlg implements OnActionCompleted,
		ClickListener {
	private GameScn scn;
	private TextureRegion r_bg;
	private TextureRegion r_suc;
	private TextureRegion r_fal;
	private TextureRegion r_coin;
	private TextureRegion r_star;

	private Button btn_back;
	private Button btn_reset;
	private TextureRegion r_shop;
	private TextureRegion r_next;
	private Button btn_next;
	private boolean isShow;
	private int code;
	private AnimationAction actionIn;
	private AnimationAction actionOut;
	boolean finishAnim;
	boolean finishDraw;
	int curDrawGold;
	int curDrawStar;
	int preAdd;
	float taken;
	float delay;
	private Image image;

	public ResultDlg(GameScn scn) {
		super(scn);
		this.scn = scn;
		r_bg = Res.interfaceGet("result1-hd");

		TextureRegion rs = Res.interfaceGet("result2-hd");
		r_suc = new TextureRegion(rs, 0, 12, 300, 80);
		r_fal = new TextureRegion(rs, 0, 110, 300, 80);
		r_coin = new TextureRegion(rs, 10, 208, 70, 70);
		r_star = new TextureRegion(rs, 95, 194, 70, 70);

		width = r_bg.getRegionWidth() - 30;
		height = r_bg.getRegionHeight();

		rs = Res.interfaceGet("buts1-hd");
		TextureRegion region;
		region = new TextureRegion(rs, 0, 0, 100, 100);
		btn_back = new Button(region, 0, this);
		btn_back.x = 30;
		btn_back.y = -20;
		addActor(btn_back);
		region = new TextureRegion(rs, 100, 0, 100, 100);
		btn_reset = new Button(region, 1, this);
		btn_reset.x = (width - 100) / 2;
		btn_reset.y = -20;
		addActor(btn_reset);

		r_shop = new TextureRegion(rs, 100, 100, 100, 100);
		r_next = new TextureRegion(rs, 200, 0, 100, 100);
		btn_next = new Button(r_next, 2, this);
		btn_next.x = width - 100 - 30;
		btn_next.y = -20;
		addActor(btn_next);

		isShow = false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Before actionIn completes, touches are consumed without reaching the buttons, so nothing
		// can be pressed mid-slide.
		if (isShow) {
			return super.touchDown(x, y, pointer);
		}
		return true;
	}

	@Override
	public void completed(Action action) {
		if (action == actionIn) {
			isShow = true;
			finishAnim = true;
		} else if (action == actionOut) {
			realHide();
		}
	}

	@Override
	public void onShow(Stage stage) {
		x = (960f - width) / 2;
		y = 640f;
		// The right button shows the next-level art if the level was passed now or before, and the
		// shop art otherwise.
		btn_next.setRegionBg(scn.isGatePass || scn.gateHasPassed ? r_next
				: r_shop);
		curDrawGold = 0;
		// Gold is counted in about 8 steps. For example, goldGet 100 gives preAdd 12, which
		// reaches 96 after 8 steps and is clamped to 100 on the 9th; goldGet 5 counts by 1.
		preAdd = scn.goldGet > 8 ? scn.goldGet / 8 : 1;
		finishDraw = false;
		curDrawStar = 0;

		finishAnim = false;
		touchable = false;
		taken = 0;
		delay = 0.1f;

		// The target y of 640 - height + 30 leaves the panel's top 30 px above the screen's top
		// edge.
		actionIn = MoveTo.$(x, 640f - height + 30, 1.5f);
		actionIn.setInterpolator(OvershootInterpolator.$());
		actionIn.setCompletionListener(this);
		action(actionIn);
		super.onShow(stage);
	}

	@Override
	public void onHide() {
		isShow = false;
		super.onHide();
	}

	private void realHide() {
		hide(code);
	}

	private void animHide(int code) {
		this.code = code;
		// Slides back above the screen in 0.2 s, speeding up. The stored code is passed to hide
		// when the slide ends.
		actionOut = MoveTo.$(x, 640f, 0.2f);
		actionOut.setInterpolator(AccelerateInterpolator.$());
		actionOut.setCompletionListener(new OnActionCompleted() {

			@Override
			public void completed(Action action) {
				realHide();
			}
		});
		action(actionOut);
		// The overlay image was added to dlgStage, not to this group, so it has to be removed
		// here.
		if (image != null) {
			image.markToRemove(true);
			image = null;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float alpha) {
		batch.draw(r_bg, x, y);

		// The title is centred using r_suc's width; r_fal has the same 300 px width.
		batch.draw(scn.isGatePass ? r_suc : r_fal, x
				+ (width - r_suc.getRegionWidth()) / 2, y + 280);

		super.draw(batch, alpha);

		if (finishAnim) {
			// With no stars to reveal, the panel becomes touchable as soon as it lands, while the
			// gold keeps counting.
			if (scn.starGet == 0 && !finishDraw) {
				finishDraw = true;
				touchable = true;
			}
			taken += Gdx.graphics.getDeltaTime();
			// Each step waits for delay (0.1 s) before adding preAdd. On reaching goldGet the
			// value is clamped and delay becomes 0.5 s to pace the stars.
			if (curDrawGold < scn.goldGet && taken >= delay) {
				taken = 0;
				ZalnorenGame.playSound(Res.sounds.sys_press1);
				curDrawGold += preAdd;
				if (curDrawGold >= scn.goldGet) {
					curDrawGold = scn.goldGet;
					delay = 0.5f;
					taken = 0;
					curDrawStar = 0;
				}
			}
			String sgold = curDrawGold + "";
			batch.draw(r_coin, x + 100, y + 200);
			int goldtextW = ScoreFont.getWidth(sgold, 1);
			int xx = (int) ((width - goldtextW) / 2);
			// Centres the gold text but never lets it start left of 100 + 70 + 10 = 180, so it
			// does not overlap the coin.
			int minx = 100 + r_coin.getRegionWidth() + 10;
			if (xx < minx) {
				xx = minx;
			}
			ScoreFont.drawScore(batch, sgold, x + xx, y + 200, 1);

			if (curDrawGold >= scn.goldGet) {
				// Reveals one star every 0.5 s. The last star makes the panel touchable and either
				// pops the large image or plays a different sound.
				if (curDrawStar < scn.starGet && taken >= delay) {
					taken = 0;
					curDrawStar++;
					ZalnorenGame.playSound(Res.sounds.sys_press1);
					if (curDrawStar == scn.starGet) {
						finishDraw = true;
						touchable = true;
						if (scn.isBaifabaizhong) {
							image = new Image(
									scn.texa_prop.findRegion("shootgood-hd"));
							image.originX = image.width / 2;
							image.originY = image.height / 2;
							// Centres the image on the 960 by 640 layout and shrinks it from 3x to
							// normal size over 0.3 s.
							image.x = (960f - image.width) / 2;
							image.y = (640f - image.height) / 2;
							image.scaleX = image.scaleY = 3;
							image.action(ScaleTo.$(1, 1, 0.3f));
							scn.dlgStage.addActor(image);
							ZalnorenGame.playSound(Res.sounds.hu);
						} else {
							ZalnorenGame.playSound(Res.sounds.sys_tool);
						}
					}
				}
				// Stars are drawn at x offsets 150, 230 and 308.
				if (curDrawStar >= 1)
					batch.draw(r_star, x + 150, y + 100);
				if (curDrawStar >= 2)
					batch.draw(r_star, x + 150 + 80, y + 100);
				if (curDrawStar >= 3)
					batch.draw(r_star, x + 150 + 158, y + 100);
			}
		}
	}

	@Override
	public void click(Actor actor, float x, float y) {
		Button b = (Button) actor;
		switch (b.id) {
		case 0:
			animHide(DlgListener.BTN_LEFT);
			break;
		case 1:
			animHide(DlgListener.BTN_MIDLE);
			break;
		case 2:
			animHide(DlgListener.BTN_RIGHT);
			break;
		default:
			break;
		}
	}

}
