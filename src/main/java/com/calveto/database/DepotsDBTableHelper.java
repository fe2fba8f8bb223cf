/*
 * Describes the Depots table: column constants and a CREATE script keyed by an integer depot_id,
 * with code, name, short code and serial stored as text. onCreate creates it under TABLE_NAME, and
 * onUpgrade drops and recreates it, losing the stored depots.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class DepotsDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "Depots";

    public static final String DEPOT_ID = "depot_id";
    public static final String CODE = "code";
    public static final String DEPOT_NAME = "depot_name";
    public static final String SHORT_CODE = "short_code";
    /**
     * serial is stored as TEXT, so ordering by it compares strings: "10" sorts before "9".
     */
    public static final String SERIAL = "serial";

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
        String createTableSql = "CREATE TABLE " + tablename + " (" + DEPOT_ID + " INTEGER PRIMARY KEY, "
                + CODE + " TEXT,"
                + DEPOT_NAME + " TEXT,"
                + SHORT_CODE + " TEXT,"
                + SERIAL + " TEXT"
                + ")";
        return createTableSql;
    }
}
