/*
 * Describes the survey table, which stores each survey record with doctor, institute, department,
 * submarket, campaign and location fields, and creates it through getCreateScript. onUpgrade
 * ignores both version numbers, drops the table and calls onCreate, so all locally stored surveys
 * are deleted on any upgrade.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class SurveyDBTableHelper implements DBTableHelper {
	public static final String TABLE_NAME = "survey";
	/**
	 * LOCAL_ID maps to the column id, which is the INTEGER PRIMARY KEY; survey_id is a separate
	 * plain column that can repeat across rows.
	 */
	public static final String LOCAL_ID = "id";
	public static final String SURVEY_ID = "survey_id";
	public static final String DOCTOR_ID = "doctor_id";
	public static final String DOCTOR_NAME = "dortor_name";
	public static final String DOCTOR_DEGREE = "dortor_degree";
	/**
	 * The products and rx_campaigns columns are single TEXT values, so storing more than one id in
	 * either one means joining them into one string.
	 */
	public static final String PRODUCTS_ID = "products";
	public static final String SURVEY_TYPE = "survey_type";
	public static final String CLUSTER_NAME = "cluster_name";
	public static final String INSTITUTE_NAME = "institute_name";
	public static final String INSTITUTE_ID = "institute_id";
	public static final String CREATED_DATE = "created_date";
	public static final String MODIFIED_DATE = "modified_date";
	public static final String IMAGE_URL = "image_url";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";
	public static final String INSTITUTE_DEPARTMENT_NAME="inst_dept_name";
	public static final String INSTITUTE_DEPT_ID="institute_dept_id";
	public static final String  INSTITUTE_DEPT="institute_dept";
	public static final String TREATMENT_TYPE="treatment_type";
	public static final String SUBMARKET_ID="submarket_id";
	public static final String SUBMARKET_NAME="submarket_name";
	public static final String CAMPAIGN_ID="campaign_id";
	public static final String CAMPAIGN_DISPLAY_TEXT="campaign_display_text";
	public static final String SURVEY_SITE_ID="survey_site_id";
	public static final String RX_CAMPAIGN_ID="rx_campaigns";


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
		// Column order here differs from the field order, since inst_dept_name and rx_campaigns
		// come last, so code that reads by column index must follow this string, not the field
		// list. Latitude and longitude are DOUBLE, which SQLite gives REAL affinity.
		String CREATE_TABLE = "CREATE TABLE " + tablename + " (" + LOCAL_ID + " INTEGER PRIMARY KEY, " + SURVEY_ID + " INTEGER, " + DOCTOR_ID +
				" INTEGER, " + DOCTOR_NAME + " TEXT,"+DOCTOR_DEGREE+" TEXT," + PRODUCTS_ID + " TEXT," + SURVEY_TYPE + " TEXT," + CLUSTER_NAME + " TEXT," + INSTITUTE_NAME + " TEXT,"
				+ INSTITUTE_ID + " INTEGER, " + CREATED_DATE + " TEXT," + MODIFIED_DATE + " TEXT," + IMAGE_URL + " TEXT," + LATITUDE + " DOUBLE,"
				+ LONGITUDE + " DOUBLE," + INSTITUTE_DEPT_ID + " INTEGER, " + INSTITUTE_DEPT + " TEXT,"+TREATMENT_TYPE+" TEXT," + SUBMARKET_ID + " INTEGER, "
				+ SUBMARKET_NAME + " TEXT,"+CAMPAIGN_ID+" INTEGER,"+CAMPAIGN_DISPLAY_TEXT+" TEXT,"+SURVEY_SITE_ID+" INTEGER, "+INSTITUTE_DEPARTMENT_NAME+" TEXT, "+RX_CAMPAIGN_ID+" TEXT)";

		return CREATE_TABLE;
	}

}
