/*
 * Defines the SQLite products table and builds it. onCreate runs the CREATE TABLE text from
 * getCreateScript. onUpgrade ignores both version numbers, drops the table and calls onCreate, so
 * every stored product row is lost on upgrade.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class ProductsDBTableHelper implements DBTableHelper {
	public static final String TABLE_NAME = "products";
	public static final String PRODUCT_ID = "product_id";
	public static final String IS_APPROVED = "is_approved";
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String MRP = "MRP";
	public static final String PACK = "pack";
	public static final String TP = "TP";
	public static final String IS_ACTIVE = "is_active";
	public static final String STOCK="stock";
	public static final String BOX_RX="box_rx";
	public static final String DEPARTMENT_TYPE="department_type";
	public static final String PRODUCT_BRAND_ID="product_brand_id";
	public static final String PRODUCT_BRAND_CODE="product_brand_CODE";


	@Override
	public void onCreate(SQLiteDatabase db) {
		// CREATE TABLE here has no IF NOT EXISTS, so this throws if the table already exists;
		// onUpgrade drops the table first so that this call succeeds.
		db.execSQL(getCreateScript(TABLE_NAME));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	@Override
	public String getCreateScript(String tablename) {
		// product_id is INTEGER PRIMARY KEY, so SQLite makes it the rowid and assigns one when an
		// insert leaves it out; the DOUBLE columns get REAL affinity.
		String CREATE_TABLE = "CREATE TABLE " + tablename + " (" + PRODUCT_ID
				+ " INTEGER PRIMARY KEY, " +
				IS_APPROVED + " INTEGER," +
				CODE + " TEXT," +	NAME
				+ " TEXT," + MRP + " DOUBLE," + PACK + " TEXT,"+ TP + " DOUBLE," +
				IS_ACTIVE + " INTEGER,"
				+STOCK+ " TEXT,"
				+BOX_RX+" DOUBLE,"
				+DEPARTMENT_TYPE+" TEXT,"
				+PRODUCT_BRAND_ID+" INTEGER,"
				+PRODUCT_BRAND_CODE+" TEXT)";
		return CREATE_TABLE;
	}

}
