/*
 * Defines the SQLite chemists table with one row per chemist, keyed by chemist_id. onCreate runs
 * the assembled script, and onUpgrade drops the table and rebuilds it, so every version change
 * clears the stored chemists.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class ChemistsDBTableHelper implements DBTableHelper {
	public static final String TABLE_NAME = "chemists";
    public static final String CHEMIST_ID = "chemist_id";
    /**
     * SQLite has no boolean column type, so any true/false value kept here has to be written as an
     * integer.
     */
    public static final String IS_APPROVED = "is_approved";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String ADDRESS = "address";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String DISPLAY_CODE = "display_code";
    public static final String SERIAL = "serial";
    public static final String TYPE = "type";
    public static final String LONGITUDE = "logitude";
    public static final String LATITUDE = "latitude";
    public static final String EMAIL = "email_address";
    public static final String IMAGE_URL = "image_url";
    public static final String OWNER_IMAGE_URL = "owner_image_url";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String OWNER_NAME = "owner_name";
    /**
     * Plain INTEGER with no foreign key, so nothing checks that the submarket id exists in any
     * other table.
     */
    public static final String SUBMARKET_ID = "submarket_id";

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
		// chemist_id as INTEGER PRIMARY KEY is the rowid alias, so inserting a second row with an
		// existing chemist_id fails with a constraint error unless the insert uses a replace
		// conflict strategy. Code, mobile and phone numbers are TEXT, so leading zeros survive.
		String createTableSql = "CREATE TABLE " + tablename + " (" 
                                    + CHEMIST_ID + " INTEGER PRIMARY KEY, "
                                    + IS_APPROVED + " INTEGER,"
                                    + CODE + " TEXT,"
                                    + NAME + " TEXT,"
                                    + ADDRESS + " TEXT,"
                                    + MOBILE_NUMBER + " TEXT,"
                                    + DISPLAY_CODE + " TEXT,"
                                    + SERIAL + " TEXT,"
                                    + TYPE + " TEXT,"
                                    + LONGITUDE + " DOUBLE,"
                                    + LATITUDE + " DOUBLE,"
                                    + EMAIL + " TEXT,"
                                    + IMAGE_URL + " TEXT,"
                                    + OWNER_IMAGE_URL + " TEXT,"
                                    + PHONE_NUMBER + " TEXT,"
                                    + OWNER_NAME + " TEXT, "
                                    + SUBMARKET_ID + " INTEGER" + ")";
		return createTableSql;
	}

}
