/*
 * Keeps the sample_products SQLite table in step with lists of BriefProductInfo. A full refresh is
 * deleteAllData followed by insertProducts, partialSync applies per-row changes, and the two
 * getProductsList overloads read rows back into beans. Each method gets the database from the
 * BizMotionSQLiteOpenHelper singleton and closes it before returning, so no connection is held
 * between calls. Only product_id, code, name and pack are stored.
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

public class PromotionalProductsDao {

    /**
     * Used only to reach the helper singleton on each call.
     */
    private Context context;

    public PromotionalProductsDao(Context context){
        this.context = context;
    }

    /**
     * Errors are printed and swallowed, so a caller cannot tell whether the table was actually
     * emptied.
     */
    public void deleteAllData(){
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {
            db.execSQL("DELETE FROM sample_products");
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void insertProducts(List<BriefProductInfo> productList){
        // Null or empty input returns before any database is opened.
        if (productList == null || productList.size() == 0){
            return;
        }

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {
            // The whole list goes in one transaction. An exception skips setTransactionSuccessful,
            // so endTransaction rolls back every row. A row that insert rejects returns -1 instead
            // of throwing, so it is simply missing and the rest still commit.
            db.beginTransaction();

            ContentValues cv;
            for (BriefProductInfo product : productList){

                cv = new ContentValues();

                cv.put("product_id", product.getProductId());
                cv.put("code", product.getCode());
                cv.put("name", product.getName());
                cv.put("pack", product.getPack());

                db.insert("sample_products", null, cv);
            }

            db.setTransactionSuccessful();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // The inTransaction check keeps endTransaction from running when beginTransaction
            // itself threw.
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

                // syncType 1 inserts, 2 updates-or-inserts, and any other value leaves the table
                // untouched for that product. Example: syncType 2 for product 42 with no stored
                // row makes update return 0, so the row is inserted instead.
                if (product.getSyncType() == 1){
                    db.insert("sample_products", null, cv);
                } else if (product.getSyncType() == 2) {
                    // The numeric id is turned into its decimal text to bind as the where
                    // argument.
                    int affectedRow = db.update("sample_products", cv, "product_id=?", new String[]{"" + product.getProductId()});

                    if (affectedRow == 0){
                        db.insert("sample_products", null, cv);
                    }
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (db.inTransaction()) db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns an empty list for an empty table. If reading throws partway, the exception is
     * printed and the rows built so far are returned.
     */
    public List<BriefProductInfo> getProductsList(){
        List<BriefProductInfo> productList = new ArrayList<>();
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        Cursor cursor = db.query("sample_products", null, null, null, null, null, null);

        try {
            BriefProductInfo product;
            while (cursor.moveToNext()){

                product = new BriefProductInfo();

                // With null columns the query yields every column in table order, so indexes 0 to
                // 3 must follow the declared order of product_id, code, name, pack.
                product.setProductId(cursor.getLong(0));
                product.setCode(cursor.getString(1));
                product.setName(cursor.getString(2));
                product.setPack(cursor.getString(3));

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
     * Returns null when no row has this id. If several rows match, each overwrites the previous,
     * so the last one read is returned.
     */
    public BriefProductInfo getProductsList(String productId){
        BriefProductInfo product = null;
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        Cursor cursor = db.query("sample_products", null, "product_id=?", new String[]{productId}, null, null, null);

        try {
            while (cursor.moveToNext()){

                product = new BriefProductInfo();

                product.setProductId(cursor.getLong(0));
                product.setCode(cursor.getString(1));
                product.setName(cursor.getString(2));
                product.setPack(cursor.getString(3));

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
