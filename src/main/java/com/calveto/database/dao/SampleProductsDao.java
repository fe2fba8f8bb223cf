/*
 * Mirrors the other product DAO, but against the promotional_products table, and also stores each
 * product's product_brand_code. Lists of BriefProductInfo are written wholesale with deleteAllData
 * plus insertProducts or merged row by row with partialSync. They are read back in full or by id.
 * Every call opens the database from the BizMotionSQLiteOpenHelper singleton and closes it before
 * returning.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.BriefProductInfo;

import java.util.ArrayList;
import java.util.List;

public class SampleProductsDao {

    /**
     * Only passed to the helper singleton to obtain a database.
     */
    private Context context;

    public SampleProductsDao(Context context){
        this.context = context;
    }

    /**
     * Failures are only printed, leaving the caller no signal that rows may remain.
     */
    public void deleteAllData(){
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {
            db.execSQL("DELETE FROM promotional_products");
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void insertProducts(List<BriefProductInfo> productList){
        // Nothing is opened for a null or empty list.
        if (productList == null || productList.size() == 0){
            return;
        }

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {
            // A single transaction covers all rows. An exception means setTransactionSuccessful
            // never runs and every insert is rolled back. A row insert rejects only yields -1 and
            // does not undo the others.
            db.beginTransaction();

            ContentValues cv;
            for (BriefProductInfo product : productList){

                cv = new ContentValues();

                cv.put("product_id", product.getProductId());
                cv.put("code", product.getCode());
                cv.put("name", product.getName());
                cv.put("pack", product.getPack());

                // The brand code is the one column this table has beyond the shared product
                // fields, read back at index 4.
                cv.put("product_brand_code", product.getProductBrandCode());

                db.insert("promotional_products", null, cv);
            }

            db.setTransactionSuccessful();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (db.inTransaction()) db.endTransaction();
            db.close();
        }
    }

    public void partialSync(List<BriefProductInfo> productList){
        if (productList == null || productList.size() == 0){
            return;
        }

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {
            db.beginTransaction();

            ContentValues cv;
            for (BriefProductInfo product : productList){

                cv = new ContentValues();

                cv.put("product_id", product.getProductId());
                cv.put("code", product.getCode());
                cv.put("name", product.getName());
                cv.put("pack", product.getPack());
                cv.put("product_brand_code", product.getProductBrandCode());

                // Sync type 1 is a plain insert and 2 is an update keyed on product_id that falls
                // back to insert. Other values are ignored. Example: type 2 for id 7 with an
                // existing row updates it and returns 1, so no insert follows.
                if (product.getSyncType() == 1){
                    db.insert("promotional_products", null, cv);
                } else if (product.getSyncType() == 2) {
                    // The where argument is the id's decimal text.
                    int affectedRow = db.update("promotional_products", cv, "product_id=?", new String[]{"" + product.getProductId()});

                    if (affectedRow == 0){
                        db.insert("promotional_products", null, cv);
                    }
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // Guards against calling endTransaction when beginTransaction threw and no transaction
            // is open.
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * An empty table gives an empty list. An exception while reading is printed and the partly
     * filled list is returned.
     */
    public List<BriefProductInfo> getProductsList(){
        List<BriefProductInfo> productList = new ArrayList<>();
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        Cursor cursor = db.query("promotional_products", null, null, null, null, null, null);

        try {
            BriefProductInfo product;
            while (cursor.moveToNext()){

                product = new BriefProductInfo();

                // Columns are read by index from an all-columns query, so 0 to 4 depend on the
                // table declaring product_id, code, name, pack, product_brand_code in that order.
                product.setProductId(cursor.getLong(0));
                product.setCode(cursor.getString(1));
                product.setName(cursor.getString(2));
                product.setPack(cursor.getString(3));
                product.setProductBrandCode(cursor.getString(4));

                productList.add(product);
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            db.close();

            if (cursor != null) {
                cursor.close();
            }
        }

        return productList;
    }

    /**
     * Gives null when the id matches nothing. With several matches the loop keeps overwriting, so
     * the last row wins.
     */
    public BriefProductInfo getProductsList(String productId){
        BriefProductInfo product = null;
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        Cursor cursor = db.query("promotional_products", null, "product_id=?", new String[]{productId}, null, null, null);

        try {
            while (cursor.moveToNext()){

                product = new BriefProductInfo();

                product.setProductId(cursor.getLong(0));
                product.setCode(cursor.getString(1));
                product.setName(cursor.getString(2));
                product.setPack(cursor.getString(3));
                product.setProductBrandCode(cursor.getString(4));

            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            db.close();

            if (cursor != null) {
                cursor.close();
            }
        }

        return product;
    }
}
