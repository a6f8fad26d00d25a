/*
 * Opens the riddles database through SQLiteAssetHelper, which ships it as a prebuilt file named
 * DB_NAME in the app's assets. It also holds the table and column names that DBAdapter queries.
 */
package com.sellalix.tiriddles.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DB extends SQLiteAssetHelper {

	private static final String DB_NAME = "ti_riddles.db";
	
	private static final int DB_VERSION = 1;
	
	public static final String TBL_TI_RIDDLES = "tbl_ti_riddles";
	
	public static final String COL_ID     = "_id";
	public static final String COL_RIDDLE = "riddle";
	public static final String COL_ANS    = "answer";
	public static final String COL_FAVO   = "favo";
	
	/**
	 * Order matters: getRiddle reads these columns by index 0 to 3.
	 */
	public static String[] allRiddleColumns = {
		COL_ID, COL_RIDDLE, COL_ANS, COL_FAVO
	};

	public DB(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		
	}
}
