/*
 * Holds the schema for Institutes_dept, a two-column table pairing an integer department id with
 * its text name. onCreate runs the CREATE script under TABLE_NAME, and onUpgrade drops and
 * recreates the table.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class InstituteDeptDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "Institutes_dept";

    public static final String INSTITUTE_DEPT_ID = "institute_department_id";
    public static final String INSTITUTE_DEPT_NAME = "institute_department_name";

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
        // For TABLE_NAME this yields "CREATE TABLE Institutes_dept (institute_department_id
        // INTEGER PRIMARY KEY, institute_department_name TEXT)".
        String createTableSql = "CREATE TABLE " + tablename + " (" + INSTITUTE_DEPT_ID + " INTEGER PRIMARY KEY, "
                + INSTITUTE_DEPT_NAME + " TEXT"
                + ")";
        return createTableSql;
    }
}
