/*
 * Holds the game's global state as static fields: defaults that DBCreater seeds into a new save,
 * save values that DBUtil loads and writes, and per-run values that init() resets. The gate
 * arithmetic assumes nine gates per scene. curGateIndex and curTotalGateIndex turn the current
 * scene and gate into one number, and curTotalGateIndex also adds an offset chosen by curZhuanShi.
 * The final arrays are fixed lookup tables, while PropLevel is the mutable copy of the prop rows
 * that DBUtil.readProp fills.
 */
package com.game.datas;

public final class GameDatas {
	/* ---------- 默认值 ---------- */
	/** 默认HP */
	public static final int DEF_HP = 20;

	/** 默认MP */
	public static final int DEF_MP = 20;

	/** 默认ATK */
	public static final int DEF_ATK = 21;

	public static final int DEF_ARROW_SPEED = 21;

	/** 默认金币 */
	public static final int DEF_GOLD = 100;

	/* ---------- 配置数据 ---------- */
	/** 自动出箭速度：毫秒值 */
	public static int ARROW_SPEED = 2000;

	/** 显示广告的关口 */
	public static final int SHOW_ADS_GATE = 22;

	/* ---------- 存档数据 ---------- */
	public static int TOTAL_GOLD;
	/**
	 * These and TOTAL_GOLD mirror the single main row. DBUtil.readMain() loads them by column
	 * position, and saveMain() writes them back to babyLevel, yaLevel, hp, mp and atk.
	 */
	public static int LEVEL_BOY;
	public static int LEVEL_GIRL;
	public static int HP_FULL;
	public static int MP_FULL;
	public static int ATK_BASE;

	/* ---------- 动态数据 ---------- */
	/** 当前关卡 */
	public static int curGateIndex;
	public static int curSceneIndex;

	public static boolean gamePayed;

	public static boolean gameFinished;

	public static boolean challengeModeOpen;

	public static int ATK_append;
	public static int HP_append;

	/** 最大同屏箭图 */
	public static int maxScreenArrows;

	/** 最大同屏怪兽 */
	public static int maxScreenGuais;

	/** 最大开通关卡索引值 */
	public static int maxSceneOpen;

	/** 最大击杀数量 */
	public static int maxKill;

	/** 当前装备转石ID */
	public static int curZhuanShi;

	public static int DODGE;

	/**
	 * Reads maxSceneOpen, so that field must be set first; the run then starts at gate 1 of the
	 * highest open scene.
	 */
	public static void init() {
		curGateIndex = 1;
		curSceneIndex = maxSceneOpen;
		ATK_append = 0;
		HP_append = 0;
	}

	/** 获取当前普通时的id */
	public static int curGateIndex() {
		// When curSceneIndex is 0 or less, the gate number is returned as is; otherwise scene 3,
		// gate 4 gives 2*9+4 = 22.
		return curSceneIndex > 0 ? (curSceneIndex - 1) * 9 + curGateIndex : curGateIndex;
	}

	/** 获取当前转石及普通模式的id */
	public static int curTotalGateIndex() {
		// Same flat number plus an offset set by curZhuanShi: none for 0, 45 for 1, 99 for 2, and
		// 99 plus 63 per step above 2.
		if (curZhuanShi == 0) {
			return (curSceneIndex - 1) * 9 + curGateIndex;
		} else if (curZhuanShi == 1) {
			return (curSceneIndex - 1) * 9 + curGateIndex + 45;
		} else if (curZhuanShi == 2) {
			return (curSceneIndex - 1) * 9 + curGateIndex + 99;
		} else {
			// Example: curZhuanShi 3, scene 1, gate 1 gives 0+1+99+63 = 163.
			return (curSceneIndex - 1) * 9 + curGateIndex + 99 + (curZhuanShi - 2) * 7 * 9;
		}
	}

	/** 获取当前转石的最大开通的ID */
	public static int curMaxOpenGate() {
		// Applies the same offsets as curTotalGateIndex to the last gate of the highest open
		// scene: maxSceneOpen 2 with curZhuanShi 1 gives 18+45 = 63.
		if (curZhuanShi == 0) {
			return maxSceneOpen * 9;
		} else if (curZhuanShi == 1) {
			return maxSceneOpen * 9 + 45;
		} else if (curZhuanShi == 2) {
			return maxSceneOpen * 9 + 99;
		} else {
			return maxSceneOpen * 9 + 99 + (curZhuanShi - 2) * 7 * 9;
		}
	}

	/*
	 * proplevel[page][index][0]=level
	 * proplevel[page][index][1]=最大等级
	 * proplevel[page][index][2]=是否装备(0和1)
	 */
	public static byte PropLevel[][][] = new byte[4][6][3];

	/*
	 * MaxLevels[3][6]
	 * page_1~3(0~2)
	 * index_1~6(0~5)
	 */
	public static final int MaxLevels[][] = { { 6, 6, 6, 1, 6, 6 }, { 6, 6, 6, 6, 6, 6 }, { 6, 3, 3, 3, 999, 999 } };

	/*
	 * 升级数据
	 */
	public static final int JinengData[][][] = {
			{ { 1, 10, 50 }, { 15, 20, 210 }, { 30, 30, 690 }, { 45, 40, 1450 }, { 60, 50, 2250, }, { 90, 60, 4250, },
					{ 90, 60, 4250, }, }, // 0
			{ { 1, 10, 50 }, { 12, 20, 130 }, { 26, 30, 430 }, { 45, 40, 890 }, { 60, 50, 1650, }, { 90, 60, 3250, },
					{ 90, 60, 3250, }, }, // 1
			{ { 6, 100, 100 }, { 16, 300, 300 }, { 38, 600, 1000 }, { 60, 1200, 2300 }, { 91, 3200, 3650, },
					{ 156, 6000, 4790, }, { 156, 6000, 4790, }, }, // 2
			{ { 10, 30, 130 }, { 22, 50, 320 }, { 30, 3, 695 }, { 45, 4, 1330 }, { 70, 5, 2750, },
					{ 110, 6, 3450, }, { 110, 6, 3450, }, }, // 3
			{ { 10, 30, 190 }, { 19, 45, 400 }, { 30, 120, 750 }, { 45, 300, 1400 }, { 66, 600, 2750, },
					{ 90, 1000, 4500, }, { 90, 1000, 4500, }, }, // 4
			{ { 15, 10, 350 }, { 30, 30, 1080 }, { 45, 80, 2650 }, { 60, 160, 3800 }, { 90, 300, 4850, },
					{ 130, 460, 6080, }, { 130, 460, 6080, }, }, // 5
	};

	/*
	 * 防具数据
	 */
	public static final int WupingData[][][] = {
			{ { 6, 5, 160 }, { 11, 10, 340 }, { 20, 15, 620 }, { 29, 20, 1040 }, { 46, 25, 1640, },
					{ 66, 30, 3000, }, { 66, 30, 3000, }, }, // 0
			{ { 4, 5, 170 }, { 10, 10, 340 }, { 22, 15, 720 }, { 30, 20, 1340 }, { 46, 25, 2240, }, { 66, 30, 3400, },
					{ 66, 30, 3400, }, }, // 1
			{ { 1, 20, 110 }, { 9, 100, 320 }, { 18, 300, 800 }, { 24, 500, 1440 }, { 35, 1000, 2600, },
					{ 50, 2000, 3800, }, { 50, 2000, 3800, }, }, // 2
			{ { 1, 20, 65 }, { 7, 50, 100 }, { 17, 150, 330 }, { 25, 250, 850 }, { 35, 500, 1420, },
					{ 50, 1000, 3600, }, { 50, 1000, 3600, }, }, // 3
			{ { 10, 5, 200 }, { 20, 10, 550 }, { 30, 15, 890 }, { 40, 20, 1450 }, { 50, 25, 2000, },
					{ 60, 30, 3000, }, { 60, 30, 3000, }, }, // 4
			{ { 1, 20, 240 }, { 6, 50, 410 }, { 12, 100, 830 }, { 25, 400, 1350 }, { 36, 1000, 2540, },
					{ 50, 2000, 4300, }, { 50, 2000, 4300, }, }, // 5
	};

	/*
	 * 武器数据
	 */
	public static final int WuqiData[][][] = {
			{ { 5, 10, 100 }, { 11, 20, 290 }, { 19, 30, 745 }, { 28, 40, 1920 }, { 37, 50, 2700, },
					{ 50, 60, 4200, }, { 50, 60, 4200, }, }, // 0
			{ { 7, 40, 400 }, { 14, 120, 1200 }, { 21, 240, 2400, }, { 21, 240, 2400, }, }, // 1
			{ { 28, 220, 1100 }, { 35, 520, 2600 }, { 42, 800, 4000, }, { 42, 800, 4000, }, }, // 2
			{ { 49, 650, 3100, }, { 56, 1520, 6600 }, { 63, 3000, 9999, }, { 63, 3000, 9999, }, }, // 3
			{ { 999, 999, 9999 }, }, // 4
			{ { 998, 998, 9998 }, }, // 5
	};

	public static final int JingbiData[][] = { { 1, 2000, }, { 2, 5000, }, { 5, 20000, }, { 15, 50000, }, { 1, 6 }, { 1, 6 } };
}
