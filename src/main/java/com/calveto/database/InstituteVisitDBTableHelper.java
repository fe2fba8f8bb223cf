/*
 * Describes the institute_visit table, whose rows carry a local id alongside appointment and
 * institute ids, doctor details, product selections, location, times and notes. Column constants
 * give the SQL names used by readers and writers, and getCreateScript assembles the CREATE
 * statement from them. onCreate creates the table under TABLE_NAME, and onUpgrade drops and
 * recreates it, discarding any visits stored locally.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class InstituteVisitDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "institute_visit";

    /**
     * LOCAL_ID is the INTEGER PRIMARY KEY, so SQLite assigns it on insert when it is left out;
     * APPOINTMENT_ID is a separate plain INTEGER column.
     */
    public static final String LOCAL_ID = "id";
    public static final String APPOINTMENT_ID = "appointment_id";
    public static final String INSTITUTE_ID = "institute_id";
    /**
     * The column names are the string values dortor_name and dortor_degree, and those are the
     * spellings SQL must use.
     */
    public static final String DOCTOR_NAME = "dortor_name";
    public static final String DOCTOR_DEGREE = "dortor_degree";
    /**
     * The product, sample, promotional and quantity columns are all TEXT, so any list they carry
     * is kept as a single string whose format is set by the code that writes it.
     */
    public static final String PRODUCTS_ID = "products";
    public static final String SAMPLE_PRODUCTS_ID = "sample_products";
    public static final String SAMPLE_PRODUCTS_QTY = "sample_product_qty";
    public static final String PROMOTIONAL_PRODUCTS_ID = "promotional_products";
    public static final String VISITORS_ID = "visitor_id";
    public static final String CREATED_DATE = "created_date";
    public static final String MODIFIED_DATE = "modified_date";
    /**
     * Latitude and longitude are DOUBLE columns, which SQLite stores with REAL affinity.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String COMMENT = "comment";
    public static final String DOC_REQUIREMENT = "doctor_requirement";
    public static final String INSTITUTE_NAME = "institute_name";
    public static final String PROMOTIONAL_PRODUCTS_QTY = "promotional_product_qty";
    /**
     * doctor_visit and rx_seen are INTEGER columns, while the dates and the from and to times are
     * TEXT.
     */
    public static final String DOCTOR_VISIT = "doctor_visit";
    public static final String RX_SEEN = "rx_seen";
    public static final String FROM_TIME = "from_time";
    public static final String TO_TIME = "to_time";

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
        String createTableSql = "CREATE TABLE " + tablename + " (" + LOCAL_ID + " INTEGER PRIMARY KEY, "
                + APPOINTMENT_ID + " INTEGER, "
                + INSTITUTE_ID + " INTEGER, "
                + DOCTOR_NAME + " TEXT,"
                + DOCTOR_DEGREE + " TEXT,"
                + PRODUCTS_ID + " TEXT,"
                + SAMPLE_PRODUCTS_ID + " TEXT,"
                + SAMPLE_PRODUCTS_QTY + " TEXT,"
                + PROMOTIONAL_PRODUCTS_ID + " TEXT,"
                + VISITORS_ID + " TEXT,"
                + CREATED_DATE + " TEXT,"
                + MODIFIED_DATE + " TEXT,"
                + LATITUDE + " DOUBLE,"
                + LONGITUDE + " DOUBLE,"
                + COMMENT + " TEXT,"
                + DOC_REQUIREMENT + " TEXT,"
                + INSTITUTE_NAME + " TEXT,"
                + PROMOTIONAL_PRODUCTS_QTY + " TEXT,"
                + DOCTOR_VISIT + " INTEGER,"
                + RX_SEEN + " INTEGER,"
                + FROM_TIME + " TEXT,"
                + TO_TIME + " TEXT"
                + ")";
        return createTableSql;
    }
}
