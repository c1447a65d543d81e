/*
 * Builds the game's three SQLite tables and seeds their starting rows. create() runs all three
 * CREATE TABLE statements first and only then inserts defaults, since each insertDef writes into a
 * table that must already exist. Each nested class pairs a table's name and schema with its column
 * keys. These keys must stay identical to the same-named classes in DBUtil, which read and update
 * the same tables.
 */
package com.game.datas;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class DBCreater {

	/**
	 * Expects a database without these tables; CREATE TABLE with no IF NOT EXISTS throws if a
	 * table is already there.
	 */
	static public void create(SQLiteDatabase db) {
		// 主数据表
		db.execSQL(Tab_Main.SQL_CREATE);
		// 道具数据表
		db.execSQL(Tab_Prop.SQL_CREATE);
		// 关卡数据表
		db.execSQL(Tab_Gate.SQL_CREATE);

		Tab_Main.insertDef(db);
		Tab_Prop.insertDef(db);
		Tab_Gate.insertDef(db);
	}

	// 主数据表
	public static final class Tab_Main {
		public static final String NAME = "main";
		public static final String SQL_CREATE = "CREATE TABLE "
				+ NAME
				+ " (_id INTEGER primary key autoincrement, totalGold INTEGER, babyLevel INTEGER, yaLevel INTEGER, hp INTEGER, mp INTEGER, atk INTEGER)";
		public static final String f_totalGold = "totalGold";
		public static final String f_babyLevel = "babyLevel";
		public static final String f_yaLevel = "yaLevel";
		public static final String f_hp = "hp";
		public static final String f_mp = "mp";
		public static final String f_atk = "atk";

		/**
		 * Inserts the one main row. On a fresh table autoincrement gives it _id 1, the row that
		 * DBUtil reads and writes through the filter _id=1.
		 */
		public static void insertDef(SQLiteDatabase db) {
			ContentValues v = new ContentValues();
			v.put(f_totalGold, GameDatas.DEF_GOLD);
			v.put(f_babyLevel, 1);
			v.put(f_yaLevel, 1);
			v.put(f_hp, GameDatas.DEF_HP);
			v.put(f_mp, GameDatas.DEF_MP);
			v.put(f_atk, GameDatas.DEF_ATK);
			db.insert(NAME, null, v);
		}
	}

	// 道具数据表
	public static final class Tab_Prop {
		public static final String NAME = "prop";
		public static final String SQL_CREATE = "CREATE TABLE " + NAME
				+ " (_id INTEGER primary key autoincrement, page INTEGER, pindex INTEGER, maxLevel INTEGER, level INTEGER, equipped INTEGER)";
		public static final String f_page = "page";// 页号
		public static final String f_index = "pindex";// 顺序
		public static final String f_maxLevel = "maxLevel";// 最大等级
		public static final String f_level = "level";// 当前等级
		public static final String f_equipped = "equipped";// 是否装备

		/**
		 * Seeds 18 rows, pages 0 to 2 by indices 0 to 5, each with maxLevel 6 and not equipped.
		 * Only page 0 index 0 starts at level 1; the rest start at 0.
		 */
		public static void insertDef(SQLiteDatabase db) {
			ContentValues v = new ContentValues();
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 6; j++) {
					v.clear();
					v.put(f_page, i);
					v.put(f_index, j);
					v.put(f_maxLevel, 6);
					if (i == 0 && j == 0)
						v.put(f_level, 1);
					else
						v.put(f_level, 0);
					v.put(f_equipped, 0);
					db.insert(NAME, null, v);
				}
			}
		}
	}

	// 关卡数据表
	public static final class Tab_Gate {
		public static final String NAME = "gate";
		public static final String SQL_CREATE = "CREATE TABLE " + NAME
				+ " (_id INTEGER primary key autoincrement, scene INTEGER, gate INTEGER, gold INTEGER, star INTEGER)";
		public static final String F_SCENE = "scene";
		public static final String F_INDEX = "gate";
		public static final String F_GOLD = "gold";
		public static final String F_STAR = "star";

		/**
		 * Seeds 63 rows, scenes 1 to 7 by gates 1 to 9, numbered from 1 so that DBUtil.readScene
		 * can turn a gate into an array slot by subtracting 1.
		 */
		public static void insertDef(SQLiteDatabase db) {
			ContentValues v = new ContentValues();
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 9; j++) {
					v.clear();
					v.put(F_SCENE, i + 1);
					v.put(F_INDEX, j + 1);
					v.put(F_GOLD, 0);
					v.put(F_STAR, 0);
					db.insert(NAME, null, v);
				}
			}
		}
	}
}
