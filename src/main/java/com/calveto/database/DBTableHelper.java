/*
 * Contract each table helper implements: create its table, rebuild it on upgrade, and build its
 * CREATE statement.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public interface DBTableHelper {
    public void onCreate(SQLiteDatabase db);
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    public String getCreateScript(String tablename);
}
