/*
 * Builds the SQLite table for promotional products. onUpgrade drops it and reruns onCreate
 * whatever the versions are, which discards its rows.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class PromotionalProductsDBTableHelper implements DBTableHelper {
	public static final String TABLE_NAME = "promotional_products";
	public static final String PRODUCT_ID = "product_id";
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String PACK = "pack";
	public static final String PRODUCT_BRAND_CODE = "product_brand_code";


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
		// Unlike the products table, code is declared INTEGER here, so SQLite's integer affinity
		// stores a code written as digits-only text as an integer.
		String CREATE_TABLE = "CREATE TABLE " + tablename + " (" + PRODUCT_ID
				+ " INTEGER PRIMARY KEY, " +
				CODE + " INTEGER, "+NAME
				+ " TEXT, "
				+PACK+" TEXT, "
				+PRODUCT_BRAND_CODE +" TEXT)";
		return CREATE_TABLE;
	}

}
