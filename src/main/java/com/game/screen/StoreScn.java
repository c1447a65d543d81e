/*
 * Runs a store screen where gold buys levels for skills, equipment and weapons, plus gift packs
 * that raise the two characters' levels. loadRes queues the four assets and isFinidhLoad polls
 * them, and both must finish before show builds the stage from that AssetManager. hide disposes
 * the manager and nulls it, so the next loadRes starts a new one. The inner Guitai group holds the
 * selected page and slot, draws four tabbed pages with a sliding transition and turns touches into
 * selections. click and updateBuyBtn share goldNeed and the Next fields with Guitai.updateLabel
 * and write purchases into the static GameDatas values, which hide then saves.
 */
package com.game.screen;

import android.graphics.RectF;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.interpolators.OvershootInterpolator;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.Res;
import com.game.datas.GameDatas;
import com.game.gui.BaseScreen;
import com.game.gui.Button;
import com.game.gui.MoveButton;
import com.game.gui.Score;
import com.game.utils.MyUtils;

import net.zalnoren.shediao91.GameActivity;
import net.zalnoren.shediao91.ZalnorenGame;

public class StoreScn extends BaseScreen implements ClickListener {
	public static boolean BUY_ABLE;
	public static final String NAME = "StoreScn";
	/**
	 * The order is fixed: index 0 is the store atlas, 1 and 2 are the two full-screen backgrounds
	 * and 3 is the store music, and show and loadRes both read these by index.
	 */
	private static final String[] resList = { "image/store/store.pack", "image/chooser/scene/bg2.png",
			"image/chooser/scene/bg1.png", "sound/bgmusic/scene4.mp3" };

	private Guitai guitai;
	private TextureAtlas atlas;
	/**
	 * Price of the next level of the selected slot, set by updateBuyBtn and deducted by the buy
	 * click, so it matches the selection only after updateBuyBtn has run for it.
	 */
	private int goldNeed;
	private Texture tex_bg0;
	private Texture tex_bg1;
	private TextureRegion r_btnBuy, r_btnUp;
	private Button btn_buy;
	private Music bgMusic;
	private AssetManager manager;
	
	
	/**
	 * One row per skill slot, indexed by the slot number press. Column 0 takes the level, the
	 * required gate and the value; column 1 is the full-level text and takes the level and the
	 * value. A doubled percent sign prints one percent sign.
	 */
	private static final String[][] STR_DAOJU = {
			{ "技能：三箭齐发  LV%d \n第%d关以上开启 \n增加%d%%攻击力", "技能：三箭齐发 LV%d 已满级\n增加%d%%攻击力" },
			{ "技能：致命连击  LV%d \n第%d关以上开启 \n增加%d%%攻击力", "技能：致命连击  LV%d 已满级\n增加%d%%攻击力" },
			{ "技能：爆击之箭  LV%d \n第%d关以上开启 \n爆击%d点", "技能：爆击之箭  LV%d 已满级\n爆击%d点" },
			{ "技能：迟缓技能  LV%d \n第%d关以上开启 \n减慢怪物速度%d", "技能：迟缓技能  LV%d 已满级\n减慢怪物速度%d" },
			{ "技能：防御光环  LV%d \n第%d关以上开启 \n抵挡怪物%d点攻击", "技能：防御光环  LV%d 已满级\n抵挡怪物%d点攻击" },
			{ "技能：血量恢复  LV%d \n第%d关以上开启 \n回复%d点血量", "技能：血量恢复  LV%d 已满级\n回复%d点血量" }

	};

	/**
	 * Equipment texts in the same layout as the skill table; the number in the second line is the
	 * character level that updateBuyBtn checks.
	 */
	private static final String[][] STR_WUPING = {
			{ "装备：白银手套  LV%d \n小丫%d级开启 \n每关金币收入增加%d%%", "装备：白银手套  LV%d 已满级\n每关金币收入增加%d%%" },
			{ "装备：黄金手套  LV%d \n小破孩%d级开启 \n每关金币收入增加%d%%", "装备：黄金手套  LV%d 已满级\n每关金币收入增加%d%%" },
			{ "装备：攻击披风  LV%d \n小破孩%d级开启 \n攻击力+%d", "装备：攻击披风  LV%d 已满级\n攻击力+%d" },
			{ "装备：防御披风  LV%d \n小丫%d级开启 \n血量+%d", "装备：防御披风  LV%d 已满级\n血量+%d" },
			{ "装备：闪避钻石  LV%d \n小丫%d级开启 \n拥有%d%%的概率躲避攻击", "装备：闪避钻石  LV%d 已满级\n拥有%d%%的概率躲避攻击" },
			{ "装备：魔法戒指  LV%d \n小丫%d级开启 \n魔法值+%d", "装备：魔法戒指  LV%d 已满级\n魔法值+%d" } };

	/**
	 * Weapon texts in the same layout, except rows 4 and 5, which carry a single fixed string.
	 */
	private static final String[][] STR_WUQI = {
			{ "武器：强劲之箭  LV%d \n小破孩%d级开启 \n弓箭射速增加%d%%", "武器：强劲之箭  LV%d 已满级\n弓箭射速增加%d%%" },
			{ "武器：绿色无羽箭  LV%d \n小破孩%d级开启 \n攻击力+%d", "武器：绿色无羽箭  LV%d 已满级\n攻击力+%d" },
			{ "武器：紫色无羽箭  LV%d \n小破孩%d级+绿色无羽箭满级 \n攻击力+%d", "武器：紫色无羽箭  LV%d 已满级\n攻击力+%d" },
			{ "武器：蓝色无羽箭  LV%d \n小破孩%d级+紫色无羽箭满级 \n攻击力+%d", "武器：蓝色无羽箭  LV%d 已满级\n攻击力+%d" },
			{ "神器：圆月弯弓  LV1 \n目前尚未出现" },
			{ "神器：月圆之箭  LV1 \n目前尚未出现" } };

	/**
	 * Entry 0 is the default page-3 label. Entries 1 to 4 take the gold amount of slots 0 to 3,
	 * and entries 5 and 6 take the level count and two stat gains of slots 4 and 5, so a slot's
	 * text sits at the slot number plus one.
	 */
	private static final String[] STR_JINGBI = {
			"暂未开放！",
			"金币：购买%d个金币 \n(购买后去除广告条)", 
			"金币：购买%d个金币 \n优惠1000金币哦\n(购买后去除广告条)",
			"金币：购买%d个金币 \n超值优惠，限时半价\n(购买后去除广告条)", 
			"金币：购买%d个金币 \n超值优惠，限时半价\n(购买后去除广告条)", 
			"礼包：小丫等级增加%d级 \n增加 %d点血量，%d点魔法值 \n加送500金哦！",
			"礼包：小破孩等级增加%d级 \n增加 %d点攻击值，%d点魔法值 \n加送500金哦！" };

	

	public StoreScn(ZalnorenGame game) {
		super(game);
	}

	@Override
	public void resume() {
		super.resume();
		if (game != null) {
			// Asks the activity for the score each time the screen resumes; the null check skips
			// this when there is no game reference.
			game.gameActivity.sendMsg(GameActivity.MSG_GETSCORT);
		}
	}

	@Override
	public void show() {
		// Guarded by isShow so a repeated show does not add the actors again. loadRes must already
		// have completed, since every asset comes from manager.get.
		if (!isShow) {
			isShow = true;
			super.show();
			
	        // 暂停公共背景音乐，播放商店背景音乐
			if (game.musicOn) {
				Res.musicBgCommon.pause();
				bgMusic = manager.get(resList[3], Music.class);
				bgMusic.setLooping(true);
				bgMusic.play();
			}

			atlas = manager.get(resList[0], TextureAtlas.class);

			tex_bg0 = manager.get(resList[1], Texture.class);
			tex_bg0.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			tex_bg1 = manager.get(resList[2], Texture.class);
			tex_bg1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

			// The stage draws actors in the order they were added: this background first, then the
			// counter and page arrows, then the second background over them, then the buttons and
			// score on top.
			TextureRegion tr = new TextureRegion(tex_bg0, 2, 2, 960, 640);
			Image bg = new Image(tr);
			stage.addActor(bg);

			// Created after atlas is set, because Guitai's field initialisers and constructor read
			// regions from it; centred on the 960 by 640 stage.
			guitai = new Guitai();
			guitai.x = (960 - guitai.width) / 2;
			guitai.y = (640 - guitai.height) / 2;
			stage.addActor(guitai);
			tr = Res.interfaceGet("btn-prev");
			// Button ids route clicks in click: 0 leaves, 1 buys, 2 and 3 turn the page back and
			// forward, and 4 opens the offer.
			Button btn = new Button(tr, 2, this);
			btn.x = guitai.x - btn.width - 20;
			btn.y = (640 - btn.height) / 2;
			stage.addActor(btn);

			tr = Res.interfaceGet("btn-next");
			Button btnNext = new Button(tr, 3, this);
			btnNext.x = guitai.x + guitai.width + 20;
			btnNext.y = btn.y;
			stage.addActor(btnNext);

			tr = new TextureRegion(tex_bg1, 2, 2, 960, 640);
			bg = new Image(tr);
			stage.addActor(bg);

			// The back button is cut from the 100-pixel square at x 300 of that interface region.
			tr = new TextureRegion(Res.interfaceGet("buts1-hd"), 300, 0, 100, 100);
			btn = new Button(tr, 0, this);
			btn.x = 20;
			btn.y = 20;
			stage.addActor(btn);

			tr = atlas.findRegion("btns");
			// The btns region holds two 100-pixel squares side by side: the buy image on the left
			// and the upgrade image on the right.
			r_btnBuy = new TextureRegion(tr, 0, 0, 100, 100);
			r_btnUp = new TextureRegion(tr, 100, 0, 100, 100);

			btn_buy = new Button(r_btnBuy, 1, this);
			btn_buy.x = 840;
			btn_buy.y = 20;
			// Stays hidden until updateBuyBtn finds the selected slot affordable.
			btn_buy.visible = false;
			stage.addActor(btn_buy);

			Score score = new Score();
			score.x = 960 - score.width - 20;
			score.y = 640 - score.height + 10;
			stage.addActor(score);

			if (GameActivity.OFFER_ABLE) {
				tr = atlas.findRegion("freegold");
				MoveButton mb = new MoveButton(tr, 4, this);
				mb.x = 20;
				mb.y = 640 - mb.height + 10;
				stage.addActor(mb);
			}

			// Sets the buy button and the info text for the initial selection, page 0 and slot 0.
			updateBuyBtn();
			guitai.updateLabel();
		}
	}
	
	
	@Override
	public void hide() {
		if (isShow) {
			isShow = false;
			super.hide();
			// Disposing the manager releases all four assets, the store music included, which is
			// why it is nulled for the next loadRes.
			manager.dispose();
			manager = null;
			if (game.musicOn) {
				Res.musicBgCommon.play();
			}
			// Both saves run through postUIRunable and persist the gold and levels that purchases
			// changed.
			game.postUIRunable(new Runnable() {
				@Override
				public void run() {
					game.dbUtil.saveProp();
					game.dbUtil.saveMain();
				}
			});
		}
	}

	@Override
	public void click(Actor actor, float x, float y) {
		// Every listened actor is cast to Button and routed by its id.
		Button btn = ((Button) actor);
		if (btn.id == 0) {
			game.hideTopScreen(true);
		} else if (btn.id == 1) {
			// Slot number in the 4-column grid: row 1, column 1 gives 1 + (1 << 2) = 5.
			int press = guitai.pressC + (guitai.pressR << 2);
			int pageindex=guitai.pageIndex;
			if(pageindex==0){
				// Charges goldNeed as last set by updateBuyBtn, then raises the stored level by
				// one.
				GameDatas.TOTAL_GOLD -= goldNeed;
				GameDatas.PropLevel[pageindex][press][0] += 1;
			}else if(pageindex==1){
				GameDatas.TOTAL_GOLD -= goldNeed;
				// newLev - 1 is the level before the purchase, the same row updateBuyBtn read
				// goldNeed from, so the bonus applied is the one that was priced.
				int newLev = ++GameDatas.PropLevel[pageindex][press][0];
				switch (press) {
				case 2:
					 GameDatas.ATK_BASE += GameDatas.WupingData[2][newLev-1][1]; //攻击力
					break;
				case 3:
					GameDatas.HP_FULL += GameDatas.WupingData[3][newLev-1][1]; //血量
					break;
				case 4:
					// Dodge is replaced by the new level's value rather than added to.
					GameDatas.DODGE = GameDatas.WupingData[4][newLev-1][1]; //闪避几率
					break;
				case 5:
					 GameDatas.MP_FULL +=GameDatas.WupingData[5][newLev-1][1]; //魔法值
					break;
				}
			}else if(pageindex==2){
				GameDatas.TOTAL_GOLD -= goldNeed;
				int newLev = ++GameDatas.PropLevel[pageindex][press][0];
				switch(press){
				case 0:
					 // Speed grows by a percentage of itself: with a speed of 100 and a table
					 // value of 10, it adds 100 * 10 / 100 = 10.
					 GameDatas.ARROW_SPEED  += GameDatas.ARROW_SPEED * GameDatas.WuqiData[0][newLev-1][1] / 100; //射速
					break;
				case 1:
				case 2:
				case 3:
					GameDatas.ATK_BASE  += GameDatas.WuqiData[press][newLev-1][1];
					break;
				}
			}else if(pageindex==3){
				// Gift packs apply LevelNext and the Num...Next totals that updateLabel computed
				// for slot 4 or 5, so updateLabel must have run for the current selection first;
				// slots 0 to 3 change nothing here.
				switch (press) {
				case 4:
					 GameDatas.LEVEL_GIRL = LevelNext; //小丫的等级
					 GameDatas.MP_FULL = GameDatas.MP_FULL + NumMagicNext;//魔法值
					 GameDatas.HP_FULL =  GameDatas.HP_FULL + NumBloodNext; //总血量	
					 GameDatas.TOTAL_GOLD -= NumGoldNext;
					break;
				case 5:
					 GameDatas.LEVEL_BOY = LevelNext;
					 GameDatas.ATK_BASE =  GameDatas.ATK_BASE + NumAttackNext;
					 GameDatas.HP_FULL =  GameDatas.HP_FULL + NumBloodNext; //总血量	
					 GameDatas.TOTAL_GOLD -= NumGoldNext;
					break;
				}
			}
			
			
			// The label and the button are both refreshed, so they show the new level and the
			// remaining gold.
			guitai.updateLabel();
			updateBuyBtn();
		} else if (btn.id == 2) {
			// The previous page wraps from 0 to 3; for any pageIndex above 0, the modulo leaves
			// pageIndex - 1 unchanged.
			guitai.setPageIndex(guitai.pageIndex > 0 ? (guitai.pageIndex - 1) % 4 : 3);
		} else if (btn.id == 3) {
			// The next page wraps from 3 to 0.
			guitai.setPageIndex((guitai.pageIndex + 1) % 4);
		} else if (btn.id == 4) {
			game.gameActivity.sendMsg(GameActivity.MSG_SHOWOFFER);
		}
	}

	private void updateBuyBtn() {
		// Page 3 never shows the buy button.
		if (guitai.pageIndex == 3) {
			setBuyBtn(false, true);
		} else {
			int press = guitai.pressC + (guitai.pressR << 2);
			// The stored level of the slot also serves as the row in the data tables for the next
			// level.
			int level = GameDatas.PropLevel[guitai.pageIndex][press][0];
			int maxLevel = GameDatas.MaxLevels[guitai.pageIndex][press];

			if (level >= maxLevel) {
				// 失能
				setBuyBtn(false, false);
			} else {
				int NumGateTT= GameDatas.curMaxOpenGate();  //当前开放的最大关卡
				int NumGoldTT = GameDatas.TOTAL_GOLD;//当前我有的金钱总数
				boolean enough = false;
				// 是否满足购买条件
				switch (guitai.pageIndex) {
				case 0: {
					// Skill rows hold the required gate in column 0 and the price in column 2.
					// Both tests are strict, so gold equal to the price, or a current gate equal
					// to the required one, leaves the button hidden.
					goldNeed = GameDatas.JinengData[press][level][2];
					int gateNeed = GameDatas.JinengData[press][level][0];//开启这个技能所需的关卡
					if (goldNeed < NumGoldTT && gateNeed < NumGateTT) {
						enough = true;
					}
				
					setBuyBtn(enough, false);
				}
					break;
				case 1: {	
					goldNeed = GameDatas.WupingData[press][level][2];
					int levelNeed = GameDatas.WupingData[press][level][0];
					enough = false;
					// Equipment allows gold equal to the price.
					if(goldNeed<=NumGoldTT){				
						// Slots 0, 3, 4 and 5 need the girl's level, and slots 1 and 2 need the
						// boy's.
						switch (press) {
						case 0:
						case 3:
						case 4:
						case 5:													
							if(GameDatas.LEVEL_GIRL>=levelNeed){
								enough = true;
							}						
							break;
						case 1:
						case 2:
							if(GameDatas.LEVEL_BOY>=levelNeed){
								enough = true;
							}												
							break;
						}
					}			
					setBuyBtn(enough, false);
				}
					break;
				case 2: {
					goldNeed = GameDatas.WuqiData[press][level][2];
					int levelNeed = GameDatas.WuqiData[press][level][0];
					enough = false;
					if(goldNeed<=NumGoldTT){				
						// Every weapon slot checks the boy's level. Slot 2 also needs slot 1 at
						// level 3, and slot 3 needs slot 2 at level 3.
						if(levelNeed<=GameDatas.LEVEL_BOY){
							if (press == 2) {
								if (GameDatas.PropLevel[2][1][0] == 3) {
									enough = true;
								} else
									enough = false;
							} else if (press == 3) {
								if (GameDatas.PropLevel[2][2][0] == 3) {
									enough = true;
								} else
									enough = false;
							} else
								enough = true;
						}
											
					}			
					setBuyBtn(enough, false);				
				}
					break;
				}
			}
		}
	}
	
    /**
     * Filled by updateLabel for gift slots 4 and 5 and read by the buy click.
     */
    private int LevelNext;//提升level之后的等级
    private int NumAttackNext; //攻击力的变化
    private int NumBloodNext; //血量的变化
    private int NumMagicNext; //魔法值的变化
	private int NumGoldNext;//所需要的金币变化

	/**
	 * flag picks the buy image over the upgrade image. Every call here that enables the button
	 * passes false, so a visible button shows the upgrade image; hiding leaves the region
	 * unchanged.
	 */
	private void setBuyBtn(boolean able, boolean flag) {
		if (able) {
			btn_buy.setRegionBg(flag ? r_btnBuy : r_btnUp);
		}
		btn_buy.visible = able;
	}

	@Override
	public boolean onBackKeyPress() {
		return false;
	}

	@Override
	public AssetManager loadRes() {
		// Reuses a live manager, or makes a new one after hide has disposed and cleared the
		// previous one.
		if (manager == null)
			manager = new AssetManager();
		manager.load(resList[0], TextureAtlas.class);
		manager.load(resList[1], Texture.class);
		manager.load(resList[2], Texture.class);
		manager.load(resList[3], Music.class);
		return manager;
	}

	@Override
	public boolean isFinidhLoad() {
		// AssetManager.update loads one step and returns true once every queued asset is ready.
		return manager.update();
	}

	/**
	 * Counter panel: a strip of four tabs over a grid of 2 rows by 4 columns that holds six slots.
	 * Coordinates are y-up, so the RectF top values are the lower edges.
	 */
	private class Guitai extends Group {
	
		/**
		 * Slide length in seconds; invDuration must stay its reciprocal, so that act maps the
		 * slide onto 0 to 1.
		 */
		private final static float duration = 0.5f;
		final static float invDuration = 2;// 1 / duration
		/**
		 * Horizontal slide offset in pixels, scaled from the page-area width during a slide.
		 */
		private float scroX;
		/**
		 * True when moving to a higher page index, so the old page leaves to the left.
		 */
		private boolean left;
		private boolean scroing;
		private float runTime;
		private OvershootInterpolator interpolator = OvershootInterpolator.$();
		final Color color = new Color(0, 0, 0, 1);

		TextureRegion bg = atlas.findRegion("bg");
		TextureRegion title, iconD;
		TextureRegion focus;
		TextureRegion[] titles;
		TextureRegion[] pages;

		/**
		 * The tab strip is 420 wide, holding four 105-pixel tabs; the page area is 414 by 300.
		 */
		final RectF rTitle = new RectF(43, 490, 463, 538);
		final RectF rPage = new RectF(44, 190, 458, 490);

		int pageIndex;
		int pressC;
		int pressR;
		Label label;
		BitmapFont font;
		private int lastPage;

		public Guitai() {
			width = bg.getRegionWidth();
			height = bg.getRegionHeight();

			// The label colour is black, the same colour used for the level digits.
			label = new Label("", new Label.LabelStyle(Res.font30, color));
			label.setAlignment(8, 8);
			label.x = 50;
			label.y = 100;
			addActor(label);

			title = atlas.findRegion("title");
			iconD = atlas.findRegion("icon-d");
			focus = atlas.findRegion("focus");
			titles = MyUtils.splitTextureRegion(title, 105, 58);
			pages = new TextureRegion[4];
			for (int i = 0; i < pages.length; i++) {
				pages[i] = atlas.findRegion("page" + (i + 1));
			}
			pageIndex = 0;
			pressC = 0;
			pressR = 0;
			font = Res.font20;
		}

		@Override
		public void act(float delta) {
			if (scroing) {
				runTime += delta;
				// Progress over 0.5 s: after 0.25 s a is 0.5, and the overshoot curve turns that
				// into the eased fraction b.
				float a = runTime * invDuration;
				float b = interpolator.getInterpolation(a);
				scroX = b * rPage.width();
				// At the end the offset is cleared, and the button and label are refreshed for the
				// new page.
				if (runTime >= duration) {
					scroX = 0;
					runTime = 0;
					scroing = false;
					updateBuyBtn();
					updateLabel();
				}
			}
			super.act(delta);
		}

		public void setPageIndex(int index) {
			// Selecting the current page does nothing, so a slide already running is not
			// restarted.
			if (index != pageIndex) {
				scroing = true;
				runTime = 0;
				scroX = 0;
				lastPage = pageIndex;
				// 判断左移还是右移
				left = lastPage < index;
				pageIndex = index;
				// The selection resets to slot 0 on every page change.
				pressC = 0;
				pressR = 0;
				updateBuyBtn();
			}
		}

		
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			// 背景
			batch.draw(bg, x, y);
			// 标题
			batch.draw(titles[pageIndex], x + rTitle.left + pageIndex * 105, y + rTitle.top);

			float xx = x + rPage.left;
			if (scroing) {
				// region0 is drawn on the left and region1 after it. Moving forward with a width
				// of 414 and scroX 100, old-page columns 100 to 413 are drawn first, then new-page
				// columns 0 to 99 are drawn 314 pixels further right.
				TextureRegion region0 = pages[left ? lastPage : pageIndex];
				TextureRegion region1 = pages[left ? pageIndex : lastPage];

				// Moving back, the left slice is the last scroX columns of the new page, followed
				// by the first width - scroX columns of the old page.
				int srcX = (int) (left ? region0.getRegionX() + scroX : region0.getRegionX() + region0.getRegionWidth()
						- scroX);
				int w = (int) (left ? region0.getRegionWidth() - scroX : scroX);
				// 左侧页
				batch.draw(region0.getTexture(), xx, y + rPage.top, srcX, region0.getRegionY(), w, region0
						.getRegionHeight());

				xx += left ? region0.getRegionWidth() - scroX : scroX;
				w = (int) (left ? scroX : region1.getRegionWidth() - scroX);
				// 右侧页
				batch.draw(region1.getTexture(), xx, y + rPage.top, region1.getRegionX(), region1.getRegionY(), w,
						region1.getRegionHeight());
			} else {
				batch.draw(pages[pageIndex], x + rPage.left, y + rPage.top);
				float yy = y + rPage.top + rPage.height();
				// Cell marker: columns step 103 pixels and rows 155 pixels down from the upper
				// edge of the page; page 3 uses the focus image.
				batch.draw(pageIndex == 3 ? focus : iconD, xx + pressC * 103 + 10, yy - pressR * 155 - 55 - 84);
				// 等级数字
				if(pageIndex!=3){
					byte[][] levData = GameDatas.PropLevel[pageIndex];
					font = Res.font20;
					font.setColor(color);
					// Level digits for the six slots, centred in a 22-pixel box 78 pixels into
					// each cell.
					for (int i = 0; i < 6; i++) {
						int rr = i / 4;
						int cc = i % 4;
						xx = x + rPage.left + cc * 103 + 78;
						yy = y + rPage.top + rPage.height() - rr * 155 - 110;
						String levelStr = "" + levData[i][0];
						BitmapFont.TextBounds box = font.getBounds(levelStr);
						font.draw(batch, levelStr, xx + (22 - box.width) / 2, yy - (22 - box.height) / 2);
					}
				}

				// 价格
				yy = y + rPage.top + rPage.height();
				xx = x + rPage.left;
				if (pageIndex < 4) {
					String priceStr = "";
					for (int i = 0; i < 6; i++) {
						int level = 0;
						switch (pageIndex) {
						case 0:
							// The level is capped at the last table row, so a maxed slot shows its
							// final price: with MaxLevels 5 and level 5, row 4 is used.
							level = Math.min(GameDatas.MaxLevels[0][i] - 1, GameDatas.PropLevel[0][i][0]);
							priceStr = "" + GameDatas.JinengData[i][level][2];
							break;
						case 1:
							level = Math.min(GameDatas.MaxLevels[1][i] - 1, GameDatas.PropLevel[1][i][0]);
							priceStr = "" + GameDatas.WupingData[i][level][2];
							break;
						case 2:
							level = Math.min(GameDatas.MaxLevels[2][i] - 1, GameDatas.PropLevel[2][i][0]);
							priceStr = "" + GameDatas.WuqiData[i][level][2];
							break;
						case 3:
							// The gift page shows column 0 of JingbiData as the price.
							priceStr = "" + GameDatas.JingbiData[i][0];
							break;
						}
						font.setColor(1, 1, 1, 1);
						BitmapFont.TextBounds box = font.getBounds(priceStr);
						font.draw(batch, priceStr, xx + 12 + (60 - box.width) / 2, yy - 15 - (20 - box.height) / 2);
						xx += 103;
						// After the fourth cell, drawing moves down one row and back to the first
						// column.
						if (i == 3) {
							yy = yy - 155;
							xx = x + rPage.left;
						}
					}

				}
			}
			super.draw(batch, parentAlpha);

		}

		private void updateLabel() {
			String info = "";
			int press = pressC + (pressR << 2);

			// On page 3 the label is set to the default entry before the switch. The switch fills
			// info and, for slots 4 and 5, the Next fields that the buy click applies.
			if (pageIndex == 3) {
				info = STR_JINGBI[0];
				label.setText(info);
				switch (press) {
				case 0:
				case 1:
				case 2:
				case 3:					
					info = String.format(STR_JINGBI[press+1], GameDatas.JingbiData[press][1]);
					break;
				case 4:
					// 计算礼包升级后的等级、属性增量和所需金币
					LevelNext = GameDatas.LEVEL_GIRL; 
					NumBloodNext=0;
					NumMagicNext=0;
					NumGoldNext=0;					
					for(int i=0;i<GameDatas.JingbiData[4][1];i++){				
						NumBloodNext =NumBloodNext+(LevelNext-1)*4+1+(LevelNext%5); //血量
						NumMagicNext =NumMagicNext+(LevelNext)*2+2+(GameDatas.MP_FULL%15); //魔法值
						// Levels up to 20 cost twice the square of the level plus 20; higher
						// levels cost the square plus 40.
						if(LevelNext<=20){
							NumGoldNext =NumGoldNext+(LevelNext*2*LevelNext+20+LevelNext/5);
						}else{
							NumGoldNext =NumGoldNext+(LevelNext*LevelNext+40+LevelNext/5);
						}
						LevelNext++;			
					}
					info = String.format(STR_JINGBI[press+1], GameDatas.JingbiData[4][1],NumBloodNext,NumMagicNext);
					break;
				case 5:
					// The same for the boy: level 10 and one level give attack 45 + 5 + 2 = 52,
					// magic 20 plus MP_FULL mod 15 and gold 200 + 30 + 2 = 232.
					LevelNext = GameDatas.LEVEL_BOY;
					NumAttackNext=0;
					NumMagicNext=0;
					NumGoldNext=0;
					for(int i=0;i<GameDatas.JingbiData[5][1];i++){				
						NumAttackNext =NumAttackNext+(LevelNext-1)*5+5+(LevelNext%8); //攻击力
						NumMagicNext =NumMagicNext+(LevelNext)*2+(GameDatas.MP_FULL%15); //魔法值
						if(LevelNext<=20){
							NumGoldNext =NumGoldNext+(LevelNext*2*LevelNext+30+LevelNext/5);
						}else{
							NumGoldNext =NumGoldNext+(LevelNext*LevelNext+80+LevelNext/5);
						}
						LevelNext++;			
					}
					info = String.format(STR_JINGBI[press+1], GameDatas.JingbiData[5][1],NumAttackNext,NumMagicNext);
					break;
				}
			} else {
				// Below the maximum, the text shows the current level with the requirement and
				// value of the next purchase; at the maximum, it shows the value from the row at
				// the current level.
				int level = GameDatas.PropLevel[pageIndex][press][0];
				int maxLevel = GameDatas.MaxLevels[pageIndex][press];
				switch (pageIndex) {
				case 0:
					
					if (level < maxLevel) {
					//  可升级字样：		
						info = String.format(STR_DAOJU[press][0], level, GameDatas.JinengData[press][level][0],GameDatas.JinengData[press][level][1]);
					} else {
					// 满级字样：
						info = String.format(STR_DAOJU[press][1], maxLevel, GameDatas.JinengData[press][level][1]);
					}					
					break;
				case 1:				
					if (level < maxLevel) {
						//  可升级字样：		
							info = String.format(STR_WUPING[press][0], level, GameDatas.WupingData[press][level][0],GameDatas.WupingData[press][level][1]);
						} else {
						// 满级字样：
							info = String.format(STR_WUPING[press][1], maxLevel, GameDatas.WupingData[press][level][1]);
						}								
					break;
				case 2:				
					if (level < maxLevel) {
						//  可升级字样：		
							info = String.format(STR_WUQI[press][0], level,GameDatas.WuqiData[press][level][0],GameDatas.WuqiData[press][level][1]);
						} else {
						// 满级字样：
							info = String.format(STR_WUQI[press][1],maxLevel, GameDatas.WuqiData[press][level][1]);
						}					
					break;
				}
				label.setText(info);
			}
		}

		@Override
		public boolean touchDown(float x, float y, int pointer) {
			boolean handle = true;
			if (rTitle.contains(x, y)) {
				// Tab index is x - 43 divided by 105, so an x of 260 selects page 2.
				int c = (int) (x - rTitle.left) / 105;
				ZalnorenGame.playSound(Res.sounds.sys_press3);
				setPageIndex(c);
				// setPageIndex does not refresh the label, so that is done here for the new page.
				updateLabel();
			} else if (rPage.contains(x, y)) {
				// 点击选中
				int rr = 1 - (int) (y - rPage.top) / 150;
				int cc = (int) (x - rPage.left) / 103;
				int press = rr * 4 + cc;
				// Keeps the selection on the six slot indexes: a click at (300, 250) gives row 1,
				// column 2 and press 6, so it is ignored.
				if (press < 6) {
					pressC = cc;
					pressR = rr;
					ZalnorenGame.playSound(Res.sounds.sys_press3);
					updateLabel();
					updateBuyBtn();
				}
			} else {
				// Touches outside both areas go to the child actors.
				handle = super.touchDown(x, y, pointer);
			}
			return handle;
		}

		@Override
		public void touchUp(float x, float y, int pointer) {
			super.touchUp(x, y, pointer);
		}

	}

}
