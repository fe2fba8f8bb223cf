/*
 * Keeps a local list of survey sites, each tied to a depot, in the survey_site table. insertData
 * writes a whole list in one transaction; the read methods return either all rows or only those of
 * one depot, finding every column by name. Each method opens the shared helper's database itself
 * and closes it when done, and exceptions inside the try blocks are printed, not rethrown.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.SurveySiteBean;

import java.util.ArrayList;
import java.util.List;

public class SurveySiteDao {

    private Context context;

    public SurveySiteDao(Context context) {
        this.context = context;
    }

    /**
     * Removes every survey_site row, typically before insertData refills the table.
     */
    public void deleteAllData() {
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            database.execSQL("DELETE FROM survey_site");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Returns at once on a null or empty list, without opening the database.
     */
    public void insertData(List<SurveySiteBean> surveySiteBeanList) {

        if (surveySiteBeanList == null || surveySiteBeanList.size() == 0) {
            return;
        }

        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            // All inserts share one transaction, which commits only once setTransactionSuccessful
            // is reached, so an exception on any row rolls back every row of this call.
            database.beginTransaction();

            for (SurveySiteBean surveySiteBean : surveySiteBeanList) {
                ContentValues cv = new ContentValues();
                cv.put("depot_id", surveySiteBean.getDepotId());
                cv.put("depot_code", surveySiteBean.getDepotCode());
                cv.put("depot_name", surveySiteBean.getDepotName());
                cv.put("survey_site_id", surveySiteBean.getSurveySiteId());
                cv.put("survey_site_code", surveySiteBean.getSurveySiteCode());
                cv.put("survey_site_name", surveySiteBean.getSurveySiteName());
                database.insert("survey_site", null, cv);
            }

            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction runs only while a transaction is open, so it is skipped when
            // beginTransaction itself threw.
            if (database.inTransaction()) database.endTransaction();
            database.close();
        }
        database.close();

    }

    /**
     * Returns all rows in query order; an empty table gives an empty list.
     */
    public List<SurveySiteBean> getAllSurveySites() {
        List<SurveySiteBean> surveySiteBeanList = new ArrayList<>();
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query("survey_site", null, null, null, null, null, null);

        try {

            while (cursor.moveToNext()) {
                SurveySiteBean surveySiteBean = new SurveySiteBean();
                // Columns are found by name, so the table's column order does not matter here.
                surveySiteBean.setDepotId(cursor.getLong(cursor.getColumnIndex("depot_id")));
                surveySiteBean.setDepotName(cursor.getString(cursor.getColumnIndex("depot_name")));
                surveySiteBean.setDepotCode(cursor.getString(cursor.getColumnIndex("depot_code")));
                surveySiteBean.setSurveySiteId(cursor.getLong(cursor.getColumnIndex("survey_site_id")));
                surveySiteBean.setSurveySiteName(cursor.getString(cursor.getColumnIndex("survey_site_name")));
                surveySiteBean.setSurveySiteCode(cursor.getString(cursor.getColumnIndex("survey_site_code")));
                surveySiteBeanList.add(surveySiteBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return surveySiteBeanList;
    }

    /**
     * Selects rows whose depot_id equals the argument, bound as its decimal string, so 12 becomes
     * "12"; with no match the list is empty.
     */
    public List<SurveySiteBean> getSurveySiteListByDepotID(Long depotID) {
        List<SurveySiteBean> surveySiteBeanList = new ArrayList<>();
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query("survey_site", null, "depot_id=?", new String[]{String.valueOf(depotID)}, null, null, null);

        try {
            while (cursor.moveToNext()) {
                SurveySiteBean surveySiteBean = new SurveySiteBean();
                surveySiteBean.setDepotId(cursor.getLong(cursor.getColumnIndex("depot_id")));
                surveySiteBean.setDepotName(cursor.getString(cursor.getColumnIndex("depot_name")));
                surveySiteBean.setDepotCode(cursor.getString(cursor.getColumnIndex("depot_code")));
                surveySiteBean.setSurveySiteId(cursor.getLong(cursor.getColumnIndex("survey_site_id")));
                surveySiteBean.setSurveySiteName(cursor.getString(cursor.getColumnIndex("survey_site_name")));
                surveySiteBean.setSurveySiteCode(cursor.getString(cursor.getColumnIndex("survey_site_code")));
                surveySiteBeanList.add(surveySiteBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return surveySiteBeanList;
    }
}
