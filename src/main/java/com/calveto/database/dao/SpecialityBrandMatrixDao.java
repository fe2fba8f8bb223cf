/*
 * Stores and reads the speciality-to-brand matrix held in the speciality_brand_matrix SQLite
 * table. Each row links one speciality, by code, name and department type, to seven brand code and
 * name pairs. Callers clear it with deleteAllData and refill it with insertData. They read it back
 * whole with getSpecialityBrandMatrixList or one row by speciality name with
 * getSpecialityBrandMatrix. Each method opens the database from the BizMotionSQLiteOpenHelper
 * singleton and closes it before returning.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.SpecialityBrandMatrixBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialityBrandMatrixDao {

    /**
     * Kept only to obtain the helper singleton per call.
     */
    private Context context;

    public SpecialityBrandMatrixDao(Context context){
        this.context = context;
    }

    /**
     * Any error is printed and not rethrown, so old rows may survive without the caller knowing.
     */
    public void deleteAllData(){
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {
            db.execSQL("DELETE FROM speciality_brand_matrix");
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void insertData(List<SpecialityBrandMatrixBean> brandList){
        // A null or empty list returns without touching the database.
        if (brandList == null || brandList.size() == 0){
            return;
        }

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {
            // All rows are inserted inside one transaction. An exception skips
            // setTransactionSuccessful, so endTransaction discards the whole batch. Individual
            // insert failures return -1 rather than throwing, so they drop only that row.
            db.beginTransaction();

            ContentValues cv;
            for (SpecialityBrandMatrixBean matrix : brandList){

                cv = new ContentValues();

                cv.put("speciality_code", matrix.getSpecialityCode());
                cv.put("speciality_name", matrix.getSpecialityName());
                cv.put("department_type", matrix.getDepartmentType());

                // The seven brand slots are written as fixed column pairs, so a bean with fewer
                // brands stores whatever its unused getters return.
                cv.put("product_brand_code1", matrix.getProductBrandCode1());
                cv.put("product_brand_name1", matrix.getProductBrandName1());

                cv.put("product_brand_code2", matrix.getProductBrandCode2());
                cv.put("product_brand_name2", matrix.getProductBrandName2());

                cv.put("product_brand_code3", matrix.getProductBrandCode3());
                cv.put("product_brand_name3", matrix.getProductBrandName3());

                cv.put("product_brand_code4", matrix.getProductBrandCode4());
                cv.put("product_brand_name4", matrix.getProductBrandName4());

                cv.put("product_brand_code5", matrix.getProductBrandCode5());
                cv.put("product_brand_name5", matrix.getProductBrandName5());

                cv.put("product_brand_code6", matrix.getProductBrandCode6());
                cv.put("product_brand_name6", matrix.getProductBrandName6());

                cv.put("product_brand_code7", matrix.getProductBrandCode7());
                cv.put("product_brand_name7", matrix.getProductBrandName7());

                db.insert("speciality_brand_matrix", null, cv);
            }

            db.setTransactionSuccessful();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // endTransaction is only called when beginTransaction succeeded and a transaction is
            // open.
            if (db.inTransaction()) db.endTransaction();
            db.close();
        }

        db.close();
    }


    /**
     * Returns an empty list when the table has no rows. If reading throws, the exception is
     * printed and the rows gathered so far are returned.
     */
    public List<SpecialityBrandMatrixBean> getSpecialityBrandMatrixList(){
        List<SpecialityBrandMatrixBean> brandList = new ArrayList<>();
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        Cursor cursor = db.query("speciality_brand_matrix", null, null, null, null, null, null);

        try {
            SpecialityBrandMatrixBean matrix;
            while (cursor.moveToNext()){

                matrix = new SpecialityBrandMatrixBean();
                // The query selects all columns in table order. Speciality fields sit at 0 to 2,
                // and brand pair n sits at 2n+1 and 2n+2. For example, pair 4 is read from 9 and
                // 10. The table's declared column order must match this layout.
                matrix.setSpecialityCode(cursor.getString(0));
                matrix.setSpecialityName(cursor.getString(1));
                matrix.setDepartmentType(cursor.getString(2));

                matrix.setProductBrandCode1(cursor.getString(3));
                matrix.setProductBrandName1(cursor.getString(4));

                matrix.setProductBrandCode2(cursor.getString(5));
                matrix.setProductBrandName2(cursor.getString(6));

                matrix.setProductBrandCode3(cursor.getString(7));
                matrix.setProductBrandName3(cursor.getString(8));

                matrix.setProductBrandCode4(cursor.getString(9));
                matrix.setProductBrandName4(cursor.getString(10));

                matrix.setProductBrandCode5(cursor.getString(11));
                matrix.setProductBrandName5(cursor.getString(12));

                matrix.setProductBrandCode6(cursor.getString(13));
                matrix.setProductBrandName6(cursor.getString(14));

                matrix.setProductBrandCode7(cursor.getString(15));
                matrix.setProductBrandName7(cursor.getString(16));

                brandList.add(matrix);
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            db.close();

            if (cursor != null) {
                cursor.close();
            }
        }

        return brandList;
    }

    /**
     * Matches on speciality_name, not code. Returns null when nothing matches, and with several
     * matches each row replaces the previous one, so the last is returned.
     */
    public SpecialityBrandMatrixBean getSpecialityBrandMatrix(String pSpecialityName){
        SpecialityBrandMatrixBean matrix = null;
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        // Concatenating with an empty string turns a null name into the text "null", so a null
        // argument searches for that literal rather than failing.
        Cursor cursor = db.query("speciality_brand_matrix", null, "speciality_name=?", new String[]{"" + pSpecialityName}, null, null, null);

        try {
            while (cursor.moveToNext()){

                matrix = new SpecialityBrandMatrixBean();
                // Uses the same positional layout as the full-list read. Speciality fields come
                // first, then the seven code and name pairs.
                matrix.setSpecialityCode(cursor.getString(0));
                matrix.setSpecialityName(cursor.getString(1));
                matrix.setDepartmentType(cursor.getString(2));

                matrix.setProductBrandCode1(cursor.getString(3));
                matrix.setProductBrandName1(cursor.getString(4));

                matrix.setProductBrandCode2(cursor.getString(5));
                matrix.setProductBrandName2(cursor.getString(6));

                matrix.setProductBrandCode3(cursor.getString(7));
                matrix.setProductBrandName3(cursor.getString(8));

                matrix.setProductBrandCode4(cursor.getString(9));
                matrix.setProductBrandName4(cursor.getString(10));

                matrix.setProductBrandCode5(cursor.getString(11));
                matrix.setProductBrandName5(cursor.getString(12));

                matrix.setProductBrandCode6(cursor.getString(13));
                matrix.setProductBrandName6(cursor.getString(14));

                matrix.setProductBrandCode7(cursor.getString(15));
                matrix.setProductBrandName7(cursor.getString(16));
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            db.close();

            if (cursor != null) {
                cursor.close();
            }
        }

        return matrix;
    }
}
