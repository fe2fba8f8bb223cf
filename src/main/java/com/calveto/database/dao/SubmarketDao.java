/*
 * Saves and loads submarket rows in the submarket SQLite table as SubMarketBean objects.
 * deleteAllData clears the table, insertData writes a whole list in one transaction, and
 * getDataList reads every row back. Each call opens the database from the
 * BizMotionSQLiteOpenHelper singleton and closes it before returning.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.SubMarketBean;

import java.util.ArrayList;
import java.util.List;

public class SubmarketDao {

    private Context context;

    public SubmarketDao(Context context){
        this.context = context;
    }

    /**
     * Errors are printed and dropped, so callers get no signal that the delete failed.
     */
    public void deleteAllData(){
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {
            db.execSQL("DELETE FROM submarket");
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void insertData(List<SubMarketBean> instituteList){
        // Returns early for null or empty input, before any database is opened.
        if (instituteList == null || instituteList.size() == 0){
            return;
        }

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {
            // One transaction covers the list. An exception rolls all rows back, while a single
            // rejected insert only returns -1 and is left out.
            db.beginTransaction();

            ContentValues cv;
            for (SubMarketBean chemist : instituteList){

                cv = new ContentValues();

                cv.put("submarket_id", chemist.getSubMarketId());
                cv.put("code", chemist.getCode());
                cv.put("serial", chemist.getSerial());
                cv.put("display_code", chemist.getDisplayCode());
                cv.put("submarket_name", chemist.getSubMarketName());

                db.insert("submarket", null, cv);
            }

            db.setTransactionSuccessful();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // Ends the transaction only if one was actually started.
            if (db.inTransaction()) db.endTransaction();
            db.close();
        }

        db.close();
    }

    /**
     * Reads all columns positionally, so indexes 0 to 4 rely on submarket_id, code, serial,
     * display_code, submarket_name being declared in that order.
     */
    public List<SubMarketBean> getDataList(){
        List<SubMarketBean> instituteList = new ArrayList<>();
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        Cursor cursor = db.query("submarket", null, null, null, null, null, null);

        try {
            SubMarketBean institute;
            while (cursor.moveToNext()){

                institute = new SubMarketBean();

                institute.setSubMarketId(cursor.getLong(0));
                institute.setCode(cursor.getString(1));
                // The serial is read as text and parsed. A null or non-numeric value throws here,
                // the catch prints it, and only the rows read before it are returned.
                institute.setSerial(Integer.parseInt(cursor.getString(2)));
                institute.setDisplayCode(cursor.getString(3));
                institute.setSubMarketName(cursor.getString(4));

                instituteList.add(institute);
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            db.close();

            if (cursor != null) {
                cursor.close();
            }
        }

        return instituteList;
    }
}
