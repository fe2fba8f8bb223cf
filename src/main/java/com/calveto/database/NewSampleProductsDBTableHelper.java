/*
 * Provides the new_sample_products schema: an integer sample_ppm_id key, an integer code, and text
 * name, brand_code, sub_inv_code and total_qty columns. onCreate creates the table under
 * TABLE_NAME, and onUpgrade drops and recreates it.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class NewSampleProductsDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "new_sample_products";

    public static final String SAMPLE_PPM_ID = "sample_ppm_id";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String BRAND_CODE = "brand_code";
    public static final String SUB_INV_CODE = "sub_inv_code";
    /**
     * total_qty is TEXT, so sums or numeric comparisons on it need a cast such as CAST(total_qty
     * AS INTEGER).
     */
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
                + BRAND_CODE + " TEXT,"
                + SUB_INV_CODE + " TEXT,"
                + TOTAL_QTY + " TEXT"
                + ")";
        return createTableSql;
    }
}
