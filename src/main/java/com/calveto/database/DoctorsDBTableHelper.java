/*
 * Defines the doctors table, the widest schema here: a constant for each column name, plus a
 * CREATE script listing 31 columns with doctor_id as the integer primary key. Each column constant
 * appears once in the script, and its string value, not the constant's name, is what reaches SQL.
 * onCreate builds the table under TABLE_NAME, and onUpgrade drops it and runs onCreate again,
 * which clears every doctor row.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class DoctorsDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "doctors";

    public static final String DOCTOR_ID = "doctor_id";
    public static final String NAME = "name";
    public static final String OFFICE_ADDRESS = "office_address";
    public static final String DEGREE = "degree";
    public static final String INSTITUTE = "institute";
    public static final String PROFILE_IMAGE_URL = "profile_image_url";
    /**
     * The column behind this constant is named address_image, so SQL must use that string.
     */
    public static final String ADDRESS_IMAGE_URL = "address_image";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String EMAIL_ADDRESS = "email_address";

    public static final String SPECIALITY = "speciality";

    public static final String FOUR_PCODE = "four_pcode";
    public static final String CHAMBER1 = "chamber1";
    public static final String CHAMBER2 = "chamber2";
    public static final String CODE = "code";
    public static final String OLD_CODE = "old_code";
    public static final String SPECIAL_NOTES = "special_notes";
    public static final String HIT_RX_PERCENT = "hit_rx_percent";
    public static final String HOP_WEEK = "hop_week";
    /**
     * IS_PDNPD and IS_DOCTORTYPE map to the columns project_doctor and doctor_type, both typed
     * TEXT.
     */
    public static final String IS_PDNPD = "project_doctor";
    public static final String IS_DOCTORTYPE = "doctor_type";

    public static final String BRANDNAME1 = "brandname1";
    public static final String BRANDNAME2 = "brandname2";
    public static final String BRANDNAME3 = "brandname3";

    /**
     * The brand id constants map to the columns brand1, brand2 and brand3, typed INTEGER, while
     * the brand names go to brandname1 to brandname3 as TEXT.
     */
    public static final String BRANDID1 = "brand1";
    public static final String BRANDID2 = "brand2";
    public static final String BRANDID3 = "brand3";

    public static final String BRAND1MONTHLYRX = "brand1monthlyrx";
    public static final String BRAND2MONTHLYRX = "brand2monthlyrx";
    public static final String BRAND3MONTHLYRX = "brand3monthlyrx";

    public static final String SUBMARKET_ID = "submarket_id";
    public static final String SPECIALITY_CODE = "speciality_code";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Throws an SQLiteException if the table already exists, since the script has no IF NOT
        // EXISTS.
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping removes every stored doctor, so rows that are not fetched again are gone after
        // a version change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }


    @Override
    public String getCreateScript(String tablename) {
        // The columns appear in a different order than the constants above. institute is typed
        // INTEGER, hit_rx_percent is DOUBLE with REAL affinity, and for TABLE_NAME the script
        // starts "CREATE TABLE doctors (doctor_id INTEGER PRIMARY KEY, name TEXT,office_address
        // TEXT,...".
        String createTableSql = "CREATE TABLE " + tablename + " (" + DOCTOR_ID + " INTEGER PRIMARY KEY, "
                + NAME + " TEXT,"
                + OFFICE_ADDRESS + " TEXT,"
                + DEGREE + " TEXT,"
                + PROFILE_IMAGE_URL + " TEXT,"
                + MOBILE_NUMBER + " TEXT,"
                + EMAIL_ADDRESS + " TEXT,"
                + CHAMBER1 + " TEXT,"
                + CHAMBER2 + " TEXT,"
                + CODE + " TEXT,"
                + OLD_CODE + " TEXT,"
                + SPECIAL_NOTES + " TEXT,"
                + SPECIALITY + " TEXT,"
                + FOUR_PCODE + " TEXT,"
                + INSTITUTE + " INTEGER,"
                + ADDRESS_IMAGE_URL + " TEXT,"
                + HIT_RX_PERCENT + " DOUBLE, "
                + HOP_WEEK + " INTEGER, "
                + IS_PDNPD + " TEXT, "
                + IS_DOCTORTYPE + " TEXT, "
                + BRANDID1 + " INTEGER, "
                + BRANDID2 + " INTEGER, "
                + BRANDID3 + " INTEGER, "
                + BRANDNAME1 + " TEXT, "
                + BRANDNAME2 + " TEXT, "
                + BRANDNAME3 + " TEXT, "
                + BRAND1MONTHLYRX + " INTEGER, "
                + BRAND2MONTHLYRX + " INTEGER, "
                + BRAND3MONTHLYRX + " INTEGER, "
                + SUBMARKET_ID + " INTEGER, "
                + SPECIALITY_CODE + " TEXT"
                + ")";
        return createTableSql;
    }
}
