/*
 * Holds a flat speciality-to-brand mapping in SQLite. Each row carries a speciality code and name,
 * a department type and up to seven brand code and name pairs in fixed numbered columns. onCreate
 * executes getCreateScript's text, and onUpgrade drops the table and recreates it, so all rows go
 * on any version change.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class SpecialityBrandMatrixDBTableHelper implements DBTableHelper {
	public static final String TABLE_NAME = "speciality_brand_matrix";
	public static final String SPECIALITY_CODE="speciality_code";
	public static final String SPECIALITY_NAME="speciality_name";
	public static final String DEPARTMENT_TYPE="department_type";
	/**
	 * Brand slots are numbered 1 to 7; storing an eighth brand for one speciality needs a new
	 * column pair here and in getCreateScript.
	 */
	public static final String PRODUCT_BRAND_CODE1="product_brand_code1";
	public static final String PRODUCT_BRAND_NAME1="product_brand_name1";
	public static final String PRODUCT_BRAND_CODE2="product_brand_code2";
	public static final String PRODUCT_BRAND_NAME2="product_brand_name2";
	public static final String PRODUCT_BRAND_CODE3="product_brand_code3";
	public static final String PRODUCT_BRAND_NAME3="product_brand_name3";
	public static final String PRODUCT_BRAND_CODE4="product_brand_code4";
	public static final String PRODUCT_BRAND_NAME4="product_brand_name4";
	public static final String PRODUCT_BRAND_CODE5="product_brand_code5";
	public static final String PRODUCT_BRAND_NAME5="product_brand_name5";
	public static final String PRODUCT_BRAND_CODE6="product_brand_code6";
	public static final String PRODUCT_BRAND_NAME6="product_brand_name6";
	public static final String PRODUCT_BRAND_CODE7="product_brand_code7";
	public static final String PRODUCT_BRAND_NAME7="product_brand_name7";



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
		// No column is a primary key or unique, so the same speciality code can be inserted in
		// several rows and SQLite keeps every copy; all columns are TEXT, so brand codes stay
		// strings.
		String CREATE_TABLE = "CREATE TABLE " + tablename + " (" + SPECIALITY_CODE
				+ " TEXT," +
				SPECIALITY_NAME + " TEXT,"+DEPARTMENT_TYPE
				+ " TEXT,"
				+PRODUCT_BRAND_CODE1+" TEXT,"
				+PRODUCT_BRAND_NAME1+" TEXT,"
				+PRODUCT_BRAND_CODE2+" TEXT,"
				+PRODUCT_BRAND_NAME2+" TEXT,"
				+PRODUCT_BRAND_CODE3+" TEXT,"
				+PRODUCT_BRAND_NAME3+" TEXT,"
				+PRODUCT_BRAND_CODE4+" TEXT,"
				+PRODUCT_BRAND_NAME4+" TEXT,"
				+PRODUCT_BRAND_CODE5+" TEXT,"
				+PRODUCT_BRAND_NAME5+" TEXT,"
				+PRODUCT_BRAND_CODE6+" TEXT,"
				+PRODUCT_BRAND_NAME6+" TEXT,"
				+PRODUCT_BRAND_CODE7+" TEXT,"
				+PRODUCT_BRAND_NAME7+" TEXT)";
		return CREATE_TABLE;
	}

}
