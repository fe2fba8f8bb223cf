/*
 * Keeps one flat SQLite row per visitable institute. A row combines the institute's counts of
 * beds, patients, discharges, prescriptions and orders, its ids, codes and names for market, area,
 * depot, market division and department, and its ward, unit, door type, category and status text.
 * onCreate runs getCreateScript under TABLE_NAME. onUpgrade drops the table and calls onCreate
 * whatever the old and new versions are, so all rows are lost and must be written again.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class VisitableInstituteDBTableHelper implements DBTableHelper{
	public static final String TABLE_NAME = "visitable_institute";
	/**
	 * db_id is the only key column; institute_id, visitable_institute_id and the other ids are
	 * plain INTEGER columns, so the same institute can appear in many rows.
	 */
	public static final String DB_ID = "db_id";
	/**
	 * The ten columns from here to number_of_bed are INTEGER. SQLite stores digits-only text
	 * written to them as integers, and a value such as "12.5" as a REAL.
	 */
	public static final String DAILY_COMMITTED_FRESH_ORDER="daily_committed_fresh_order";
	public static final String DAILY_FRESH_ORDER="daily_fresh_order";
	public static final String NUMBER_OF_PD_DOCTOR="number_of_pd_doctor";
	public static final String COMMITTED_DAILY_DISCHARGE_PRESCRIPTION="committed_daily_discharge_prescription";
	public static final String DAILY_DISCHARGE_PRESCRIPTION="daily_discharge_prescription";
	public static final String COMMITTED_DAILY_PRESCRIPTION="committed_daily_prescription";
	public static final String TOTAL_DAILY_PRESCRIPTION="total_daily_prescription";
	public static final String NUMBER_OF_PATIENTS="number_of_patients";
	public static final String DAILY_DISCHARGE="daily_discharge";
	public static final String NUMBER_OF_BED="number_of_bed";
	public static final String INSTITUTE_ID = "institute_id";
	public static final String MARKET_ID = "market_id";
	public static final String AREA_ID = "area_id";
	public static final String DEPOT_ID = "depot_id";
	public static final String MARKET_DIVISION_ID = "market_division_id";
	public static final String DEPARTMENT_ID = "department_id";
	public static final String	VISITABLE_INSTITUTE_ID = "visitable_institute_id";
	public static final String INSTITUTE_NAME = "institute_name";
	public static final String INSTITUTE_CODE = "institute_code";
	public static final String DEPARTMENT_NAME="department_name";
	public static final String DEPARTMENT_CODE="department_code";
	public static final String MARKET_DIVISION_CODE="market_division_code";
	public static final String MARKET_CODE="market_code";
	public static final String AREA_CODE="area_code";
	public static final String DEPOT_CODE="depot_code";
	public static final String MARKET_DIVISION_NAME="market_division_name";
	public static final String AREA_NAME="area_name";
	public static final String DEPOT_NAME="depot_name";
	public static final String MARKET_NAME="market_name";
	public static final String DEPARTMENT_TYPE="department_type";
	public static final String WARD="ward";
	public static final String UNIT="unit";
	public static final String DOOR_TYPE="door_type";
	public static final String INSTITUTE_DEPARTMENT="institute_department";
	public static final String INSTITUTE_CATEGORY="institute_category";
	public static final String VISITABLE_INSTITUTE_NAME="visitable_institute_name";
	public static final String VISITABLE_INSTITUTE_CODE="visitable_institute_code";
	/**
	 * deleted, approved and active are TEXT, unlike the INTEGER is_active in products. A flag
	 * written as 1 is stored as the text "1", and a filter such as active = 1 still matches
	 * because SQLite converts the literal to text before comparing.
	 */
	public static final String DELETED="deleted";
	public static final String APPROVED="approved";
	public static final String ACTIVE="active";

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
		// Every constant above appears once in this script, in field order, with db_id first. A
		// new field must be added here as well. An existing table gains the new column only when
		// onUpgrade drops and rebuilds it, because CREATE TABLE does not alter a table that
		// already exists.
		String CREATE_TABLE = "CREATE TABLE " + tablename +
						" ("+DB_ID+" INTEGER PRIMARY KEY, "
						+ DAILY_COMMITTED_FRESH_ORDER + " INTEGER,"
						+ DAILY_FRESH_ORDER + " INTEGER,"
						+ NUMBER_OF_PD_DOCTOR + " INTEGER,"
						+ COMMITTED_DAILY_DISCHARGE_PRESCRIPTION + " INTEGER,"
						+ DAILY_DISCHARGE_PRESCRIPTION + " INTEGER,"
						+ COMMITTED_DAILY_PRESCRIPTION + " INTEGER,"
						+ TOTAL_DAILY_PRESCRIPTION + " INTEGER,"
						+ NUMBER_OF_PATIENTS + " INTEGER,"
						+ DAILY_DISCHARGE + " INTEGER,"
						+ NUMBER_OF_BED + " INTEGER,"
						+ INSTITUTE_ID + " INTEGER,"
					+MARKET_ID+ " INTEGER,"
					+AREA_ID+ " INTEGER,"
					+DEPOT_ID+ " INTEGER,"
					+MARKET_DIVISION_ID+ " INTEGER,"
					+DEPARTMENT_ID+ " INTEGER,"
					+VISITABLE_INSTITUTE_ID+ " INTEGER,"
					+INSTITUTE_NAME+ " TEXT,"
					+INSTITUTE_CODE+ " TEXT,"
					+ DEPARTMENT_NAME+ " TEXT,"
					+ DEPARTMENT_CODE+ " TEXT,"
					+ MARKET_DIVISION_CODE+ " TEXT,"
					+ MARKET_CODE+ " TEXT,"
					+ AREA_CODE+ " TEXT,"
					+ DEPOT_CODE+ " TEXT,"
					+ MARKET_DIVISION_NAME+ " TEXT,"
					+ AREA_NAME+ " TEXT,"
					+ DEPOT_NAME+ " TEXT,"
					+ MARKET_NAME+ " TEXT,"
					+ DEPARTMENT_TYPE+ " TEXT,"
					+ WARD + " TEXT,"
					+ UNIT + " TEXT,"
					+ DOOR_TYPE + " TEXT,"
					+ INSTITUTE_DEPARTMENT + " TEXT,"
					+ INSTITUTE_CATEGORY + " TEXT,"
					+ VISITABLE_INSTITUTE_NAME + " TEXT,"
					+ VISITABLE_INSTITUTE_CODE + " TEXT,"
					+ DELETED + " TEXT,"
					+ APPROVED + " TEXT,"
					+ ACTIVE + " TEXT)";

		return CREATE_TABLE;
	}

}
