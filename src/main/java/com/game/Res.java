/*
 * Central static store for shared assets and interface text. preLoad queues the interface and
 * score atlases, the menu music and every sound on publicManager. After that manager has finished
 * loading, load copies the sounds into soundMap and sets the music looping, and getSound,
 * interfaceGet and getScoreFont read from these. loadFonts builds the bitmap fonts separately, and
 * dispose frees the fonts and the manager and nulls the fields.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntMap;

public final class Res {

	public static BitmapFont font16, font20, font30;

	public static AssetManager publicManager;

	public static TextureAtlas texa_enm_others;
	/**
	 * Positions matter: interfaceGet reads index 0, getScoreFont reads 1 and load takes 2 as the
	 * menu music, so reordering breaks those lookups.
	 */
	private static final String[] resList = { // 通用引用
			"image/public/interface.pack", // 界面

			"image/score/score.pack",

			"sound/bgmusic/menubg.mp3",

	};

	/*
	 * 游戏所有声音资源 声音单独处理
	 */

	public static Music musicBgCommon;

	private static final String SDIR = "sound/";

	/**
	 * Each path's position is its sound id, since load keys soundMap by array index; the constants
	 * in sounds must follow this order.
	 */
	private static final String[] soundList = { SDIR + "zalnoren/shot.wav", // 小破孩
			SDIR + "zalnoren/shot3.wav",

			SDIR + "zalnoren/hitguai.wav",

			SDIR + "zalnoren/wa.wav",

			SDIR + "zalnoren/a.wav",

			SDIR + "yaya/heng.wav",

			SDIR + "yaya/hert.wav",

			SDIR + "guai/hert.wav",

			SDIR + "guai/win.wav",

			/** system */
			SDIR + "system/press1.wav",

			SDIR + "system/press2.wav",

			SDIR + "system/press3.wav",

			SDIR + "system/tool.wav", // idx = 12

			SDIR + "yaya/Sgirl2.wav", // 大雪女

			SDIR + "zalnoren/lei.wav", // 闪电

			SDIR + "zalnoren/hu.wav",

	};

	/**
	 * Ids for getSound; each value is an index into soundList, e.g. sys_tool = 12 selects
	 * system/tool.wav.
	 */
	public static final class sounds {

		public final static int baby_shot = 0;
		public final static int baby_shot3 = 1;

		public final static int baby_hitguai = 2;
		public final static int baby_wa = 3;
		public final static int baby_a = 4;
		public final static int ya_heng = 5;
		public final static int ya_hert = 6;
		public final static int guai_hert = 7;

		public final static int guai_win = 8;

		public static final int sys_press1 = 9;
		public static final int sys_press2 = 10;
		public static final int sys_press3 = 11;
		public static final int sys_tool = 12;

		public static final int ya_Sgirl1 = 13;
		public static final int lei = 14;
		public static final int hu = 15;
	}

	private static IntMap<Sound> soundMap;

	/**
	 * Only queues the loads; the assets become usable once publicManager has finished them. A
	 * manager that already exists is reused.
	 */
	public static void preLoad() {
		if (publicManager == null)
			publicManager = new AssetManager();

		publicManager.load(resList[0], TextureAtlas.class);
		publicManager.load(resList[1], TextureAtlas.class);

		publicManager.load(resList[2], Music.class);

		for (int i = 0; i < soundList.length; i++) {
			publicManager.load(soundList[i], Sound.class);
		}
	}

	public static void loadFonts() {
		// Fonts are read straight from internal files rather than through publicManager, so they
		// are created and disposed on their own.
		font16 = new BitmapFont(Gdx.files.internal("fonts/16.fnt"), Gdx.files.internal("fonts/16.png"), false);
		font20 = new BitmapFont(Gdx.files.internal("fonts/20.fnt"), Gdx.files.internal("fonts/20.png"), false);

		font30 = new BitmapFont(Gdx.files.internal("fonts/30.fnt"), Gdx.files.internal("fonts/30.png"), false);

		// Linear filtering smooths scaled glyphs; font30 also snaps drawing to whole pixels.
		font16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font20.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font30.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font30.setUseIntegerPositions(true);
	}

	public static String readGameStr() {
		return Gdx.files.internal("fonts/gamestr.txt").readString();
	}

	/**
	 * Expects the assets queued by preLoad to be fully loaded, since publicManager.get fails for
	 * an asset that is not. Repeated calls overwrite the same ids.
	 */
	public static void load() {

		if (soundMap == null)
			soundMap = new IntMap<Sound>();
		for (int i = 0; i < soundList.length; i++) {
			soundMap.put(i, publicManager.get(soundList[i], Sound.class));
		}
		musicBgCommon = publicManager.get(resList[2], Music.class);
		musicBgCommon.setLooping(true);
	}

	public static Sound getSound(int id) {

		// Needs load to have run first, since soundMap starts as null; an id with no entry returns
		// null.
		return soundMap.get(id);
	}

	/**
	 * Disposing publicManager frees every asset it loaded, so sounds, music and atlas regions
	 * obtained earlier must not be used afterwards.
	 */
	public static void dispose() {

		font16.dispose();
		font20.dispose();
		font30.dispose();
		font16 = font20 = font30 = null;

		soundMap.clear();
		soundMap = null;

		publicManager.dispose();
		publicManager = null;

		texa_enm_others = null;

		musicBgCommon = null;
	}

	public static TextureRegion interfaceGet(String name) {
		return publicManager.get(resList[0], TextureAtlas.class).findRegion(name);
	}

	public static TextureRegion getScoreFont(int type) {
		// The region name is built from type, e.g. type 3 looks up numimage3-hd in the score
		// atlas.
		return publicManager.get(resList[1], TextureAtlas.class).findRegion("numimage" + type + "-hd");
	}

	/**
	 * GameHint entries 8 and 14 are shown by EnemyGroup as endless-mode toasts; entries containing
	 * %d or %s are format patterns to be filled in.
	 */
	public static final class strings {

		public static final String hint_exit = "确定退出？";

		public static final String HintNetErr = "没有网络连接，请稍后重试。";

		public static final String magic = "魔法";
		public static final String attack = "攻击";
		public static final String blood = "血量";
		public static final String level = "等级";
		public static final String gold = "金币";
		public static final String tiaozhan = "挑战模式！";
		public static final String current = "当前: ";
		public static final String recode = "记录: ";

		/**
		 * 游戏提示信息
		 */
		public static final String[] GameHint = {

				"小心，怪物来袭击小丫了！点 击屏幕射击，保护好你的小丫 ，小破孩，加油哦，右下方是 你的技能。战斗开始啦！",

				"玩家你好！游戏从本关开始在 游戏结束时展示广告，如果觉 得影响操作，在商店内购买任 何道具均可永久删除广告哦！",

				"恭喜你能来到这里，但是，这 个比你想象的要厉害的多。如 果你无法打败它，你和小丫就 只能在这个级别继续混了。",

				"新的征程又一次开始！\n第 %d 次轮回。无论如何 ，小破孩都 不要放弃啊！",

				"哈哈，你终于还是打败了邪恶 的八戒啊！但是八戒不会这么 轻易放过你的，你将很快再次 遇到它！记住，第十世才是终 点！",

				"说实话，我真没觉得有人可以 打到这个等级。哈哈，无论如 何恭喜你，你这次真的赢了！",

				"亲，该道具还未开启，要去商 店购买哦！",

				"小破孩换装了哦！",

				"哎哟，你真的不错哦！\n继续加油！",

				"就这级别进去你会受打击的， 好好练练吧！\n小破孩 10 级开启。",

				"1000 金币作为交换。 \n怎么样？",

				"金币不够！努力赚钱去吧。",

				"恭喜你！%s已完成。\n期待你下一个轮回的精采表现 ，小破孩加油哦！第十世才是 终点！",

				"挑战你的极限，你敢吗？\n杀敌 500 再说吧！",

				"说实话，没人能打到你这个等级，\n继续加油哦！",

		};

		public static final String Zhuanshi[] = { "总关卡：第 %d 关", "前世", "第一轮回", "第二轮回", "第三轮回", "第四轮回",
				"第五轮回", "第六轮回", "第七轮回", "第八轮回", "第九轮回", "第十轮回", };

		public static final String[] HintBuyLibao = { "如此升级太浪费金币了，请在商店中选择6元6级升级礼包吧！", "我知道了", };
	}

}
