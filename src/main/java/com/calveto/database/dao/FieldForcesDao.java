/*
 * Keeps a local copy of field-force members, each with an id, a full name and an email, in the
 * field_forces table. Callers clear it with deleteAllData, refill it with insertProducts and read
 * it back as a list or by id. Each method opens the shared helper's database and closes it before
 * returning, and exceptions inside each try are printed rather than thrown.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.FieldForceSummaryBean;

import java.util.ArrayList;
import java.util.List;

public class FieldForcesDao {
    private Context context;
    public FieldForcesDao(Context context) {
        this.context=context;
    }
    /**
     * Removes every field-force row and touches no other table.
     */
    public void deleteAllData(){
        BizMotionSQLiteOpenHelper dbHelper=BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        try{
            db.execSQL("DELETE FROM field_forces");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            db.close();
        }
    }

    /**
     * Inserts one field_forces row per bean, with no transaction, so rows inserted before an
     * exception stay stored. A null list throws inside the try, and that exception is only
     * printed.
     */
    public void insertProducts(List<FieldForceSummaryBean> fieldForceList){
        BizMotionSQLiteOpenHelper dbHelper=BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        try{
            for(FieldForceSummaryBean cursor:fieldForceList){
                ContentValues cv=new ContentValues();
                cv.put("field_force_id",cursor.getFieldForceId());
                cv.put("full_name",cursor.getFullName());
                cv.put("email",cursor.getEmailAddress());
                db.insert("field_forces",null,cv);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        finally {
            db.close();
        }
    }

    public List<FieldForceSummaryBean> getFieldForceList() {
        List<FieldForceSummaryBean> fieldForceList=new ArrayList<>();
        BizMotionSQLiteOpenHelper dbHelper=BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db=dbHelper.getReadableDatabase();
        Cursor cursor= db.query("field_forces",null,null,null,null,null,null);
        try{
            while(cursor.moveToNext()){
                FieldForceSummaryBean cs=new FieldForceSummaryBean();
                // Columns are read by position: id at 0, full name at 1, email at 2.
                cs.setFieldForceId(cursor.getLong(0));
                cs.setFullName(cursor.getString(1));
                cs.setEmailAddress(cursor.getString(2));
                fieldForceList.add(cs);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            db.close();
            if(cursor!=null)cursor.close();
        }
        return fieldForceList;
    }

    /**
     * Looks up a member by id passed as a string argument. Returns null when no row matches; if
     * several rows match, each one replaces the last, so the final row read is returned.
     */
    public FieldForceSummaryBean getFieldForce(String field_force_id) {
        FieldForceSummaryBean fieldForce=null;
        BizMotionSQLiteOpenHelper dbHelper=BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db=dbHelper.getReadableDatabase();
        Cursor cursor= db.query("field_forces",null,"field_force_id=?",new String[]{field_force_id},null,null,null);
        try{
            while(cursor.moveToNext()){
                fieldForce=new FieldForceSummaryBean();
                fieldForce.setFieldForceId(cursor.getLong(0));
                fieldForce.setFullName(cursor.getString(1));
                fieldForce.setEmailAddress(cursor.getString(2));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            db.close();
            if(cursor!=null)cursor.close();
        }
        return fieldForce;
    }
}
