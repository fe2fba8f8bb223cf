/*
 * Holds the Prescription_campaign schema: an integer campaign id key with text product id, product
 * code, product name, campaign name and display text. onCreate runs the CREATE script under
 * TABLE_NAME, and onUpgrade drops and recreates the table, clearing the stored campaigns.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class PrescriptionCampaignDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "Prescription_campaign";

    public static final String PRESCRIPTION_CAMPAIGN_ID = "prescription_campaign_id";
    /**
     * product_id is stored with TEXT affinity here, unlike the INTEGER product_id key of
     * competitor_products.
     */
    public static final String PRODUCT_ID = "product_id";
    public static final String PRODUCT_CODE = "product_code";
    public static final String PRODUCT_NAME = "product_name";
    public static final String CAMPAIGN_NAME = "campaign_name";
    public static final String CAMPAIGN_DISPLAY_TEXT = "campaign_display_text";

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
        String createTableSql = "CREATE TABLE " + tablename + " (" + PRESCRIPTION_CAMPAIGN_ID + " INTEGER PRIMARY KEY, "
                + PRODUCT_ID + " TEXT,"
                + PRODUCT_CODE + " TEXT,"
                + PRODUCT_NAME + " TEXT,"
                + CAMPAIGN_NAME + " TEXT,"
                + CAMPAIGN_DISPLAY_TEXT + " TEXT"
                + ")";
        return createTableSql;
    }
}
