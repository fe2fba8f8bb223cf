/*
 * Defines the product_brand lookup table: an integer product_brand_id key with text code and name
 * columns. onCreate creates it under TABLE_NAME, and onUpgrade drops and recreates it, so brands
 * must be loaded again after an upgrade.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class ProductBrandDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "product_brand";

    public static final String PRODUCT_BRAND_ID = "product_brand_id";
    public static final String PRODUCT_BRAND_CODE = "product_brand_code";
    public static final String PRODUCT_BRAND_NAME = "product_brand_name";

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
        // For TABLE_NAME this yields "CREATE TABLE product_brand (product_brand_id INTEGER PRIMARY
        // KEY, product_brand_code TEXT,product_brand_name TEXT)".
        String createTableSql = "CREATE TABLE " + tablename + " (" + PRODUCT_BRAND_ID + " INTEGER PRIMARY KEY, "
                + PRODUCT_BRAND_CODE + " TEXT,"
                + PRODUCT_BRAND_NAME + " TEXT"
                + ")";
        return createTableSql;
    }
}
