/*
 * Describes new_ppm_products, with the same six columns and types as
 * NewSampleProductsDBTableHelper: an integer sample_ppm_id key and code, and text name,
 * brand_code, sub_inv_code and total_qty. onCreate creates the table under TABLE_NAME, and
 * onUpgrade drops and recreates it.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class PPMProductsDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "new_ppm_products";

    /**
     * The column names match the sample helper's, but the rows live in a separate table, so the
     * same sample_ppm_id can appear in both.
     */
    public static final String SAMPLE_PPM_ID = "sample_ppm_id";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String BRAND_CODE = "brand_code";
    public static final String SUB_INV_CODE = "sub_inv_code";
    public static final String TOTAL_QTY = "total_qty";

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
        String createTableSql = "CREATE TABLE " + tablename + " (" + SAMPLE_PPM_ID + " INTEGER PRIMARY KEY, "
                + CODE + " INTEGER,"
                + NAME + " TEXT,"
                + BRAND_CODE +" TEXT,"
                + SUB_INV_CODE +" TEXT,"
                + TOTAL_QTY +" TEXT"
                + ")";
        return createTableSql;
    }
}
