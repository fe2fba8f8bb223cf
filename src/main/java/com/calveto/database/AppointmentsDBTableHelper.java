/*
 * Defines the SQLite appointments table for doctor visits: the public constants name each column,
 * getCreateScript assembles the CREATE TABLE statement for a given table name, and onCreate
 * executes it. onUpgrade drops the table and recreates it, so every version upgrade discards saved
 * appointment rows. Product, quantity and visitor columns are TEXT, so any list kept in one of
 * them has to be encoded into a single string by the code that writes it.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class AppointmentsDBTableHelper implements DBTableHelper {
	public static final String TABLE_NAME = "appointments";
	public static final String LOCAL_ID = "id";
	public static final String APPOINTMENT_ID = "appointment_id";
	public static final String DOCTOR_ID = "doctor_id";
	/**
	 * These strings are the stored column names; changing one reaches existing databases only
	 * after onUpgrade rebuilds the table, which needs a higher database version.
	 */
	public static final String DOCTOR_NAME = "dortor_name";
	public static final String DOCTOR_DEGREE = "dortor_degree";
	public static final String PRODUCTS_ID = "products";
	public static final String SAMPLE_PRODUCTS_ID = "sample_products";
	public static final String SAMPLE_PRODUCTS_QTY = "sample_product_qty";
	public static final String PROMOTIONAL_PRODUCTS_ID = "promotional_products";
    public static final String PROMOTIONAL_PRODUCTS_QTY = "promotional_products_qty";
	public static final String VISITORS_ID = "visitor_id";
	public static final String CREATED_DATE = "created_date";
	public static final String MODIFIED_DATE = "modified_date";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";
	public static final String COMMENT = "comment";
	public static final String DOC_REQUIREMENT = "doctor_requirement";
	public static final String RX_SEEN_STAR = "rx_seen_star";
	public static final String RX_SEEN_OTHERS = "rx_seen_others";
    public static final String REMINDER_PRODUCTS_ID = "reminder_products";
    public static final String NEW_SAMPLE_PRODUCTS_ID = "new_sample_products";
	public static final String NEW_SAMPLE_PRODUCTS_QTY = "new_sample_product_qty";

	public static final String PPM_PRODUCTS_ID = "ppm_products";
	public static final String PPM_PRODUCTS_QTY = "ppm_product_qty";
    public static final String WORK_STATUS = "work_status";

    public static final String MARKET_STATUS = "market_status";

    public static final String PRESCRIPTION_SEEN_PRODUCTS_ID = "prescription_seen";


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
		// LOCAL_ID declared INTEGER PRIMARY KEY becomes SQLite's rowid alias, so an insert that
		// leaves it out gets an id assigned automatically. Columns are created in this script's
		// order, which differs from the constant declarations (the promotional quantity column
		// follows the doctor requirement column), so any positional column access must follow this
		// script.
		String createTableSql = "CREATE TABLE " + tablename + " ("
				+ LOCAL_ID + " INTEGER PRIMARY KEY, " + APPOINTMENT_ID
				+ " INTEGER, " + DOCTOR_ID + " INTEGER, " + DOCTOR_NAME
				+ " TEXT," + DOCTOR_DEGREE + " TEXT," + PRODUCTS_ID + " TEXT,"
                + SAMPLE_PRODUCTS_ID + " TEXT," + SAMPLE_PRODUCTS_QTY + " TEXT,"
                + PROMOTIONAL_PRODUCTS_ID + " TEXT,"
				+ VISITORS_ID + " TEXT," + CREATED_DATE + " TEXT,"
                + MODIFIED_DATE + " TEXT," + LATITUDE + " DOUBLE,"
                + LONGITUDE + " DOUBLE," + COMMENT + " TEXT,"
                + DOC_REQUIREMENT + " TEXT,"
                + PROMOTIONAL_PRODUCTS_QTY + " TEXT, "
                + RX_SEEN_STAR + " INTEGER, "
                + RX_SEEN_OTHERS + " INTEGER, "
                + REMINDER_PRODUCTS_ID + " TEXT,"
				+ NEW_SAMPLE_PRODUCTS_ID + " TEXT," + NEW_SAMPLE_PRODUCTS_QTY + " TEXT,"
                + PPM_PRODUCTS_ID + " TEXT," + PPM_PRODUCTS_QTY + " TEXT,"
                + WORK_STATUS + " TEXT,"
                + MARKET_STATUS + " TEXT,"
                + PRESCRIPTION_SEEN_PRODUCTS_ID + " TEXT)";

		return createTableSql;
	}

}
