/*
 * Defines the Institutes table: an integer institute_id key with code, name and address stored as
 * text. onCreate creates it from getCreateScript under TABLE_NAME, and onUpgrade drops and
 * recreates it, clearing its rows.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class InstitutesDBTableHelper implements DBTableHelper {

    /**
     * SQLite treats table names case-insensitively, so Institutes and institutes refer to the same
     * table.
     */
    public static final String TABLE_NAME = "Institutes";

    public static final String INSTITUTE_ID = "institute_id";
    public static final String CODE = "code";
    public static final String INSTITUTE_NAME = "institute_name";
    public static final String ADDRESS = "address";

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
        String createTableSql = "CREATE TABLE " + tablename + " (" + INSTITUTE_ID + " INTEGER PRIMARY KEY, "
                + CODE + " TEXT,"
                + INSTITUTE_NAME + " TEXT,"
                + ADDRESS + " TEXT"
                + ")";
        return createTableSql;
    }
}
