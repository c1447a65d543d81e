/*
 * Title menu. loadRes queues five textures on a fresh AssetManager, and isFinidhLoad is polled
 * until they are ready. show then runs initRes to fetch and filter them and initAttr to build the
 * scrolling clouds, the tilting sun, the animation, the overlay and the buttons. Each frame,
 * render moves the sun image by the device pitch and draws the static sky before the stage. Button
 * clicks go through click, dialog results come back through onDlgHide, and hide frees the manager
 * and the dialog stage.
 */
package com.game.screen;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.interpolators.DecelerateInterpolator;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Res;
import com.game.common.AnimationActor;
import com.game.datas.GameDatas;
import com.game.gui.BaseDlg;
import com.game.gui.BaseScreen;
import com.game.gui.Button;
import com.game.gui.DlgListener;
import com.game.gui.MsgDlg;
import com.game.utils.MyUtils;

import net.zalnoren.shediao91.GameActivity;
import net.zalnoren.shediao91.ZalnorenGame;

public class MenuScn extends BaseScreen implements ClickListener, DlgListener {
	public static final String NAME = "MenuScn";

	/**
	 * loadRes and initRes refer to these paths by index, so reordering the array changes which
	 * texture each field receives.
	 */
	private static String[] resList = { "image/title/bg.png", "image/title/title00.png", "image/title/title01.png",
			"image/title/tm.png", "image/contactus.png" };
	private TextureRegion texr_musicOn;
	private TextureRegion texr_musicOff;
	private AssetManager manager;

	public MenuScn(ZalnorenGame game) {
		super(game);
	}

	@Override
	public AssetManager loadRes() {
		if (manager == null) {
			manager = new AssetManager();
		}
		manager.load(resList[0], Texture.class);
		manager.load(resList[1], Texture.class);
		manager.load(resList[2], Texture.class);
		manager.load(resList[3], Texture.class);
		manager.load(resList[4], Texture.class);

		return manager;
	}

	private Texture tex_bg, tex_00, tex_01, tex_tm, tex_ctu;
	private TextureRegion texr_bg;

	private void initRes() {
		tex_bg = manager.get(resList[0], Texture.class);
		tex_bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		tex_00 = manager.get(resList[1], Texture.class);
		tex_00.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		tex_01 = manager.get(resList[2], Texture.class);
		tex_01.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		tex_tm = manager.get(resList[3], Texture.class);
		tex_tm.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		tex_ctu = manager.get(resList[4], Texture.class);
		tex_ctu.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// The sky is the top 960x640 of tex_bg, and initAttr cuts the cloud strip from y 642 of
		// the same texture.
		texr_bg = new TextureRegion(tex_bg, 0, 0, 960, 640);
	}

	@Override
	public void onDlgHide(BaseDlg dlg, int code) {
		// Dialog 100 is the exit confirmation from onBackKeyPress and dialog 101 is the
		// challenge-unlock offer from click. For both, BTN_LEFT is the confirming choice.
		if (dlg.id == 100) {
			if (code == BTN_LEFT) {
				game.exit();
			}
		} else if (dlg.id == 101) {
			if (code == BTN_LEFT) {
				// The check is strictly greater, so a balance of exactly 1000 is refused. On
				// success the gold is deducted and saved, and the challenge game starts at scene
				// 0, gate 1.
				if (GameDatas.TOTAL_GOLD > 1000) {
					GameDatas.TOTAL_GOLD -= 1000;
					GameDatas.challengeModeOpen = true;
					game.dbUtil.saveTotalGold(GameDatas.TOTAL_GOLD);
					GameDatas.curSceneIndex = 0;
					GameDatas.curGateIndex = 1;
					game.loadScreen(new GameScn(game));
				} else {
					// With too little gold, a native alert appears only when OFFER_ABLE is set,
					// and its first button sends MSG_SHOWOFFER to the activity.
					if (GameActivity.OFFER_ABLE) {
						game.actionResolver.showAlertDlg(null, "金币不够！", "我要快速赚金币", "还是慢慢打吧",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (which == DialogInterface.BUTTON1) {
											game.gameActivity.sendMsg(GameActivity.MSG_SHOWOFFER);
										}
									}
								});
					}
				}
			}
		}
	}

	private static final int ID_BTN_ABOUT = 0;
	private static final int ID_BTN_MUSIC = 1;
	private static final int ID_BTN_BABY_GAME = 2;
	private static final int ID_BTN_KID_UNIVERSE = 3;
	private static final int ID_BTN_NORMAL_MODEL = 10;
	private static final int ID_BTN_CHALLENGE_MODEL = 11;
	private static final int ID_BTN_DESCRIPTION = 12;
	private Button btn_music;

	@Override
	public void click(Actor actor, float x, float y) {
		Button b = (Button) actor;
		if (b.id == ID_BTN_ABOUT) {
			// About uses showScreen rather than loadScreen because AboutScn loads nothing through
			// a manager.
			ZalnorenGame.instance.showScreen(new AboutScn(game));
		} else if (b.id == ID_BTN_MUSIC) {
			// Flips the shared music flag, swaps the button art to match and starts or stops the
			// common background track.
			game.musicOn = !game.musicOn;
			btn_music.setRegionBg(game.musicOn ? texr_musicOn : texr_musicOff);
			if (game.musicOn) {
				Res.musicBgCommon.play();
			} else {
				Res.musicBgCommon.stop();
			}
		} else if (b.id == ID_BTN_NORMAL_MODEL) {
			game.loadScreen(new SceneScn(game));
		} else if (b.id == ID_BTN_DESCRIPTION) {
			game.loadScreen(new MovieScn(game));
		} else if (b.id == ID_BTN_CHALLENGE_MODEL) {
			// While challenge mode is locked, a LEVEL_BOY below 10 gets a one-button hint with no
			// listener. Otherwise dialog 101 offers to unlock the mode.
			if (!GameDatas.challengeModeOpen) {
				if (GameDatas.LEVEL_BOY < 10) {
					new MsgDlg(this).setButtons(true, false).setMsg(Res.strings.GameHint[9]).show();
				} else {
					new MsgDlg(this).setButtons(true, true).setMsg(Res.strings.GameHint[10]).setId(101)
							.setListener(this).show();
				}
			} else {
				GameDatas.curSceneIndex = 0;
				GameDatas.curGateIndex = 1;
				game.loadScreen(new GameScn(game));
			}
		} else if (b.id == ID_BTN_BABY_GAME) {
			game.loadScreen(new StoreScn(game));
		} else if (b.id == ID_BTN_KID_UNIVERSE) {
			game.actionResolver.openUri("http://wap.kidsportal.example");
		}
	}

	private Image[] img_cloud;
	private Image img_00;
	private Image img_01;
	private final int cloudMargin = 20;
	private AnimationActor tmActor;

	/**
	 * Actors are added back to front: clouds, sun, animation, the overlay from tex_01, then the
	 * buttons. Changing this order changes what covers what.
	 */
	private void initAttr() {
		img_cloud = new Image[2];

		TextureRegion cloudRegion = new TextureRegion(tex_bg, 0, 642, 920, 364);
		img_cloud[0] = new Image(cloudRegion);
		img_cloud[1] = new Image(cloudRegion);
		int w = (int) img_cloud[0].width;
		Action action;
		// Centres the clouds vertically; a 364-pixel-high strip gives y = 138.
		float y = (640 - img_cloud[0].height) / 2;
		float d = 10;
		img_cloud[0].x = cloudMargin;
		img_cloud[0].y = y;
		// Both clouds move left by the same distance, w + 20, over 10 seconds. With w = 920, cloud
		// 0 goes from 20 to -920 while cloud 1 goes from 960 to 20. The two stay w + 20 apart, so
		// when each move finishes, the completion listeners snap them back to their starts and
		// Forever repeats, giving an endless scroll.
		action = MoveTo.$(-w, y, d);
		action.setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action completedAction) {
				img_cloud[0].x = cloudMargin;
			}
		});
		img_cloud[0].action(Forever.$(action));

		img_cloud[1].x = w + cloudMargin * 2;
		img_cloud[1].y = y;
		action = MoveTo.$(cloudMargin, y, d);
		action.setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action completedAction) {
				img_cloud[1].x = w + cloudMargin * 2;
			}
		});
		img_cloud[1].action(Forever.$(action));

		stage.addActor(img_cloud[0]);
		stage.addActor(img_cloud[1]);

		// 太阳
		img_00 = new Image(new TextureRegion(tex_00, 0, 0, 948, 730));
		img_00.x = 25;
		stage.addActor(img_00);

		TextureRegion tmr = new TextureRegion(tex_tm, 2, 2, 800, 800);
		// The 800x800 region is split into a 2x2 set of 400x400 frames for the AnimationActor.
		tmActor = new AnimationActor(0.2f, MyUtils.splitTextureRegion(tmr, 400, 400));
		tmActor.x = 300;
		tmActor.y = 35;
		stage.addActor(tmActor);

		// 草地、云、按钮背景
		img_01 = new Image(new TextureRegion(tex_01, 2, 2, 960, 640));
		stage.addActor(img_01);

		Button btn;
		// A 400x120 strip at y 644 of tex_01 holds the corner panel and the about and music icons.
		TextureRegion r = new TextureRegion(tex_01, 2, 644, 400, 120);

		Image image = new Image(new TextureRegion(r, 0, 0, 176, 120));
		image.x = 960 - image.width - 30;
		// Places the panel at the top-right: x = 960 - 176 - 30 = 754 and y = 640 - 120 + 10 =
		// 530.
		image.y = 640 - image.height + 10;
		stage.addActor(image);

		// 小熊猫
		btn = new Button(new TextureRegion(r, 187, 5, 50, 50), ID_BTN_ABOUT, this);
		btn.x = image.x + 20;
		btn.y = image.y + 15;
		stage.addActor(btn);

		// 音乐设置
		texr_musicOn = new TextureRegion(r, 257, 4, 58, 54);
		texr_musicOff = new TextureRegion(r, 334, 4, 58, 54);
		btn = new Button(game.musicOn ? texr_musicOn : texr_musicOff, ID_BTN_MUSIC, this);
		btn.x = image.x + image.width - btn.width - 20;
		btn.y = image.y + 10;
		stage.addActor(btn);
		btn_music = btn;

		// Splitting 720x200 into 240x100 cells gives 2 rows by 3 columns. Row 0 is the normal art
		// and row 1 the pressed art, and columns 0, 1 and 2 are normal mode, challenge mode and
		// description.
		TextureRegion[][] splits = new TextureRegion(tex_tm, 2, 804, 720, 200).split(240, 100);
		btn = new Button(splits[0][2], ID_BTN_DESCRIPTION, this);
		btn.setBgPressed(splits[1][2]);
		btn.x = 200 * 0.2f;
		btn.y = 30;
		stage.addActor(btn);

		btn = new Button(splits[0][1], ID_BTN_CHALLENGE_MODEL, this);
		btn.setBgPressed(splits[1][1]);
		btn.x = 200 * 0.2f;
		btn.y = 140;
		stage.addActor(btn);

		btn = new Button(splits[0][0], ID_BTN_NORMAL_MODEL, this);
		btn.setBgPressed(splits[1][0]);
		btn.x = 200 * 0.2f;
		btn.y = 250;
		stage.addActor(btn);

		// The dialog stage reuses the main stage's SpriteBatch, and freeAll disposes it.
		dlgStage = new Stage(SCNW, SCNH, true, stage.getSpriteBatch());
	}

	private void freeAll() {
		manager.dispose();
		manager = null;
		dlgStage.dispose();
	}

	float startX;
	float targetX;
	float xSpeed;
	float dx;
	float cx = 25;
	float taken;
	DecelerateInterpolator interpolator4 = DecelerateInterpolator.$(2);
	/**
	 * 运行时间，由此决定对话框显示时间
	 */
	private float runTime;
	private boolean dlgShowed;

	@Override
	public void render(float delta) {
		// Pitch is clamped to -50..50 and mapped to a target x of 25 - 3 * pitch. A pitch of -50
		// gives 175, 0 gives 25 and 50 gives -125, which is the same range cx is later clamped to.
		float xroll = Gdx.input.getPitch();

		if (xroll < -50) {
			xroll = -50;
		} else if (xroll > 50) {
			xroll = 50;
		}
		dx = 150 * xroll / 50;
		dx = 25 - dx;

		float diff = (dx - cx);
		// The sun only moves while it is more than 10 pixels from the target, and then at 100
		// pixels per second, so small tilts do not make it jitter. taken adds up the time spent
		// moving.
		if (Math.abs(diff) > 10) {
			taken += delta;
			cx += diff < 0 ? -100 * delta : 100 * delta;
		} else {
			taken = 0;
		}

		if (cx < -125) {
			cx = -125;
		} else if (cx > 175) {
			cx = 175;
		}

		img_00.x = cx;
		// The sky is drawn in its own batch pass before super.render, so every stage actor appears
		// over it.
		batch.begin();
		batch.draw(texr_bg, 0, 0);
		batch.end();

		if (!dlgShowed) {
			runTime += delta;
			// dlgShowed turns true after one second of accumulated frame time.
			if (runTime >= 1) {
				dlgShowed = true;
			}
		}
		super.render(delta);
	}

	private MsgDlg dlg;

	@Override
	public void onDlgShow(BaseDlg dlg) {
	}

	@Override
	public boolean onBackKeyPress() {
		// The exit dialog is created once and reused. A back press while it is already showing
		// exits straight away.
		if (dlg == null) {
			dlg = new MsgDlg(this).setMsg("确定退出？").setTextScale(1.2f).setButtons(true, true);
			dlg.setShowPauseBg(true);
			dlg.setId(100);
			dlg.setListener(this);
		}
		if (dlg.isShow) {
			game.exit();
		} else {
			showDialog(dlg);
		}
		// Returning true reports the back key as handled in both cases.
		return true;
	}

	@Override
	public void show() {
		if (isShow) {
			return;
		}
		isShow = true;
		super.show();

		// initRes must come first, because initAttr cuts its regions from the textures that
		// initRes fetches.
		initRes();
		initAttr();

		// Starts the sun and its target at the same x, so it does not slide in on the first frame.
		dx = cx = 25;
	}

	@Override
	public void hide() {
		if (!isShow) {
			return;
		}
		isShow = false;
		// Disposing the manager releases all five textures that the stage actors use, and the
		// dialog stage goes with them.
		freeAll();
		super.hide();
	}

	@Override
	public void pause() {
		super.pause();
		// The track is only paused and resumed when music is enabled, so a muted menu stays silent
		// after resume.
		if (game.musicOn) {
			Res.musicBgCommon.pause();
		}
	}

	@Override
	public void resume() {
		super.resume();
		if (game.musicOn) {
			Res.musicBgCommon.play();
		}
	}

	@Override
	public boolean isFinidhLoad() {
		return manager.update();
	}
}
