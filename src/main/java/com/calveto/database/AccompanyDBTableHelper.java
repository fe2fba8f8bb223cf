/*
 * Defines the SQLite accompany table of text key/value rows: onCreate runs the script built by
 * getCreateScript, and onUpgrade drops the table and recreates it, discarding its stored rows.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class AccompanyDBTableHelper implements DBTableHelper {
	public static final String TABLE_NAME = "accompany";
	public static final String ACCOMPANY_KEY = "accompany_key";
	public static final String ACCOMPANY_VALUE = "accompany_value";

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
		// No primary key or uniqueness constraint, so the same key can be stored more than once.
		String createTableSql = "CREATE TABLE " + tablename + " ("
				+ ACCOMPANY_KEY + " TEXT," + ACCOMPANY_VALUE + " TEXT)";
		return createTableSql;
	}

}
