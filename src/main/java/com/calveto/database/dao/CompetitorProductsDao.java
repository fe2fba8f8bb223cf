/*
 * Mirrors competitor product records between the competitor_products table and
 * CompetitorProductBean objects. It follows the same pattern as the other tables: shared open
 * helper, open and close on each call, and errors printed rather than thrown. Both paths that
 * write rows reset DBDataManager's data before touching the table; deleteAllData does not.
 * insertProducts adds rows in one transaction and logs how long that took, partialSync does insert
 * or update-or-insert by sync type, and the two readers rebuild beans from fixed column positions.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.database.DBDataManager;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class CompetitorProductsDao {
    private Context context;

    public CompetitorProductsDao(Context context) {
        this.context = context;
    }

    /**
     * Empties the table in one statement; a failure is printed and the rows stay.
     */
    public void deleteAllData(){
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            database.execSQL("DELETE FROM competitor_products");
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.close();
        }
    }

    /**
     * Adds every bean as a new row inside one transaction; if an exception escapes, the finally
     * block rolls the whole batch back. Existing rows are not checked, so repeated calls add rows
     * rather than replace them. Null or empty input returns before any reset or database access.
     */
    public void insertProducts(List<CompetitorProductBean> productBeanList){
        if (productBeanList == null || productBeanList.size() == 0) return;
        // As in partialSync: the cached lookups are dropped before the table changes.
        DBDataManager.getInstance().resetData();

        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            // The timer starts before beginTransaction and stops after setTransactionSuccessful,
            // so the logged milliseconds cover the inserts but not the commit, which happens later
            // in endTransaction.
            long startTime = System.currentTimeMillis();
            database.beginTransaction();

            for (CompetitorProductBean competitorProductBean : productBeanList) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("product_id", competitorProductBean.getProductId());
                contentValues.put("code", competitorProductBean.getCode());
                contentValues.put("product_name", competitorProductBean.getProductName());
                contentValues.put("max_retail_price", competitorProductBean.getMaxRetailPrice());
                contentValues.put("tradePrice", competitorProductBean.getTradePrice());
                contentValues.put("pack", competitorProductBean.getPack());
                contentValues.put("pharmacy_id", competitorProductBean.getPharmacyId());
                contentValues.put("product_brand", competitorProductBean.getProductBrand());
                contentValues.put("product_type", competitorProductBean.getProductType());

                database.insert("competitor_products", null, contentValues);
            }

            database.setTransactionSuccessful();

            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;

            Logger.print("Diff Time: " + diff);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (database.inTransaction()) database.endTransaction();
            database.close();
        }
    }

    /**
     * Sync type 1 inserts, sync type 2 updates by product_id and falls back to an insert when no
     * row changed, and other types are skipped. All changes commit together or roll back together.
     */
    public void partialSync(List<CompetitorProductBean> productBeanList){
        if (productBeanList == null || productBeanList.size() == 0) return;
        // Runs only after the null or empty check, so an empty batch leaves DBDataManager's data
        // in place.
        DBDataManager.getInstance().resetData();


        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            database.beginTransaction();

            for (CompetitorProductBean competitorProductBean : productBeanList) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("product_id", competitorProductBean.getProductId());
                contentValues.put("code", competitorProductBean.getCode());
                contentValues.put("product_name", competitorProductBean.getProductName());
                contentValues.put("max_retail_price", competitorProductBean.getMaxRetailPrice());
                contentValues.put("tradePrice", competitorProductBean.getTradePrice());
                contentValues.put("pack", competitorProductBean.getPack());
                contentValues.put("pharmacy_id", competitorProductBean.getPharmacyId());
                contentValues.put("product_brand", competitorProductBean.getProductBrand());
                contentValues.put("product_type", competitorProductBean.getProductType());

                if (competitorProductBean.getSyncType() == 1) {
                    database.insert("competitor_products", null, contentValues);
                }else if (competitorProductBean.getSyncType() == 2) {
                    // The id is converted with +"" to bind as a string argument. A result of 0
                    // means no stored row has that product_id, which sends the bean to the insert
                    // below.
                    int row = database.update("competitor_products", contentValues, "product_id=?", new String[]{competitorProductBean.getProductId() + ""});
                    if (row == 0) {
                        database.insert("competitor_products", null, contentValues);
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
     * Reads every row in SQLite's unspecified order. Prices come back as doubles and the pack as
     * text, and a failure mid-read returns the beans built so far.
     */
    public List<CompetitorProductBean> getProductsList(){
        List<CompetitorProductBean> productBeanList = new ArrayList<>();
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = database.query("competitor_products", null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                CompetitorProductBean competitorProductBean = new CompetitorProductBean();
                // Values are read by column position, so these indices depend on the table's
                // column order.
                competitorProductBean.setProductId(cursor.getLong(0));
                competitorProductBean.setCode(cursor.getString(1));
                competitorProductBean.setProductName(cursor.getString(2));
                competitorProductBean.setMaxRetailPrice(cursor.getDouble(3));
                competitorProductBean.setTradePrice(cursor.getDouble(4));
                competitorProductBean.setPack(cursor.getString(5));
                competitorProductBean.setPharmacyId(cursor.getLong(6));
                competitorProductBean.setProductBrand(cursor.getString(7));
                competitorProductBean.setProductType(cursor.getString(8));

                productBeanList.add(competitorProductBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.close();
            if (cursor != null) cursor.close();
        }
        return productBeanList;
    }

    /**
     * This overload takes the id already as a string and binds it directly. It returns null when
     * nothing matches, and the last row read when several share the id.
     */
    public CompetitorProductBean getProductsList(String productId){
        CompetitorProductBean competitorProductBean = null;
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = database.query("competitor_products", null, "product_id=?", new String[]{productId}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                competitorProductBean = new CompetitorProductBean();
                competitorProductBean.setProductId(cursor.getLong(0));
                competitorProductBean.setCode(cursor.getString(1));
                competitorProductBean.setProductName(cursor.getString(2));
                competitorProductBean.setMaxRetailPrice(cursor.getDouble(3));
                competitorProductBean.setTradePrice(cursor.getDouble(4));
                competitorProductBean.setPack(cursor.getString(5));
                competitorProductBean.setPharmacyId(cursor.getLong(6));
                competitorProductBean.setProductBrand(cursor.getString(7));
                competitorProductBean.setProductType(cursor.getString(8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.close();
            if (cursor != null) cursor.close();
        }
        return competitorProductBean;
    }
}
