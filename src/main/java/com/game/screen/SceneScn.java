/*
 * Level-selection screen. loadRes queues a texture atlas on a private AssetManager, isFinidhLoad
 * polls it, and show then builds the stage: a horizontally scrolling strip of scene cards with a
 * dot indicator, a back button, a store button and a score. The inner Scroller offsets its sprites
 * by scrollX, turns touches into card presses, and on release either opens GateScn for an unlocked
 * scene or snaps to the card nearest the centre. Indicator and Scroller share the selection,
 * because setSelected also starts a smooth scroll. hide disposes the manager and clears it, so
 * loadRes must run again before the next show.
 */
package com.game.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.interpolators.OvershootInterpolator;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Res;
import com.game.datas.GameDatas;
import com.game.gui.BaseScreen;
import com.game.gui.Button;
import com.game.gui.Score;
import com.game.utils.MyUtils;

import net.zalnoren.shediao91.ZalnorenGame;

/**
 * 选择关卡场景.
 */
public class SceneScn extends BaseScreen implements ClickListener {
	public static final String NAME = "SceneScn";
	private Image img_bg1;
	private TextureRegion r_bg0, r_bg1;
	private TextureRegion r_lock;
	private TextureRegion[] r_indicator;
	private AssetManager manager;
	/**
	 * Guards show and hide so that setup and disposal each run once per show/hide pair.
	 */
	private boolean isShow;
	private TextureAtlas atlas;

	private final int ITEM_W = 320;
	private final int ITEM_H = 420;
	private final int ITEM_Y = 160;
	private final int ITEM_MARGIN = 100;
	/**
	 * Horizontal pitch of one card plus its gap: 320 + 100 = 420.
	 */
	private final int W = ITEM_W + ITEM_MARGIN;

	private final int IND_W = 40;
	private final int IND_H = 40;
	private final int IND_MARGIN = 20;
	private final int IND_Y = 65;

	private static final String IMG_DIR = "image/chooser/scene/";

	/**
	 * Scroller allocates 9 sprites and its draw loop stops at index 9. That equals this count plus
	 * one filler card at each end.
	 */
	public static final int MAX_SCENE_COUNT = 7;

	private Button btn_back;

	public SceneScn(ZalnorenGame game) {
		super(game);
	}

	@Override
	public void click(Actor actor, float x, float y) {
		Button b = (Button) actor;
		if (b.id == 0) {
			// back.
			game.hideTopScreen(true);
		} else if (b.id == 3) {
			// store
			game.loadScreen(new StoreScn(game));
		}
	}

	@Override
	public void render(float delta) {
		// The background gets its own batch pass before super.render, so whatever the base render
		// draws appears over it.
		batch.begin();
		batch.draw(r_bg0, 0, 0);
		batch.end();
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

			atlas = manager.get(IMG_DIR + "chosescene.pack", TextureAtlas.class);
			r_bg0 = atlas.findRegion("bg0");
			r_bg1 = atlas.findRegion("bg1");
			r_lock = atlas.findRegion("scene-lock");
			TextureRegion region = atlas.findRegion("indicator");
			// Frame 0 is drawn for unselected dots and frame 1 for the selected dot.
			r_indicator = MyUtils.splitTextureRegion(region, IND_W, IND_H);

			// scroller.
			Scroller scroller = new Scroller(0, 0, 960, 640);
			stage.addActor(scroller);

			img_bg1 = new Image(r_bg1);
			// With touchable off, this overlay is added after the scroller but does not take the
			// touches meant for the cards.
			img_bg1.touchable = false;
			stage.addActor(img_bg1);

			TextureRegion region1 = new TextureRegion(Res
					.interfaceGet("buts1-hd"), 300, 0, 100, 100);

			// back button.
			btn_back = new Button(region1, 0, this);
			btn_back.x = 20f;
			btn_back.y = 20f;
			stage.addActor(btn_back);

			// store button.
			Button btn_store = new Button(Res.interfaceGet("store"), 3, this);
			btn_store.x = 960f - btn_store.width - 20;
			btn_store.y = 640f - btn_store.height + 8;
			stage.addActor(btn_store);

			// score.
			Score score = new Score();
			score.x = 20;
			score.y = 640f - score.height + 10;
			stage.addActor(score);

			game.gameActivity.showBanner(false, -1);
		}
	}

	@Override
	public void hide() {
		if (isShow) {
			isShow = false;
			super.hide();
			// Disposing unloads the atlas that the region fields point into, and a null manager
			// forces loadRes to build a new one.
			manager.dispose();
			manager = null;
		}
	}

	@Override
	public AssetManager loadRes() {
		if (manager == null) {
			manager = new AssetManager();
		}
		// This only queues the atlas. isFinidhLoad must report completion before show calls
		// manager.get.
		manager.load(IMG_DIR + "chosescene.pack", TextureAtlas.class);
		return manager;
	}

	@Override
	public boolean isFinidhLoad() {
		return manager.update();
	}

	/**
	 * scrollX is the strip x coordinate shown at screen x 0. act, drag and touch all move it, and
	 * draw reads it.
	 */
	private class Scroller extends Group {
		private float startX, tagetX;
		private float runTime;
		static final float duration = 0.5f;
		static final float invDuration = 1f / duration;
		/**
		 * The overshoot curve carries the scroll slightly past its target before it settles.
		 */
		private OvershootInterpolator interpolator = OvershootInterpolator.$();
		private boolean scrolling = false;
		private Sprite[] sprites;
		private float totalWidth;
		private float scrollX;
		private Indicator indicator;
		private boolean isDown;
		private float downX;
		private boolean isMoved;
		private int pressedIndex;
		private float midX;

		public Scroller(int x, int y, int w, int h) {
			this.x = x;
			this.y = y;
			this.width = w;
			this.height = h;

			// The left edge that centres a 320-wide card on the 960-wide group: (960 - 320) / 2 =
			// 320.
			midX = (width - ITEM_W) / 2;

			// Slots 0 and 8 hold the "scene-more" filler and slots 1 to 7 hold scenes 1 to 7. Each
			// slot k sits at strip x k * 420, so scene k and sprite k share one index.
			sprites = new Sprite[9];
			totalWidth = 0f;
			int i = 0;
			sprites[i] = new Sprite(atlas.findRegion("scene-more"));
			sprites[i].setX(totalWidth);
			sprites[i].setY(ITEM_Y);
			totalWidth += W;

			// 1 to the last but one.
			for (i = 1; i < MAX_SCENE_COUNT + 1; i++) {
				// name.
				String name = String.format("scene%02d", i);
				sprites[i] = new Sprite(atlas.findRegion(name));
				sprites[i].setX(totalWidth);
				sprites[i].setY(ITEM_Y);
				totalWidth += W;
			}

			// last image.
			sprites[i] = new Sprite(atlas.findRegion("scene-more"));
			sprites[i].setX(totalWidth);
			sprites[i].setY(ITEM_Y);
			totalWidth += W;

			scrollX = -sprites[0].getX();

			indicator = new Indicator(MAX_SCENE_COUNT);
			indicator.x = (width - indicator.width) / 2;
			indicator.y = IND_Y;
			addActor(indicator);

			// Clamps a curSceneIndex of 0 to the first scene. For example, curSceneIndex 3 gives
			// selected 2 and scrollX = 1260 - 320 = 940, which centres scene 3.
			indicator.selected = Math.max(1, GameDatas.curSceneIndex) - 1;

			scrollX = sprites[indicator.selected + 1].getX() - midX;
		}

		public void stopScroll() {
			scrolling = false;
		}

		public void smoothScrollTo(float x) {
			// Saves the start point and restarts the clock; act then interpolates toward the
			// target over duration.
			scrolling = true;
			startX = scrollX;
			tagetX = x;
			runTime = 0;
		}

		public void smoothScrollToItem(int index) {
			// index is 0-based over the scenes, so the sprite is index + 1, and the filler cards
			// cannot be targeted.
			if (index < 0 || index >= MAX_SCENE_COUNT)
				return;
			smoothScrollTo(sprites[index + 1].getX() - midX);
		}

		@Override
		public void act(float delta) {
			if (scrolling) {
				runTime += delta;
				// input runs from 0 to 1 over the 0.5 s duration. The last step snaps to the
				// target because input can pass 1.
				final float input = runTime * invDuration;
				final float alpha = interpolator.getInterpolation(input);
				scrollX = startX + (tagetX - startX) * alpha;

				if (runTime >= duration) {
					scrollX = tagetX;
					scrolling = false;
				}
			}
			super.act(delta);
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			// First slot to draw, clamped to 0..8. ITEM_H equals W (420) here. With scrollX 940,
			// start is 2 and sx = 840 - 940 = -100, so slot 2 shows partly off the left edge.
			int start = Math.min(8, Math.max(0, (int) scrollX / ITEM_H));
			float sx = sprites[start].getX() - scrollX;
			while (sx < 960f && start < 9) {
				float tmpx = sprites[start].getX();
				// Each sprite is moved to its screen x just to draw it, then restored at 258, so
				// its strip position stays unchanged for hit tests.
				sprites[start].setX(sx);
				sprites[start].draw(batch, parentAlpha);
				// Scenes above maxSceneOpen get the lock overlay. Slot 8, the right filler, never
				// does.
				if (start > GameDatas.maxSceneOpen && start < 8) {
					batch.draw(r_lock, sprites[start].getX(), sprites[start]
							.getY());
				}
				sprites[start].setX(tmpx);
				sx += W;
				start++;
			}
			super.draw(batch, parentAlpha);
		}

		private void pressItem(int index) {
			pressedIndex = index;
			// Half brightness marks the pressed card. touchUp restores it unless the press opens a
			// scene.
			sprites[pressedIndex].setColor(.5f, .5f, .5f, 1);
			ZalnorenGame.playSound(Res.sounds.sys_press2);
		}

		@Override
		public boolean touchDown(float x, float y, int pointer) {
			// If a child such as the indicator takes the touch, isDown stays false and the drag
			// and release are ignored. The method returns true either way.
			isDown = false;
			if (!super.touchDown(x, y, pointer)) {
				if (scrolling) {
					stopScroll();
				}
				isDown = true;
				isMoved = false;
				downX = x;
				pressedIndex = -1;

				// Only touches inside the card band (y from 160 to 580) can press a card.
				if (y > ITEM_Y && y < ITEM_Y + ITEM_H) {
					float f = x + scrollX;
					int press = Math.max(0, (int) (f / W));
					// f is the strip x of the touch, and f < card x + 320 rejects the 100-px gap.
					// For example, x 500 with scrollX 940 gives f 1440, press 3, and 1440 < 1260 +
					// 320, so scene 3 is pressed. press > 0 excludes the left filler.
					if (press > 0 && press < MAX_SCENE_COUNT + 2
							&& f < sprites[press].getX() + ITEM_W) {
						pressItem(press);
					}
				}
			}
			return true;
		}

		@Override
		public void touchDragged(float x, float y, int pointer) {
			super.touchDragged(x, y, pointer);
			if (isDown) {
				float d = downX - x;
				// Moves under 5 px are ignored without updating downX, so they add up until the
				// finger is 5 px from the last applied point. Dragging left raises scrollX.
				if (Math.abs(d) < 5) {
					return;
				}
				isMoved = true;
				scrollX += d;
				downX = x;
			}
		}

		@Override
		public void touchUp(float x, float y, int pointer) {
			if (isDown) {
				isDown = false;
				// A tap with no drag on a scene numbered up to maxSceneOpen starts that scene.
				// Anything else clears the press and, after a drag, snaps.
				if (!isMoved && pressedIndex >= 1
						&& pressedIndex <= GameDatas.maxSceneOpen) {
					// click a item.
					GameDatas.curSceneIndex = pressedIndex;
					game.loadScreen(new GateScn(game));
				} else {
					if (pressedIndex != -1) {
						sprites[pressedIndex].setColor(1, 1, 1, 1);
						pressedIndex = -1;
					}
					if (isMoved) {
						// Finds the slot under screen centre x 480. scrollX 940 gives (940 + 480)
						// / 420 = 3, so select is 2 (scene 3). The result is clamped to scenes
						// 0..6.
						int start = Math.max(0, (int) ((scrollX + 480) / W));

						int select;
						if (start <= 1) {
							select = 0;
						} else if (start >= MAX_SCENE_COUNT) {
							select = MAX_SCENE_COUNT - 1;
						} else {
							select = start - 1;
						}

						// 根据拖动位置来自动滚动
						indicator.setSelected(select);
					}
				}
			}
		}

		/** 内部类，图标指示器 */
		private class Indicator extends Actor {
			private int itemCount;
			private int selected;

			public Indicator(int itemCount) {
				this.itemCount = itemCount;
				// Seven dots 60 px apart without a trailing margin: 7 * 60 - 20 = 400 wide.
				this.width = itemCount * (IND_W + IND_MARGIN) - IND_MARGIN;
				this.height = IND_W + IND_MARGIN;
				// This can be -1 when curSceneIndex is 0. The Scroller constructor overwrites it
				// straight after.
				selected = GameDatas.curSceneIndex - 1;
			}

			@Override
			public Actor hit(float x, float y) {
				// Uses local coordinates, so only touches inside the dot row's own box reach
				// touchDown.
				return x < 0 || y < 0 || x > width || y > height ? null : this;
			}

			@Override
			public void draw(SpriteBatch batch, float parentAlpha) {
				float dx = x;
				for (int i = 0; i < itemCount; i++) {
					batch.draw(
							i == selected ? r_indicator[1] : r_indicator[0],
							dx, IND_Y + (IND_MARGIN) / 2);
					dx += (IND_W + IND_MARGIN);
				}
			}

			/**
			 * Moves the highlighted dot and also scrolls the strip to that scene.
			 */
			public void setSelected(int selected) {
				this.selected = selected;

				// 平滑过渡到指定的选择对象
				smoothScrollToItem(selected);
			}

			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Maps local x to a dot index 60 px per dot, clamped to 0..6. Re-pressing the
				// current dot only plays the sound.
				int press = (int) (x / (IND_W + IND_MARGIN));
				if (press < 0) {
					press = 0;
				} else if (press > itemCount - 1) {
					press = itemCount - 1;
				}
				if (selected != press) {
					setSelected(press);
				}

				ZalnorenGame.playSound(Res.sounds.sys_press1);
				return true;
			}
		}
	}

}
