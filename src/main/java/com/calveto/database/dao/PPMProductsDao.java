/*
 * Keeps a local copy of PPM sample products in the new_ppm_products table and reads it back as
 * SampleProductInfo objects. Each method opens its own database from
 * BizMotionSQLiteOpenHelper.getInstance and closes it before returning, so no connection is held
 * between calls. A full refresh is deleteAllData followed by insertProducts, while partialSync
 * applies per-row inserts or updates on top of the stored data. Reads map columns by position, so
 * the table must keep the order sample_ppm_id, code, name, brand_code, sub_inv_code, total_qty.
 * Errors are printed and swallowed, and no method throws to its caller.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.SampleProductInfo;

import java.util.ArrayList;
import java.util.List;

public class PPMProductsDao {

    /**
     * Passed to the helper's getInstance on every call; the DAO holds no database of its own.
     */
    private Context context;

    public PPMProductsDao(Context context) {
        this.context = context;
    }

    /**
     * Removes every row but keeps the table; a failure is only printed, so the caller gets no
     * signal that the delete did not happen.
     */
    public void deleteAllData() {
        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            dbase.execSQL("DELETE FROM new_ppm_products");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbase.close();
        }
    }

    public void insertProducts(List<SampleProductInfo> productList) {
        // Null or empty input returns before any writable database is opened.
        if (productList == null || productList.size() == 0) {
            return;
        }

        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            // All rows go in one transaction: if any put or insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
            dbase.beginTransaction();
            for (SampleProductInfo product : productList) {
                ContentValues cv = new ContentValues();
                cv.put("sample_ppm_id", product.getSamplePPMId());
                cv.put("code", product.getCode());
                cv.put("name", product.getName());
                cv.put("brand_code", product.getBrandCode());
                cv.put("sub_inv_code", product.getSubInvCode());
                cv.put("total_qty", product.getTotalQty());
                // insert returns -1 instead of throwing when a row breaks a table constraint, so
                // that row is left out and the rest still commit.
                dbase.insert("new_ppm_products", null, cv);
            }
            dbase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // inTransaction keeps endTransaction from running when beginTransaction itself never
            // started one.
            if (dbase.inTransaction()) dbase.endTransaction();
            dbase.close();
        }

    }

    public void partialSync(List<SampleProductInfo> productList) {
        if (productList == null || productList.size() == 0) {
            return;
        }

        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            dbase.beginTransaction();
            for (SampleProductInfo product : productList) {
                ContentValues cv = new ContentValues();
                cv.put("sample_ppm_id", product.getSamplePPMId());
                cv.put("code", product.getCode());
                cv.put("name", product.getName());
                cv.put("brand_code", product.getBrandCode());
                cv.put("sub_inv_code", product.getSubInvCode());
                cv.put("total_qty", product.getTotalQty());
                // Sync type 1 means plain insert and 2 means update-or-insert; any other value
                // leaves that product untouched.
                if (product.getSyncType() == 1) {
                    dbase.insert("new_ppm_products", null, cv);
                } else if (product.getSyncType() == 2) {
                    // Matches on sample_ppm_id as text; e.g. id 42 with no stored row gives
                    // affectedRow 0 and falls through to an insert, so type 2 can also add new
                    // products.
                    int affectedRow = dbase.update("new_ppm_products", cv, "sample_ppm_id=?", new String[]{product.getSamplePPMId() + ""});
                    if (affectedRow == 0) {
                        dbase.insert("new_ppm_products", null, cv);
                    }
                }
            }
            dbase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbase.inTransaction()) {
                dbase.endTransaction();
            }
            dbase.close();
        }

    }

    /**
     * Returns every stored product in table order, with no sorting; an empty table or a failed
     * read gives an empty list, never null.
     */
    public List<SampleProductInfo> getProductsList() {
        List<SampleProductInfo> productList = new ArrayList<>();
        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor c = dbase.query("new_ppm_products", null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                SampleProductInfo product = new SampleProductInfo();
                product.setSamplePPMId(c.getLong(0));
                product.setCode(c.getString(1));
                product.setName(c.getString(2));
                product.setBrandCode(c.getString(3));
                product.setSubInvCode(c.getString(4));
                // total_qty is read back as a string whatever type it was stored with.
                product.setTotalQty(c.getString(5));
                productList.add(product);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbase.close();
            if (c != null) {
                c.close();
            }
        }
        return productList;
    }

    /**
     * Looks up one product by sample_ppm_id passed as a string; returns null when nothing matches,
     * and if several rows share the id the loop keeps the last one.
     */
    public SampleProductInfo getProductsList(String productId) {
        SampleProductInfo product = null;
        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor c = dbase.query("new_ppm_products", null, "sample_ppm_id=?", new String[]{productId}, null, null, null);
        try {
            while (c.moveToNext()) {
                product = new SampleProductInfo();
                product.setSamplePPMId(c.getLong(0));
                product.setCode(c.getString(1));
                product.setName(c.getString(2));
                product.setBrandCode(c.getString(3));
                product.setSubInvCode(c.getString(4));
                product.setTotalQty(c.getString(5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbase.close();
            if (c != null) {
                c.close();
            }
        }
        return product;
    }
}
