/*
 * Stores competitor records, each an id, a name and a code, in the competitors table and reads
 * them back as CompetitorBean objects. Each method opens the database from the shared open helper,
 * finishes its work and closes it before returning, and exceptions are printed rather than passed
 * to the caller. Bulk insert and partial sync each run their whole batch in one transaction, so an
 * exception midway rolls the batch back. Readers map columns by position: 0 is the id, 1 the name,
 * 2 the code.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.CompetitorBean;

import java.util.ArrayList;
import java.util.List;

public class CompetitorsDao {

    private Context context;

    public CompetitorsDao(Context context) {
        this.context = context;
    }

    /**
     * Removes every competitor row; a failure is printed and the rows stay.
     */
    public void deleteAllData(){
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            database.execSQL("DELETE FROM competitors");
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.close();
        }
    }

    /**
     * Adds each bean as a new row with no check against stored ones, so replacing the set means
     * calling deleteAllData first. Null or empty input returns before the database is opened.
     */
    public void insertCompetitors(List<CompetitorBean> competitorBeanList){
        if (competitorBeanList == null || competitorBeanList.size() == 0) return;

        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            database.beginTransaction();

            for (CompetitorBean competitorBean : competitorBeanList) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("competitor_id", competitorBean.getCompetitorId());
                contentValues.put("competitor_name", competitorBean.getCompetitorName());
                contentValues.put("code", competitorBean.getCode());

                database.insert("competitors", null, contentValues);
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // endTransaction rolls back unless setTransactionSuccessful was reached, and the
            // inTransaction check keeps it from running when beginTransaction failed.
            if (database.inTransaction()) database.endTransaction();
            database.close();
        }
    }

    /**
     * Sync type 1 inserts and sync type 2 updates by competitor_id. As in the chemist and product
     * partial syncs, an update that matches no row falls back to an insert. Other sync types are
     * skipped.
     */
    public void partialSync(List<CompetitorBean> competitorBeanList){
        if (competitorBeanList == null || competitorBeanList.size() == 0) return;

        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            database.beginTransaction();

            for (CompetitorBean competitorBean : competitorBeanList) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("competitor_id", competitorBean.getCompetitorId());
                contentValues.put("competitor_name", competitorBean.getCompetitorName());
                contentValues.put("code", competitorBean.getCode());

                if (competitorBean.getSyncType() == 1) {
                    database.insert("competitors", null, contentValues);
                }else if (competitorBean.getSyncType() == 2) {
                    // For example, competitor id 5 that is not stored yet gives an update count of
                    // 0 and is then inserted.
                    int updated = database.update("competitors", contentValues, "competitor_id=?", new String[]{competitorBean.getCompetitorId() + ""});
                    if (updated == 0) {
                        database.insert("competitors", null, contentValues);
                    }
                }
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (database.inTransaction()) database.endTransaction();
            database.close();
        }
    }

    /**
     * Returns all competitors in SQLite's unspecified order. The result is an empty list when the
     * table is empty, and only the beans read so far when reading fails partway.
     */
    public List<CompetitorBean> getCompetitorsList(){
        List<CompetitorBean> competitorBeanList = new ArrayList<>();
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = database.query("competitors", null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                CompetitorBean competitorBean = new CompetitorBean();
                competitorBean.setCompetitorId(cursor.getLong(0));
                competitorBean.setCompetitorName(cursor.getString(1));
                competitorBean.setCode(cursor.getString(2));

                competitorBeanList.add(competitorBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.close();
            if (cursor != null) cursor.close();
        }
        return competitorBeanList;
    }

    /**
     * Takes the id as a string and binds it unchanged. It returns null when no row matches, and
     * the last row read when several share the id.
     */
    public CompetitorBean getCompetitor(String competitorId){
        CompetitorBean competitorBean = null;
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = database.query("competitors", null, "competitor_id=?", new String[]{competitorId}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                competitorBean = new CompetitorBean();
                competitorBean.setCompetitorId(cursor.getLong(0));
                competitorBean.setCompetitorName(cursor.getString(1));
                competitorBean.setCode(cursor.getString(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.close();
            if (cursor != null) cursor.close();
        }
        return competitorBean;
    }
}
