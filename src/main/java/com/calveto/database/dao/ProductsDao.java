/*
 * Maintains the local products table and its stock figures, reading rows back as ProductBean
 * objects. Product data arrives either as a full load (deleteAllData then insertProducts) or as a
 * partial sync that inserts or upserts row by row, while updateStockData later writes the stock
 * column for products that already exist. Each call opens its own database via
 * BizMotionSQLiteOpenHelper.getInstance and closes it afterwards. Readers map thirteen columns by
 * position, so the table order must match the indexes used in getProductsList. Exceptions are
 * printed and swallowed rather than thrown.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.ProductBean;
import com.calveto.response.beans.StockBean;

import java.util.ArrayList;
import java.util.List;

public class ProductsDao {

    /**
     * Passed to the open helper on every call; no database stays open between calls.
     */
    private Context context;

    public ProductsDao(Context context) {
        this.context = context;
    }

    /**
     * Clears every product, including stock values written by updateStockData; errors are only
     * printed.
     */
    public void deleteAllData() {
        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {

            dbase.execSQL("DELETE FROM products");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbase.close();
        }
    }

    public void insertProducts(List<ProductBean> productList) {
        // Returns without touching the database for a null or empty list.
        if (productList == null || productList.size() == 0) {
            return;
        }

        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {
            // The whole batch runs in one transaction, so a thrown exception rolls back all
            // products of the call; a constraint clash only makes insert return -1 and leaves that
            // one product out.
            dbase.beginTransaction();
            for (ProductBean product : productList) {
                ContentValues cv = new ContentValues();
                cv.put("product_id", product.getProductId());
                // A null or false approval flag is stored as 0 and true as 1; e.g. null gives 0.
                cv.put("is_approved", product.getIsApproved() != null && product.getIsApproved() ? 1 : 0);
                cv.put("code", product.getCode());
                cv.put("name", product.getName());
                cv.put("MRP", product.getMRP());
                cv.put("TP", product.getTP());
                cv.put("box_rx", product.getBoxRx());
                // Stored as 1 for true and 0 for false, and read back from column 7 as getInt ==
                // 1.
                cv.put("is_active", product.getIsActive() ? 1 : 0);
                cv.put("department_type", product.getDepartmentType());

                cv.put("product_brand_id", product.getProductBrandId());
                cv.put("product_brand_CODE", product.getBrandCode());

                dbase.insert("products", null, cv);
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

    public void partialSync(List<ProductBean> productList) {
        if (productList == null || productList.size() == 0) {
            return;
        }

        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {
            dbase.beginTransaction();
            for (ProductBean product : productList) {
                ContentValues cv = new ContentValues();
                cv.put("product_id", product.getProductId());
                cv.put("is_approved", product.getIsApproved() != null && product.getIsApproved() ? 1 : 0);
                cv.put("code", product.getCode());
                cv.put("name", product.getName());
                cv.put("MRP", product.getMRP());
                cv.put("TP", product.getTP());
                cv.put("box_rx", product.getBoxRx());
                cv.put("is_active", product.getIsActive() ? 1 : 0);
                cv.put("department_type", product.getDepartmentType());

                cv.put("product_brand_id", product.getProductBrandId());
                cv.put("product_brand_CODE", product.getBrandCode());

                // Sync type 1 inserts, and type 2 updates by product_id and inserts when no row
                // matched; other values leave the product untouched. Example: product 15 with type
                // 2 and no stored row gets an update count of 0 and is inserted.
                if (product.getSyncType() == 1) {
                    dbase.insert("products", null, cv);
                } else if (product.getSyncType() == 2) {
                    // The update rewrites only the columns put into cv, so a stock value written
                    // by updateStockData survives.
                    int affectedRow = dbase.update("products", cv, "product_id=?", new String[]{product.getProductId() + ""});
                    if (affectedRow == 0) {
                        dbase.insert("products", null, cv);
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
     * Writes the quantity into the stock column of matching products only; a product_id that is
     * not in the table updates 0 rows and is not inserted, so products must be loaded first.
     */
    public void updateStockData(List<StockBean> productList) {

        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {
            // One transaction for all stock updates, committed only if the loop finishes without
            // throwing.
            dbase.beginTransaction();
            for (StockBean product : productList) {
                ContentValues cv = new ContentValues();
                cv.put("stock", product.getQuantity());
                dbase.update("products", cv,
                        "product_id=?", new String[]{product.getProductId() + ""});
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
        dbase.close();
    }

    /**
     * Returns all products sorted by name; an empty table or a read error gives an empty list.
     */
    public List<ProductBean> getProductsList() {
        List<ProductBean> productList = new ArrayList<>();
        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor c = dbase.query("products", null, null, null, null, null, "name");
        try {
            while (c.moveToNext()) {
                ProductBean product = new ProductBean();
                product.setProductId(c.getLong(0));
                // Integer flags turn back into booleans: 1 means true and any other value false.
                product.setIsApproved(c.getInt(1) == 1);
                product.setCode(c.getString(2));
                product.setName(c.getString(3));
                product.setMRP(c.getDouble(4));
                product.setPack(c.getString(5));
                product.setTP(c.getDouble(6));
                product.setIsActive(c.getInt(7) == 1);
                // Position 8 is the stock column that updateStockData fills; it is read as a
                // string whatever its stored type.
                product.setStock(c.getString(8));
                product.setBoxRx(c.getDouble(9));
                product.setDepartmentType(c.getString(10));
                product.setProductBrandId(c.getLong(11));
                product.setBrandCode(c.getString(12));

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
     * Single-product lookup by product_id passed as a string; returns null when no row matches and
     * the last row when the id repeats.
     */
    public ProductBean getProductsList(String productId) {
        ProductBean product = null;
        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor c = dbase.query("products", null, "product_id=?", new String[]{productId}, null, null, null);
        try {
            while (c.moveToNext()) {
                product = new ProductBean();
                product.setProductId(c.getLong(0));
                product.setIsApproved(c.getInt(1) == 1);
                product.setCode(c.getString(2));
                product.setName(c.getString(3));
                product.setMRP(c.getDouble(4));
                product.setPack(c.getString(5));
                product.setTP(c.getDouble(6));
                product.setIsActive(c.getInt(7) == 1);
                product.setStock(c.getString(8));
                product.setBoxRx(c.getDouble(9));
                product.setDepartmentType(c.getString(10));
                product.setProductBrandId(c.getLong(11));
                product.setBrandCode(c.getString(12));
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
