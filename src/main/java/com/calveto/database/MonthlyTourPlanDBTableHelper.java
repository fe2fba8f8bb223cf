/*
 * Defines monthly_tour_plan, whose rows hold the plan date, year and month as integers, plus
 * morning and evening text columns for sub market, dvp and cvp. onCreate creates the table under
 * TABLE_NAME, and onUpgrade drops and recreates it, so stored plans do not survive a version
 * change.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class MonthlyTourPlanDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "monthly_tour_plan";

    /**
     * The constant is ID, but the column it names is local_id, the INTEGER PRIMARY KEY that SQLite
     * fills in when an insert leaves it out.
     */
    public static final String ID = "local_id";
    public static final String PLAN_DATE = "plan_date";
    public static final String PLAN_YEAR = "plan_year";
    public static final String PLAN_MONTH = "plan_month";
    public static final String MORNING_SUB_MARKET = "morning_sub_market";
    public static final String MORNING_DVP = "morning_dvp";
    public static final String MORNING_CVP = "morning_cvp";
    public static final String EVENING_SUB_MARKET = "evening_sub_market";
    public static final String EVENING_DVP = "evening_dvp";
    public static final String EVENING_CVP = "evening_cvp";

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
        String createTableSql = "CREATE TABLE " + tablename + " (" + ID + " INTEGER PRIMARY KEY, "
                + PLAN_DATE + " INTEGER, "
                + PLAN_YEAR + " INTEGER, "
                + PLAN_MONTH + " INTEGER, "
                + MORNING_SUB_MARKET + " TEXT, "
                + MORNING_DVP + " TEXT, "
                + MORNING_CVP + " TEXT, "
                + EVENING_SUB_MARKET + " TEXT, "
                + EVENING_DVP + " TEXT, "
                + EVENING_CVP + " TEXT"
                + ")";
        return createTableSql;
    }
}
