/*
 * Defines the SQLite schema for competitor products: column-name constants that other code can use
 * when reading and writing rows, plus the statement that creates the table. onCreate runs the
 * script from getCreateScript under TABLE_NAME, and onUpgrade drops the table and rebuilds it, so
 * its rows are lost on any version change.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class CompetirotProductsDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "competitor_products";

    public static final String PRODUCT_ID = "product_id";
    public static final String CODE = "code";
    public static final String PRODUCT_NAME = "product_name";
    public static final String MAX_RETAIL_PRICE = "max_retail_price";
    /**
     * The SQL column name is the string value tradePrice, in camel case, so queries must use that
     * exact name.
     */
    public static final String TRADE_PRICE = "tradePrice";
    public static final String PACK = "pack";
    public static final String PHARMACY_ID = "pharmacy_id";
    public static final String PRODUCT_BRAND = "product_brand";
    public static final String PRODUCT_TYPE = "product_type";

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
        // For TABLE_NAME this yields "CREATE TABLE competitor_products (product_id INTEGER PRIMARY
        // KEY, code TEXT,product_name TEXT,...)"; the DOUBLE columns get REAL affinity in SQLite.
        String createTableSql = "CREATE TABLE " + tablename + " (" + PRODUCT_ID + " INTEGER PRIMARY KEY, "
                + CODE + " TEXT,"
                + PRODUCT_NAME + " TEXT,"
                + MAX_RETAIL_PRICE + " DOUBLE,"
                + TRADE_PRICE + " DOUBLE,"
                + PACK + " TEXT,"
                + PHARMACY_ID + " INTEGER,"
                + PRODUCT_BRAND + " TEXT,"
                + PRODUCT_TYPE + " TEXT"
                + ")";
        return createTableSql;
    }
}
