/*
 * Level-select screen for the scene in GameDatas.curSceneIndex. loadRes queues that scene's
 * background and the shared common.pack atlas on a fresh AssetManager, and isFinidhLoad is polled
 * until the manager finishes. show then reads gate progress into gates, counts the unlocked gates,
 * and builds the background, the 3x3 GridView, the back and store buttons and the score. One click
 * handler dispatches on button id. hide disposes the manager, so loadRes must run again before the
 * screen is shown again.
 */
package com.game.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Res;
import com.game.datas.GameDatas;
import com.game.datas.Gate;
import com.game.gui.BaseScreen;
import com.game.gui.Button;
import com.game.gui.Score;
import com.game.utils.MyUtils;

import net.zalnoren.shediao91.ZalnorenGame;

public class GateScn extends BaseScreen implements ClickListener {
	public static final String NAME = "GateScn";

	private static final String IMG_DIR = "image/chooser/gate/";
	private static final int ID_BTN_BACK = 0;
	private static final int ID_BTN_STORE = 3;
	private static final int ID_BTN_GATE = 10;
	private Button btn_back;
	/**
	 * 每个场景最多关卡数
	 */
	public static final int GATE_COUNT = 9;
	/**
	 * Filled with empty Gate objects in the constructor, so readScene and GridView.draw never meet
	 * a null entry.
	 */
	public Gate[] gates = new Gate[GATE_COUNT];
	private boolean isShow;
	private AssetManager manager;

	public GateScn(ZalnorenGame game) {
		super(game);
		for (int i = 0; i < gates.length; i++) {
			gates[i] = new Gate();
		}
	}

	@Override
	public boolean onBackKeyPress() {
		return false;
	}

	private TextureAtlas atlas;

	@Override
	public AssetManager loadRes() {
		if (manager == null) {
			manager = new AssetManager();
		}

		// The file name is built from the scene index with two digits, for example index 3 gives
		// image/chooser/gate/bg03.png.
		bgName = IMG_DIR + String.format("bg%02d.png", GameDatas.curSceneIndex);
		manager.load(bgName, Texture.class);

		manager.load(IMG_DIR + "common.pack", TextureAtlas.class);
		return manager;
	}

	@Override
	public boolean isFinidhLoad() {
		// manager.update loads a step and returns true only once every queued asset is ready, so
		// this must be polled until it returns true before show calls manager.get.
		return manager.update();
	}

	@Override
	public void show() {
		// The isShow flag makes a repeated show without a hide a no-op, and hide uses the same
		// flag the other way.
		if (isShow) {
			return;
		}
		isShow = true;
		super.show();

		game.dbUtil.readScene(GameDatas.curSceneIndex, gates);
		// Counts the gates that have stars, stopping at the first one with none. For example,
		// stars 3,1,0,2 give 2, which GridView uses to enable gates 0 to 2: every starred gate
		// plus the first unplayed one.
		maxGatePass = 0;
		for (Gate g : gates) {
			if (g.starGet > 0) {
				maxGatePass++;
			} else {
				break;
			}
		}

		Texture texture = manager.get(bgName, Texture.class);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		r_bg = new TextureRegion(texture, 2, 2, 960, 640);

		atlas = manager.get(IMG_DIR + "common.pack", TextureAtlas.class);
		r_stars = MyUtils.splitTextureRegion(atlas.findRegion("stars"), 72, 24);
		r_btnLock = atlas.findRegion("lock");
		r_iconbg = atlas.findRegion("bg");
		img_bg = new Image(r_bg);
		stage.addActor(img_bg);

		// GridView must be built after atlas, r_btnLock and maxGatePass are set, because its
		// constructor reads all three.
		gridView = new GridView();
		stage.addActor(gridView);

		btn_back = new Button(new TextureRegion(Res.interfaceGet("buts1-hd"), 300, 0, 100, 100), ID_BTN_BACK, this);
		btn_back.x = 20;
		btn_back.y = 20;
		stage.addActor(btn_back);

		Button btnStore = new Button(Res.interfaceGet("store"), ID_BTN_STORE, this);
		// The store button sits 20 pixels from the right edge, and its y lets it stick 8 pixels
		// past the top.
		btnStore.x = 960 - btnStore.width - 20;
		btnStore.y = 640 - btnStore.height + 8;
		stage.addActor(btnStore);

		Score score = new Score();
		score.x = 20;
		score.y = 640 - score.height + 10;
		stage.addActor(score);
		
		game.gameActivity.showBanner(false, -1);
	}

	@Override
	public void hide() {
		if (!isShow) {
			return;
		}
		isShow = false;
		super.hide();
		// Disposing the manager also frees the background texture and atlas that r_bg, r_stars and
		// the grid regions point into.
		manager.dispose();
		manager = null;
	}

	private GridView gridView;
	private String bgName;

	@Override
	public void click(Actor actor, float x, float y) {
		Button b = (Button) actor;
		if (b.id == ID_BTN_BACK) {
			ZalnorenGame.instance.hideTopScreen(true);
		} else if (b.id == ID_BTN_STORE) {
			game.loadScreen(new StoreScn(game));
		} else {
			// Gate buttons carry id + ID_BTN_GATE + 1, so this gives a 1-based gate index: grid
			// cell 0 has id 11 and sets curGateIndex to 1. Ids 11 to 19 never clash with back (0)
			// or store (3).
			GameDatas.curGateIndex = b.id - ID_BTN_GATE;
			game.loadScreen(new UpLevelScn(game));
		}
	}

	private Image img_bg;

	/**
	 * Lays out nine gate buttons in a 460x490 group centred on the 960x640 screen, at x 250 and y
	 * 85. It draws each cell's backdrop and star row beneath the buttons.
	 */
	private class GridView extends Group {
		/*
		 * 到两边的距离
		 */
		static final byte MARGIN_V = 80;
		static final byte MARGIN_H = 80;
		/*
		 * 到底部的距离
		 */
		static final byte BTM_H = 30;

		public GridView() {
			TextureRegion r = atlas.findRegion("icons");

			width = 460;
			height = 490;
			x = (960 - width) / 2;
			y = (640 - height) / 2 + 10;

			float nextX = 0, nextY = BTM_H;
			TextureRegion tr = null;
			Button button = null;
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					// Rows are built bottom-up (i = 0 is the bottom row) while ids run from the
					// top: the top row gets 0 to 2 and the bottom row 6 to 8. Gate 0 therefore
					// appears top-left, because y grows upward.
					int id = (2 - i) * 3 + j;

					// Icon art follows the same order, with texture row r holding the 100x100
					// icons for ids 3r to 3r+2.
					tr = new TextureRegion(r, j * 100, (2 - i) * 100, 100, 100);
					button = new Button(tr, id + ID_BTN_GATE + 1, GateScn.this);
					button.bgDisable = r_btnLock;
					button.x = nextX;
					button.y = nextY;
					// Gates beyond maxGatePass show the r_btnLock background and are disabled.
					button.setEnable(id <= maxGatePass);

					addActor(button);

					nextX += 180;
				}

				nextY += 180;
				nextX = 0;
			}
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			// Starts from the group's own x and y because the batch draws in stage coordinates.
			// The backdrops begin at the group origin, while the buttons begin BTM_H higher inside
			// the group.
			float nextX = x, nextY = y;

			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					batch.draw(r_iconbg, nextX - 1, nextY);
					// The star strip is indexed by 3 - starGet: 3 stars picks frame 0 and 0 stars
					// picks frame 3.
					batch.draw(r_stars[3 - gates[(2 - i) * 3 + j].starGet], nextX + 14, nextY + 8);
					nextX += 180;
				}

				nextY += 180;
				nextX = x;
			}

			// Runs after the backdrops so the buttons paint on top of them.
			super.draw(batch, parentAlpha);
		}
	}

	private int maxGatePass;

	private TextureRegion r_bg;
	/**
	 * 锁
	 */
	private TextureRegion r_btnLock;
	/**
	 * 背景
	 */
	private TextureRegion r_iconbg;

	/*
	 * 星星
	 */
	private TextureRegion[] r_stars;

}
