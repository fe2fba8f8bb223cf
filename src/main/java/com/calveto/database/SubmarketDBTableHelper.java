/*
 * Defines a five-column submarket table and rebuilds it from scratch whenever onUpgrade runs,
 * whatever the version numbers.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class SubmarketDBTableHelper implements DBTableHelper {
	public static final String TABLE_NAME = "submarket";
	public static final String SUBMARKET_ID = "submarket_id";
	public static final String CODE = "code";
	public static final String SERIAL = "serial";
	public static final String DISPLAY_CODE = "display_code";
	public static final String SUBMARKET_NAME = "submarket_name";

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(getCreateScript(TABLE_NAME));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	@Override
	public String getCreateScript(String tablename) {
		// submarket_id is a plain INTEGER column, not a primary key, so repeated inserts of one
		// submarket leave duplicate rows, each with its own hidden rowid.
		String CREATE_TABLE = "CREATE TABLE " + tablename + " (" + SUBMARKET_ID + " INTEGER, " + CODE + " TEXT," + SERIAL + " TEXT,"+ DISPLAY_CODE + " TEXT,"+ SUBMARKET_NAME + " TEXT)";
		return CREATE_TABLE;
	}


}
