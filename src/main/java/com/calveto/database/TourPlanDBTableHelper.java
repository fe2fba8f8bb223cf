/*
 * Stores one tour plan per row, split into a morning half and an evening half. Each half holds a
 * text, a market id, a tour plan type and a submarket type. onCreate builds the table from
 * getCreateScript; onUpgrade drops and rebuilds it whatever the versions are, so saved plans are
 * lost.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class TourPlanDBTableHelper implements DBTableHelper {
	public static final String TABLE_NAME = "tour_plan";
	public static final String ID = "local_id";
	/**
	 * plan_date has INTEGER affinity, so a value written as digits-only text such as "20" is
	 * stored as the integer 20 and sorts numerically.
	 */
	public static final String PLAN_DATE = "plan_date";
	public static final String MORNING = "morning";
	public static final String MORNING_MARKET_ID = "morning_market_id";
	public static final String EVENING = "evening";
	public static final String EVENING_MARKET_ID = "evening_market_id";
	public static final String MORNING_TOURPLAN_TYPE = "morning_tourplan_Type";
	public static final String EVENING_TOURPLAN_TYPE = "evening_tourplan_Type";
	public static final String MORNING_SUBMARKET_TYPE = "morning_submarket_Type";
	public static final String EVENING_SUBMARKET_TYPE = "evening_submarket_Type";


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
		// local_id is the only key, so nothing stops two rows from sharing one plan_date.
		String CREATE_TABLE = "CREATE TABLE " + tablename +
						" (" + ID + " INTEGER PRIMARY KEY, "
						+ PLAN_DATE + " INTEGER,"
						+MORNING + " TEXT,"
						+MORNING_MARKET_ID + " INTEGER,"
						+ EVENING + " TEXT,"
						+EVENING_MARKET_ID +" INTEGER,"
						+ MORNING_TOURPLAN_TYPE + " TEXT,"
						+ EVENING_TOURPLAN_TYPE +" TEXT,"
						+MORNING_SUBMARKET_TYPE +" TEXT,"
						+EVENING_SUBMARKET_TYPE+" TEXT)";
		return CREATE_TABLE;
	}

}
