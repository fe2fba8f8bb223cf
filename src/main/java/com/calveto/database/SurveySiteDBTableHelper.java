/*
 * Defines the survey_site table, which links each survey site to a depot. onCreate builds it, and
 * onUpgrade drops and rebuilds it on any version change.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class SurveySiteDBTableHelper implements DBTableHelper {
	public static final String TABLE_NAME = "survey_site";
	public static final String DB_ID = "db_id";
	public static final String SURVEY_SITE_ID = "survey_site_id";
	public static final String SURVEY_SITE_NAME = "survey_site_name";
	public static final String SURVEY_SITE_CODE = "survey_site_code";
	public static final String DEPOT_ID = "depot_id";
	public static final String DEPOT_NAME = "depot_name";
	public static final String DEPOT_CODE = "depot_code";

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
		// db_id is the INTEGER PRIMARY KEY, so SQLite fills it when it is omitted; survey_site_id
		// and depot_id are TEXT, so ordering by them sorts as text and "10" comes before "9".
		String CREATE_TABLE = "CREATE TABLE " + tablename +
						" ("+DB_ID+" INTEGER PRIMARY KEY, "
						+ SURVEY_SITE_ID + " TEXT,"
						+SURVEY_SITE_NAME + " TEXT,"
						+SURVEY_SITE_CODE + " TEXT,"
						+ DEPOT_ID + " TEXT,"
						+DEPOT_NAME +" TEXT,"
						+DEPOT_CODE+" TEXT)";
		return CREATE_TABLE;
	}

}
