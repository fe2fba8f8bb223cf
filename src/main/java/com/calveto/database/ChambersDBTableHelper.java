/*
 * Defines the SQLite chambers table that ties each chamber row to a doctor through doctor_id;
 * onUpgrade drops the table and rebuilds it through onCreate, losing its stored rows.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class ChambersDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "chambers";

    public static final String DOCTOR_ID = "doctor_id";
    public static final String CHAMBER_ID = "chamber_id";
    public static final String NAME = "name";
    public static final String ADDRESS = "address";
    public static final String LONGITUDE = "logitude";
    public static final String LATITUDE = "latitude";
    public static final String MOBILE = "mobile";
    public static final String PHONE = "phone";
    public static final String CHAMBER_IMAGE_URL = "image_url";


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
        // No column is a key and nothing is unique, so one doctor_id can have many chamber rows
        // and an identical row can be stored twice. Coordinates use DOUBLE, while mobile and phone
        // numbers are TEXT, which keeps leading zeros and plus signs intact.
        String createTableSql = "CREATE TABLE " + tablename + " ("
                + DOCTOR_ID + " INTEGER, "
                + CHAMBER_ID + " INTEGER, "
                + NAME + " TEXT,"
                + ADDRESS + " TEXT,"
                + LONGITUDE + " DOUBLE,"
                + LATITUDE + " DOUBLE,"
                + MOBILE + " TEXT,"
                + PHONE + " TEXT,"
                + CHAMBER_IMAGE_URL + " TEXT"
                + ")";
        return createTableSql;
    }
}
