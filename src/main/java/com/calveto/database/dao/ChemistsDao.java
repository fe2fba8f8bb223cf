/*
 * Keeps a local SQLite copy of chemist records in the chemists table and converts between that
 * table and ChemistBean objects. Every method gets the database from the shared
 * BizMotionSQLiteOpenHelper instance, does its work and closes the database before returning, so
 * no connection is held between calls. insertChemists only adds rows, so replacing the whole set
 * means calling deleteAllData first, while partialSync applies per-record changes chosen by each
 * bean's sync type. Write paths store the Boolean approval flag as 1 or 0 and read paths turn it
 * back by comparing with 1. Errors are printed and swallowed, so callers see an empty list, a null
 * bean or an unchanged table instead of an exception.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.ChemistBean;

import java.util.ArrayList;
import java.util.List;

public class ChemistsDao {
    /**
     * Used only to reach the shared open helper; each method fetches the database from it on
     * demand.
     */
    private Context context;

    public ChemistsDao(Context context) {
        this.context = context;
    }

    /**
     * Removes every chemist row in one statement; a failure is printed and the table stays as it
     * was.
     */
    public void deleteAllData(){
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            database.execSQL("DELETE FROM chemists");
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.close();
        }
    }

    /**
     * Adds each bean as a new row inside one transaction. If an exception escapes the loop,
     * setTransactionSuccessful is never reached and none of the rows commit. SQLiteDatabase.insert
     * reports a rejected row by returning -1 rather than throwing, and that result is not checked,
     * so such a row is skipped while the rest still commit. A null or empty list returns before
     * the database is opened.
     */
    public void insertChemists(List<ChemistBean> chemistBeanList){
        if (chemistBeanList == null || chemistBeanList.size() == 0) return;

        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            database.beginTransaction();

            for (ChemistBean chemistBean : chemistBeanList) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("chemist_id", chemistBean.getChemistId());
                // getIsApproved is a Boolean that may be null; null and false both store 0, and
                // only true stores 1.
                contentValues.put("is_approved", chemistBean.getIsApproved() != null && chemistBean.getIsApproved() ? 1 : 0);
                contentValues.put("code", chemistBean.getCode());
                contentValues.put("name", chemistBean.getName());
                contentValues.put("address", chemistBean.getAddressText());
                contentValues.put("mobile_number", chemistBean.getMobileNumber());
                contentValues.put("display_code", chemistBean.getDisplayCode());
                contentValues.put("serial", chemistBean.getSerial());
                contentValues.put("type", chemistBean.getType());
                contentValues.put("logitude", chemistBean.getLongitude());
                contentValues.put("latitude", chemistBean.getLatitude());
                contentValues.put("email_address", chemistBean.getEmailAddress());
                contentValues.put("image_url", chemistBean.getImageUrl());
                contentValues.put("owner_image_url", chemistBean.getOwnerImageUrl());
                contentValues.put("phone_number", chemistBean.getPhoneNumber());
                contentValues.put("submarket_id", chemistBean.getSubMarketId());

                database.insert("chemists", null, contentValues);
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // The inTransaction check keeps endTransaction from running when beginTransaction
            // failed. Without a prior setTransactionSuccessful, endTransaction rolls back every
            // insert of this batch.
            if (database.inTransaction()) database.endTransaction();
            database.close();
        }
        database.close();
    }

    /**
     * Overwrites every column of the row whose chemist_id equals the bean's id. If no row matches,
     * nothing is inserted and nothing is reported, because the update count is ignored here,
     * unlike in partialSync.
     */
    public void updateChemist(ChemistBean chemistBean){
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("chemist_id", chemistBean.getChemistId());
            contentValues.put("is_approved", chemistBean.getIsApproved() != null && chemistBean.getIsApproved() ? 1 : 0);
            contentValues.put("code", chemistBean.getCode());
            contentValues.put("name", chemistBean.getName());
            contentValues.put("address", chemistBean.getAddressText());
            contentValues.put("mobile_number", chemistBean.getMobileNumber());
            contentValues.put("display_code", chemistBean.getDisplayCode());
            contentValues.put("serial", chemistBean.getSerial());
            contentValues.put("type", chemistBean.getType());
            contentValues.put("logitude", chemistBean.getLongitude());
            contentValues.put("latitude", chemistBean.getLatitude());
            contentValues.put("email_address", chemistBean.getEmailAddress());
            contentValues.put("image_url", chemistBean.getImageUrl());
            contentValues.put("owner_image_url", chemistBean.getOwnerImageUrl());
            contentValues.put("phone_number", chemistBean.getPhoneNumber());
            contentValues.put("submarket_id", chemistBean.getSubMarketId());

            // The numeric id is turned into a string with +"" because the selection arguments are
            // strings; for example, id 42 binds as "42".
            database.update("chemists", contentValues, "chemist_id=?", new String[]{chemistBean.getChemistId()+""});
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.close();
        }
        database.close();
    }

    /**
     * Applies a batch of changes in one transaction, choosing per bean by getSyncType. Type 1
     * inserts a new row; type 2 updates the row with the same chemist_id and inserts it when the
     * update touched no rows. Any other value is skipped, and no path here deletes rows.
     */
    public void partialSync(List<ChemistBean> chemistBeanList){
        if (chemistBeanList == null || chemistBeanList.size() == 0) return;

        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            database.beginTransaction();

            for (ChemistBean chemistBean : chemistBeanList) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("chemist_id", chemistBean.getChemistId());
                contentValues.put("is_approved", chemistBean.getIsApproved() != null && chemistBean.getIsApproved() ? 1 : 0);
                contentValues.put("code", chemistBean.getCode());
                contentValues.put("name", chemistBean.getName());
                contentValues.put("address", chemistBean.getAddressText());
                contentValues.put("mobile_number", chemistBean.getMobileNumber());
                contentValues.put("display_code", chemistBean.getDisplayCode());
                contentValues.put("serial", chemistBean.getSerial());
                contentValues.put("type", chemistBean.getType());
                contentValues.put("logitude", chemistBean.getLongitude());
                contentValues.put("latitude", chemistBean.getLatitude());
                contentValues.put("email_address", chemistBean.getEmailAddress());
                contentValues.put("image_url", chemistBean.getImageUrl());
                contentValues.put("owner_image_url", chemistBean.getOwnerImageUrl());
                contentValues.put("phone_number", chemistBean.getPhoneNumber());
                contentValues.put("submarket_id", chemistBean.getSubMarketId());

                if (chemistBean.getSyncType() == 1) {
                    database.insert("chemists", null, contentValues);
                }else if (chemistBean.getSyncType() == 2) {
                    // update returns the number of rows changed. For example, a type 2 bean with
                    // id 7 that is not stored yet gets 0 and is inserted, and a later type 2 for
                    // id 7 then updates that row.
                    int row = database.update("chemists", contentValues, "chemist_id=?", new String[]{chemistBean.getChemistId()+""});
                    if (row == 0) {
                        database.insert("chemists", null, contentValues);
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
        database.close();
    }

    /**
     * Reads every row in whatever order SQLite returns, since no ORDER BY is given. The query runs
     * before the try, so an error there reaches the caller. An error while reading rows stops the
     * loop and returns the beans built so far.
     */
    public List<ChemistBean> getChemistList(){
        List<ChemistBean> chemistBeanList = new ArrayList<>();
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = database.query("chemists", null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ChemistBean chemistBean = new ChemistBean();
                // Columns are read by position, not by name, so these indices depend on the
                // table's column order; the approval flag is true only when the stored value is
                // exactly 1.
                chemistBean.setChemistId(cursor.getLong(0));
                chemistBean.setIsApproved(cursor.getInt(1) == 1);
                chemistBean.setCode(cursor.getString(2));
                chemistBean.setName(cursor.getString(3));
                chemistBean.setAddressText(cursor.getString(4));
                chemistBean.setMobileNumber(cursor.getString(5));
                chemistBean.setDisplayCode(cursor.getString(6));
                chemistBean.setSerial(cursor.getInt(7));
                chemistBean.setType(cursor.getString(8));
                chemistBean.setLongitude(cursor.getDouble(9));
                chemistBean.setLatitude(cursor.getDouble(10));
                chemistBean.setEmailAddress(cursor.getString(11));
                chemistBean.setImageUrl(cursor.getString(12));
                chemistBean.setOwnerImageUrl(cursor.getString(13));
                chemistBean.setPhoneNumber(cursor.getString(14));
                chemistBean.setSubMarketId(cursor.getLong(16));

                chemistBeanList.add(chemistBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.close();
            if (cursor != null) cursor.close();
        }

        return chemistBeanList;
    }

    /**
     * Looks up one chemist by id and returns null when no row matches. If several rows share the
     * id, the loop overwrites the bean each time, so the last row read is returned.
     */
    public ChemistBean getChemist(long chemistId){
        ChemistBean chemistBean = null;
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = database.query("chemists", null, "chemist_id=?", new String[]{chemistId+""}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                chemistBean = new ChemistBean();
                chemistBean.setChemistId(cursor.getLong(0));
                chemistBean.setIsApproved(cursor.getInt(1) == 1);
                chemistBean.setCode(cursor.getString(2));
                chemistBean.setName(cursor.getString(3));
                chemistBean.setAddressText(cursor.getString(4));
                chemistBean.setMobileNumber(cursor.getString(5));
                chemistBean.setDisplayCode(cursor.getString(6));
                chemistBean.setSerial(cursor.getInt(7));
                chemistBean.setType(cursor.getString(8));
                chemistBean.setLongitude(cursor.getDouble(9));
                chemistBean.setLatitude(cursor.getDouble(10));
                chemistBean.setEmailAddress(cursor.getString(11));
                chemistBean.setImageUrl(cursor.getString(12));
                chemistBean.setOwnerImageUrl(cursor.getString(13));
                chemistBean.setPhoneNumber(cursor.getString(14));
                chemistBean.setSubMarketId(cursor.getLong(16));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.close();
            if (cursor != null) cursor.close();
        }

        return chemistBean;
    }

    /**
     * Returns one window of chemists, filtered by part of the name when chemistName is not empty.
     * TextUtils.isEmpty treats null and "" alike, so both give unfiltered rows. The text is
     * wrapped in % so LIKE matches it anywhere in the name, case-insensitively for ASCII letters
     * by SQLite's default, and any % or _ in the input also acts as a wildcard.
     */
    public List<ChemistBean> getSearchedChemistList(String chemistName, Integer pageNumber, Integer recordLimit){
        List<ChemistBean> chemistBeanList = new ArrayList<>();
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        boolean noFilter = TextUtils.isEmpty(chemistName);
        // The limit string "a,b" is SQLite's LIMIT offset,count form, so pageNumber is the number
        // of rows to skip, not a page index. For example, pageNumber 20 and recordLimit 10 give
        // rows 21 to 30. Without an ORDER BY, that window follows SQLite's unspecified row order.
        Cursor cursor = database.query("chemists", null, noFilter ? null : "name like ?", noFilter ? null : new String[]{"%" + chemistName + "%"}, null, null, null, pageNumber + "," + recordLimit);
        try {
            while (cursor.moveToNext()) {
                ChemistBean chemistBean = new ChemistBean();
                chemistBean.setChemistId(cursor.getLong(0));
                chemistBean.setIsApproved(cursor.getInt(1) == 1);
                chemistBean.setCode(cursor.getString(2));
                chemistBean.setName(cursor.getString(3));
                chemistBean.setAddressText(cursor.getString(4));
                chemistBean.setMobileNumber(cursor.getString(5));
                chemistBean.setDisplayCode(cursor.getString(6));
                chemistBean.setSerial(cursor.getInt(7));
                chemistBean.setType(cursor.getString(8));
                chemistBean.setLongitude(cursor.getDouble(9));
                chemistBean.setLatitude(cursor.getDouble(10));
                chemistBean.setEmailAddress(cursor.getString(11));
                chemistBean.setImageUrl(cursor.getString(12));
                chemistBean.setOwnerImageUrl(cursor.getString(13));
                chemistBean.setPhoneNumber(cursor.getString(14));
                chemistBean.setSubMarketId(cursor.getLong(16));

                chemistBeanList.add(chemistBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.close();
            if (cursor != null) cursor.close();
        }
        return chemistBeanList;
    }

}
