/*
 * Upgrade screen for two characters. It draws each character with a looping animation, level and
 * stat text, and upgrade, store, go and back buttons. showUpDlg computes the stat gains and gold
 * cost into fields and opens a reused confirm dialog. onDlgHide applies those same field values
 * when it gets BTN_LEFT, so they must not change between the two calls. Assets load through a
 * private AssetManager in loadRes and isFinidhLoad. hide disposes it and posts a save of the main
 * data through game.postUIRunable.
 */
package com.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.game.Res;
import com.game.datas.GameDatas;
import com.game.gui.BaseDlg;
import com.game.gui.BaseScreen;
import com.game.gui.Button;
import com.game.gui.DlgListener;
import com.game.gui.MsgDlg;
import com.game.gui.Score;
import com.game.utils.MyUtils;

import net.zalnoren.shediao91.ZalnorenGame;

public class UpLevelScn extends BaseScreen implements ClickListener, DlgListener {
	private Button btn_sjbaby, btn_sjya, btn_shop, btn_back, btn_go;
	private TextureRegion r_bg, r_ya, r_baby;
	private TextureRegion r_til_sj;
	private Animation anim_ya, anim_baby;
	private BitmapFont font;
	private Score score;
	private AssetManager manager;

	private boolean TipsForUp;

	private int yaX;
	private int babyY = 170;
	/**
	 * show overwrites this with 630, and it sets yaX to 280.
	 */
	private int babyX = 480;
	/**
	 * Written by showUpDlg and read back by onDlgHide for the dialog last shown.
	 */
	private int NumBloodNext;
	private int NumMagicNext;
	private int NumAttackNext;
	private int NumGoldNext;

	private float runTime;

	public static final String NAME = "UpLevelScn";

	/**
	 * show reads these by index: 0 is the character sheet and 1 is the background, so order
	 * matters.
	 */
	private static final String[] resList = { "image/store/uplevel-hd.png",
			"image/chooser/scene/bg2.png" };

	private MsgDlg dlgUp;

	public UpLevelScn(ZalnorenGame game) {
		super(game);
	}

	private void showUpDlg(int type) {
		// The dialog is built once and reused. Only its message, OK state and id change per call.
		if (dlgUp == null) {
			dlgUp = new MsgDlg(this); // 创建一个对象
			dlgUp.setButtons(true, true);
			dlgUp.setListener(this);
			dlgUp.setShowAnimation(true);
			dlgUp.setTitleImage(r_til_sj);
			dlgUp.setTextScale(1.2f);
		}

		if (type == 0) // 提升女孩
		{
			int GirlLevel = GameDatas.LEVEL_GIRL;
			// At girl level 3: blood is 2 * 4 + 1 + 3 = 12, magic is 8 + MP_FULL % 15, and gold is
			// 3 * 2 * 3 + 20 + 0 = 38. Above level 20 the gold term becomes level² + 40, so level
			// 21 costs 485 against 824 at level 20.
			NumBloodNext = (GirlLevel - 1) * 4 + 1 + GirlLevel % 5;
			NumMagicNext = GirlLevel * 2 + 2 + GameDatas.MP_FULL % 15;
			if (GirlLevel <= 20) {
				NumGoldNext = GirlLevel * 2 * GirlLevel + 20 + GirlLevel / 5;
			} else {
				NumGoldNext = GirlLevel * GirlLevel + 40 + GirlLevel / 5;
			}

			// The OK button is disabled whenever the cost exceeds the gold held.
			dlgUp.btn_ok.setEnable(NumGoldNext <= GameDatas.TOTAL_GOLD);
			String s = "血量： + " + NumBloodNext + "\n魔法： + " + NumMagicNext + "\n金币： - " + NumGoldNext;
			dlgUp.setMsg(s);
		} else // 提升男孩
		{
			int BoyLevel = GameDatas.LEVEL_BOY;
			// At boy level 3: attack is 10 + 5 + 3 = 18, magic is 6 + MP_FULL % 15, and gold is 18
			// + 30 + 0 = 48.
			NumAttackNext = (BoyLevel - 1) * 5 + 5 + BoyLevel % 8;
			NumMagicNext = BoyLevel * 2 + GameDatas.MP_FULL % 15;
			if (BoyLevel <= 20) {
				NumGoldNext = BoyLevel * 2 * BoyLevel + 30 + BoyLevel / 5;
			} else {
				NumGoldNext = BoyLevel * BoyLevel + 80 + BoyLevel / 5;
			}

			dlgUp.btn_ok.setEnable(NumGoldNext <= GameDatas.TOTAL_GOLD);
			String s = "攻击： + " + NumAttackNext + "\n魔法： + " + NumMagicNext + "\n金币： - " + NumGoldNext;
			dlgUp.setMsg(s);
		}

		// The id carries the character type, so onDlgHide knows which stats to raise.
		dlgUp.id = type;
		dlgUp.textScale = 1.2f;
		showDialog(dlgUp);
	}

	@Override
	public void click(Actor actor, float x, float y) {
		Button b = (Button) actor;
		// Button ids set in show: 0 upgrades the girl, 1 the boy, 3 opens the store, 4 starts the
		// game and 5 goes back.
		if (b.id == 4) { // 开始游戏
			game.loadScreen(new GameScn(game));
			return;
		} else if (b.id == 5) { // 返回
			game.hideTopScreen(true);
		} else if (b.id == 0) // 0 是女孩 1是男孩 3是进入商城
		{
			showUpDlg(0);
		} else if (b.id == 1) {
			showUpDlg(1);
		} else if (b.id == 3) {
			game.loadScreen(new StoreScn(game));
		}
	}

	public void onDlgShow(BaseDlg dlg) {
	}

	public void onDlgHide(BaseDlg dlg, int code) {
		if (code == BTN_LEFT) {
			if (dlg.getId() == 0) {
				GameDatas.LEVEL_GIRL++;
				GameDatas.MP_FULL += NumMagicNext;
				GameDatas.HP_FULL += NumBloodNext;
				ZalnorenGame.playSound(Res.sounds.ya_heng);
			} else if (dlg.getId() == 1) {
				GameDatas.LEVEL_BOY++;
				GameDatas.ATK_BASE += NumAttackNext;
				GameDatas.MP_FULL += NumMagicNext;
				ZalnorenGame.playSound(Res.sounds.baby_wa);
			}
			// Gold is deducted on every left-button close, for either character.
			GameDatas.TOTAL_GOLD -= NumGoldNext;
		}
	}

	@Override
	public void render(float delta) {
		font.setColor(1f, 1f, 1f, 1f);
		font.setScale(1.2f);
		// A shared clock for both looping animations.
		runTime += Gdx.graphics.getDeltaTime();
		TextureRegion r1 = anim_ya.getKeyFrame(runTime, true);

		TextureRegion r2 = anim_baby.getKeyFrame(runTime, true);

		batch.begin();
		batch.draw(r_bg, 0, 0);

		// draw full level ya.
		int x, y;
		// Centres the portrait on yaX. The animation frame is drawn offset from it.
		x = yaX - r_ya.getRegionWidth() / 2;
		y = babyY + 20;
		batch.draw(r1, x + 100, y + 50); // 活人画一下
		batch.draw(r_ya, x, y);
		BitmapFont.TextBounds b = null;
		String str = "等级" + GameDatas.LEVEL_GIRL;
		b = font.getBounds(str);
		font.draw(batch, str, yaX - b.width / 2, y - b.height + 30);

		// Each stat line is placed below the previous one using its text height.
		y = (int) (y - b.height);
		str = "血量" + GameDatas.HP_FULL;
		b = font.getBounds(str);
		font.draw(batch, str, yaX - b.width / 2, y - b.height - 10);

		// draw level baby.
		y = babyY + 20;
		x = babyX - r_baby.getRegionWidth() / 2;
		batch.draw(r2, x + 130, y + 50);
		batch.draw(r_baby, x, y);
		str = "等级" + GameDatas.LEVEL_BOY;
		b = font.getBounds(str);
		font.draw(batch, str, babyX - b.width / 2, y - b.height + 30);

		y = (int) (y - b.height);
		str = "攻击" + GameDatas.ATK_BASE;
		b = font.getBounds(str);
		font.draw(batch, str, babyX - b.width / 2, y - b.height - 10);
		y = (int) (y - b.height);

		batch.end();
		// The font is the shared Res.font30, so its scale is set back after the 1.2 scaling.
		font.setScale(1.0f);

		super.render(delta);
	}

	@Override
	public boolean onBackKeyPress() {
		return false;
	}

	@Override
	public void show() {
		if (!isShow) {
			isShow = true;
			super.show();

			TextureRegion region0 = Res.interfaceGet("notes-hd");
			r_til_sj = new TextureRegion(region0, 300, 340, 190, 60);

			// Takes a 960x640 screen-sized region starting 2 px into the background texture.
			r_bg = new TextureRegion(manager.get(resList[1], Texture.class), 2,
					2, 960, 640);

			Texture texture = manager.get(resList[0], Texture.class);
			r_ya = new TextureRegion(texture, 0, 0, 230, 340);
			r_baby = new TextureRegion(texture, 270, 0, 350, 340);
			TextureRegion textureRegion = new TextureRegion(texture, 237, 340, 480,
					120);
			// Cuts the strip into 120x120 frames shown 0.1 s each.
			TextureRegion[] atks = MyUtils.splitTextureRegion(textureRegion, 120,
					120);
			anim_ya = new Animation(0.1f, atks);
			anim_ya.setPlayMode(Animation.LOOP);
			textureRegion = new TextureRegion(texture, 650, 0, 240, 240);
			atks = MyUtils.splitTextureRegion(textureRegion, 120, 120);
			anim_baby = new Animation(0.1f, atks);
			anim_baby.setPlayMode(Animation.LOOP);

			yaX = 280;
			babyX = 630;

			// upgrade buttons.
			TextureRegion region1 = new TextureRegion(texture, 0, 350, 130, 60);
			btn_sjya = new Button(region1, 0, this);
			// Aligns the button under the girl: 280 - 65 + 10 = 225.
			btn_sjya.x = yaX - 130 / 2 + 10;
			btn_sjya.y = 30f;

			btn_sjbaby = new Button(region1, 1, this);
			btn_sjbaby.x = babyX - 130 / 2;
			btn_sjbaby.y = 30f;

			// 商店
			btn_shop = new Button(Res.interfaceGet("store"), 3, this);
			btn_shop.x = 960f - btn_shop.width - 20;
			btn_shop.y = 640f - btn_shop.height + 8;

			// score.
			score = new Score();
			score.x = 20;
			score.y = 640f - score.height + 10;

			stage.addActor(btn_sjya);
			stage.addActor(btn_sjbaby);
			stage.addActor(btn_shop);
			stage.addActor(score);

			region1 = Res.interfaceGet("buts1-hd");
			TextureRegion region = new TextureRegion(region1, 200, 0, 100, 100);
			btn_go = new Button(region, 4, this);
			btn_go.x = 840f;
			btn_go.y = 20f;
			stage.addActor(btn_go);

			region = new TextureRegion(region1, 300, 0, 100, 100);
			btn_back = new Button(region, 5, this);
			btn_back.x = 20f;
			btn_back.y = 20f;
			stage.addActor(btn_back);

			font = Res.font30;

			game.gameActivity.showBanner(true, -1);
		}
	}

	@Override
	public void hide() {
		if (isShow) {
			isShow = false;
			// Regions built in show point into these textures. The manager is nulled so loadRes
			// creates a new one.
			manager.dispose();
			manager = null;
			game.postUIRunable(new Runnable() {
				@Override
				public void run() {
					game.dbUtil.saveMain();
				}
			});
			super.hide();
		}
	}

	@Override
	public AssetManager loadRes() {
		if (manager == null) {
			manager = new AssetManager();
		}
		for (String s : resList) {
			// Each path is queued as a Texture, and isFinidhLoad polls until all are loaded.
			manager.load(s, Texture.class);
		}
		return manager;
	}

	@Override
	public boolean isFinidhLoad() {
		return manager.update();
	}
}
