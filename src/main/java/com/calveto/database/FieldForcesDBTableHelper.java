/*
 * Declares the field_forces table, with an integer field_force_id key and text full_name and email
 * columns. onCreate creates it from getCreateScript, and onUpgrade drops and rebuilds it, so an
 * upgrade leaves it empty.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class FieldForcesDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "field_forces";

    public static final String FIELD_FORCE_ID = "field_force_id";
    public static final String FULL_NAME = "full_name";
    public static final String EMAIL = "email";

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
        // INTEGER PRIMARY KEY makes field_force_id an alias of SQLite's rowid, so an insert that
        // leaves it out gets the next id.
        String createTableSql = "CREATE TABLE " + tablename + " (" + FIELD_FORCE_ID + " INTEGER PRIMARY KEY, "
                + FULL_NAME + " TEXT,"
                + EMAIL + " TEXT"
                + ")";
        return createTableSql;
    }
}
