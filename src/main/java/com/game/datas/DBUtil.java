/*
 * Opens the game's SQLite save file and moves data between it and the static fields of GameDatas
 * and Gate objects. The constructor opens the database at once, so on first use SQLiteOpenHelper
 * calls onCreate, which hands off to DBCreater to build and seed the tables. Readers query with
 * column lists whose order fixes the cursor index each value is read from. Writers fill one shared
 * ContentValues that is cleared at the start of every call. checkDB separately copies a bundled
 * database from the assets into the database path when no file exists there yet.
 */
package com.game.datas;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBUtil extends SQLiteOpenHelper {
	public static final class Tab_Gate {
		public static final String NAME = "gate";
		public static final String SQL1 = "scene=? and gate=?";
		public static final String SQL2 = "scene=?";
		public static final String F_SCENE = "scene";
		public static final String F_INDEX = "gate";
		public static final String F_GOLD = "gold";
		public static final String F_STAR = "star";
		/**
		 * Order fixes the cursor indices in readGate: gold at 0, star at 1.
		 */
		public static final String cols[] = { F_GOLD, F_STAR };
		/**
		 * readScene reads the gate number at 0, gold at 1 and star at 2.
		 */
		public static final String cols2[] = { F_INDEX, F_GOLD, F_STAR };
	}

	public static final class Tab_Main {
		public static final String NAME = "main";
		public static final String f_totalGold = "totalGold";
		public static final String f_babyLevel = "babyLevel";
		public static final String f_yaLevel = "yaLevel";
		public static final String f_hp = "hp";
		public static final String f_mp = "mp";
		public static final String f_atk = "atk";

		/**
		 * readMain() copies cursor columns 0 to 5 into GameDatas in exactly this order.
		 */
		static final String colsMain[] = { f_totalGold, f_babyLevel, f_yaLevel, f_hp, f_mp, f_atk };
	}

	public static final class Tab_Prop {
		public static final String NAME = "prop";
		public static final String f_page = "page";// 页号
		public static final String f_index = "pindex";// 顺序
		public static final String f_maxLevel = "maxLevel";// 最大等级
		public static final String f_level = "level";// 当前等级
		public static final String f_equipped = "equipped";// 是否装备

		/**
		 * level comes before maxLevel here, so readProp stores level in slot 0 and maxLevel in
		 * slot 1 of each PropLevel entry.
		 */
		public static final String[] cols = { f_page, f_index, f_level, f_maxLevel, f_equipped };
	}

	private static final String DB_NAME = "game.db";

	public DBUtil(Context context) {
		super(context, DB_NAME, null, 1);
		// Opening in the constructor fires onCreate the first time the file is created and leaves
		// db ready for every method below.
		db = getReadableDatabase();
	}

	/**
	 * Shared by every writer; each one clears it first so keys from an earlier call are not
	 * written again.
	 */
	ContentValues v = new ContentValues();
	private SQLiteDatabase db;

	@Override
	public void onCreate(SQLiteDatabase db) {
		DBCreater.create(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public  void resetAllGate() {
		v.clear();
		v.put(Tab_Gate.F_GOLD, 0);
		v.put(Tab_Gate.F_STAR, 0);
		// No where clause, so gold and star drop to 0 in every gate row.
		db.update(Tab_Gate.NAME, v, null, null);
	}

	/** 保存指定关卡 */
	public void saveGate(int scene_index, int gate_index, Gate g) {
		v.clear();
		v.put(Tab_Gate.F_GOLD, g.goldGet);
		v.put(Tab_Gate.F_STAR, g.starGet);
		int ret = db.update(Tab_Gate.NAME, v, Tab_Gate.SQL1, new String[] { String.valueOf(scene_index),
				String.valueOf(gate_index) });
		// update returns the matched row count; 0 means no row has that scene and gate pair, and
		// the save is only logged.
		if (ret <= 0) {
			Log.e("Zalnoren", "save gatedata fal! (" + scene_index + ", " + gate_index + ")");
		}
	}

	/** 读取指定关卡 */
	public void readGate(int scene_index, int index, Gate gate) {
		// Flattens scene and gate into one number, nine gates per scene: scene 2, gate 3 gives
		// 1*9+3 = 12.
		gate.index = (scene_index - 1) * 9 + index;

		Cursor cursor = db.query(Tab_Gate.NAME, Tab_Gate.cols, Tab_Gate.SQL1, new String[] {
				String.valueOf(scene_index), String.valueOf(index) }, null, null, null);
		int resultCounts = cursor.getCount();
		// With no matching row the gate reads as 0 gold and 0 stars rather than keeping its old
		// values.
		if (resultCounts == 0 || !cursor.moveToFirst()) {
			gate.goldGet = 0;
			gate.starGet = 0;
			cursor.close();
		} else {
			gate.goldGet = cursor.getInt(0);
			gate.starGet = cursor.getInt(1);
			cursor.close();
		}
	}

	/** 读取指定场景关卡信息 数组顺序 0～8 */
	public void readScene(int scene_index, Gate[] gates) {
		// Expects gates to hold at least nine non-null Gate objects. Rows fill slots in place, and
		// slots without a row keep their values.
		Cursor cursor = db.query(Tab_Gate.NAME, Tab_Gate.cols2, Tab_Gate.SQL2, new String[] {
				String.valueOf(scene_index) }, null, null, null);
		int resultCounts = cursor.getCount();
		if (resultCounts == 0 || !cursor.moveToFirst()) {
			// 没数据
			cursor.close();
		} else {
			// 有数据
			for (int i = 0; i < resultCounts; i++) {
				// The gate column is 1-based, so gate 1 lands in slot 0 and gate 9 in slot 8.
				int rp = cursor.getInt(0) - 1;
				gates[rp].goldGet = cursor.getInt(1);
				gates[rp].starGet = cursor.getInt(2);
				cursor.moveToNext();
			}
			cursor.close();
		}
	}

	/** 保存主数据 */
	public void saveMain(String f, int v1) {
		v.clear();
		v.put(f, v1);

		// Updates only the column named by f, in the row with _id 1.
		db.update(Tab_Main.NAME, v, "_id=1", null);
	}

	/** 保存主数据 */
	public void saveMain() {
		v.clear();
		v.put(Tab_Main.f_totalGold, GameDatas.TOTAL_GOLD);
		v.put(Tab_Main.f_babyLevel, GameDatas.LEVEL_BOY);
		v.put(Tab_Main.f_yaLevel, GameDatas.LEVEL_GIRL);
		v.put(Tab_Main.f_hp, GameDatas.HP_FULL);
		v.put(Tab_Main.f_mp, GameDatas.MP_FULL);
		v.put(Tab_Main.f_atk, GameDatas.ATK_BASE);

		// No filter, so every main row gets the current GameDatas values; DBCreater seeds just
		// one.
		db.update(Tab_Main.NAME, v, null, null);
	}

	/** 读取主数据 */
	public int readMain(String f) {
		Cursor cursor = db.query(Tab_Main.NAME, new String[] { f }, "_id=1", null, null, null, null);
		int resultCounts = cursor.getCount();
		if (resultCounts == 0 || !cursor.moveToFirst()) {
			// 没数据
			cursor.close();
			// A missing row reads as 0 for any column.
			return 0;
		} else {
			int v = cursor.getInt(0);
			cursor.close();
			return v;
		}
	}

	/** 读取主数据 */
	public void readMain() {
		Cursor cursor = db.query(Tab_Main.NAME, Tab_Main.colsMain, "_id=1", null, null, null, null);
		int resultCounts = cursor.getCount();
		if (resultCounts == 0 || !cursor.moveToFirst()) {
			// 没数据
			cursor.close();
		} else {
			GameDatas.TOTAL_GOLD = cursor.getInt(0);
			GameDatas.LEVEL_BOY = cursor.getInt(1);
			GameDatas.LEVEL_GIRL = cursor.getInt(2);
			GameDatas.HP_FULL = cursor.getInt(3);
			GameDatas.MP_FULL = cursor.getInt(4);
			GameDatas.ATK_BASE = cursor.getInt(5);
			cursor.close();
		}
	}

	/** 保存TOTAL_GOLD */
	public void saveTotalGold(int gold) {
		saveMain(Tab_Main.f_totalGold, gold);
	}

	/** 保存PropDatas */
	public void saveProp() {
		// Writes level from slot 0 and equipped from slot 2 for pages 0 to 2; maxLevel in slot 1
		// is not written back.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 6; j++) {
				v.clear();
				v.put(Tab_Prop.f_level, GameDatas.PropLevel[i][j][0]);
				v.put(Tab_Prop.f_equipped, GameDatas.PropLevel[i][j][2]);
				db.update(Tab_Prop.NAME, v, "page=" + i + " and " + Tab_Prop.f_index + "=" + j, null);
			}
		}
	}

	/** 读取PropDatas */
	public void readProp() {
		Cursor cursor = db.query(Tab_Prop.NAME, Tab_Prop.cols, null, null, null, null, null);
		int resultCounts = cursor.getCount();
		if (resultCounts == 0 || !cursor.moveToFirst()) {
			// 没数据
			cursor.close();
		} else {
			// 有数据
			for (int i = 0; i < resultCounts; i++) {
				int p = cursor.getInt(0);
				int pindex = cursor.getInt(1);

				// Each stored int is cast to byte to fit PropLevel.
				GameDatas.PropLevel[p][pindex][0] = (byte) cursor.getInt(2);
				GameDatas.PropLevel[p][pindex][1] = (byte) cursor.getInt(3);
				GameDatas.PropLevel[p][pindex][2] = (byte) cursor.getInt(4);

				cursor.moveToNext();
			}
			cursor.close();
		}
	}

	/**
	 * Makes the database directory if needed. Then, only when game.db is absent, it streams
	 * assets/data/game.db into it in 8192-byte chunks.
	 */
	public static void checkDB(Context cxt) {
		File dir = cxt.getDatabasePath(DB_NAME).getParentFile();
		if (!dir.exists()) {
			dir.mkdir();
		}

		File f = cxt.getDatabasePath(DB_NAME);
		if (!f.exists()) {
			// 从assets复制数据库
			AssetManager am = cxt.getAssets();
			byte[] content = null;

			InputStream is = null;
			FileOutputStream fos = null;
			try {
				f.createNewFile();
				is = am.open("data/" + DB_NAME);
				fos = new FileOutputStream(f);
				content = new byte[8192];
				for (int n; (n = is.read(content)) > 0;)
					fos.write(content, 0, n);
				content = null;
			} catch (IOException e) {
				// An IOException is only logged, and checkDB returns normally either way.
				Log.e("Zalnoren", "release database err." + e.getMessage());
			} finally {
				try {
					if (is != null) {
						is.close();
					}
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
				}
			}
		}
	}
}
