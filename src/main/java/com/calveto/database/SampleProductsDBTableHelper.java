/*
 * Creates a four-column SQLite table for sample products; onUpgrade drops and recreates it, so an
 * upgrade from any version empties it.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class SampleProductsDBTableHelper implements DBTableHelper {
	public static final String TABLE_NAME = "sample_products";
	public static final String PRODUCT_ID = "product_id";
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String PACK = "pack";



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
		// The tablename argument lets the same column list build a table under another name;
		// onCreate always passes TABLE_NAME.
		String CREATE_TABLE = "CREATE TABLE " + tablename + " (" + PRODUCT_ID
				+ " INTEGER PRIMARY KEY, " +
				CODE + " TEXT," +	NAME
				+ " TEXT,"
				+PACK+" TEXT)";
		return CREATE_TABLE;
	}

}
