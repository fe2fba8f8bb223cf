/*
 * Defines the SQLite chemist_ccr table of chemist visit rows; onCreate runs getCreateScript for
 * TABLE_NAME, and onUpgrade drops and recreates the table, discarding its rows.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class CCRDBTableHelper implements DBTableHelper {
	public static final String TABLE_NAME = "chemist_ccr";
	public static final String LOCAL_ID = "id";
	public static final String CCR_ID = "ccr_id";
	public static final String CHEMIST_ID = "chemist_id";
	public static final String CHEMIST_NAME = "chemist_name";
	public static final String CHEMIST_ADDRESS = "chemist_address";
	public static final String PRODUCTS_ID = "products";

	public static final String CREATED_DATE = "created_date";
	public static final String MODIFIED_DATE = "modified_date";

	public static final String COMMENT = "comment";
    public static final String VISIT_SHIFT = "visit_shift";
    public static final String CHEMIST_CODE = "chemist_code";
    public static final String ACCOMPANY_WITH = "accompany_with";
    /**
     * The column is created as TEXT, so SQLite stores a numeric order value as text and a reader
     * has to parse it back into a number.
     */
    public static final String ORDER_VALUE = "order_value";
    public static final String NO_ORDER_REASON = "no_order_reason";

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
		// LOCAL_ID as INTEGER PRIMARY KEY is SQLite's rowid alias and gets assigned automatically
		// when an insert omits it. ccr_id and chemist_id are plain INTEGER columns without
		// uniqueness, so several rows may share the same values.
		String createTableSql = "CREATE TABLE " + tablename + " ("
				+ LOCAL_ID + " INTEGER PRIMARY KEY, " + CCR_ID
				+ " INTEGER, " + CHEMIST_ID + " INTEGER, " + CHEMIST_NAME
				+ " TEXT," + CHEMIST_ADDRESS + " TEXT," + CREATED_DATE + " TEXT," + MODIFIED_DATE + " TEXT,"
				+ COMMENT + " TEXT,"+VISIT_SHIFT+" TEXT,"+PRODUCTS_ID + " TEXT,"+CHEMIST_CODE+ " TEXT, "
                +ACCOMPANY_WITH+" TEXT, "+ORDER_VALUE+" TEXT, "+NO_ORDER_REASON+" TEXT )";
		return createTableSql;
	}

}
