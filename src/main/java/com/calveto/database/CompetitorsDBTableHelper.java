/*
 * Declares the competitors table, with competitor_id as the integer primary key and text name and
 * code columns. onUpgrade drops the table and calls onCreate, so an upgrade empties it.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class CompetitorsDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "competitors";

    public static final String COMPETITOR_ID = "competitor_id";
    public static final String COMPETITOR_NAME = "competitor_name";
    public static final String CODE = "code";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets the drop succeed when the table was never created; oldVersion and
        // newVersion are not consulted.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }


    @Override
    public String getCreateScript(String tablename) {
        String createTableSql = "CREATE TABLE " + tablename + " (" + COMPETITOR_ID + " INTEGER PRIMARY KEY, "
                + COMPETITOR_NAME + " TEXT,"
                + CODE + " TEXT"
                + ")";
        return createTableSql;
    }
}
