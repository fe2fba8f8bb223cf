/*
 * Stores product brands in the product_brand table and reads them back as ProductBrandBean
 * objects, either all at once or by brand id. Every method opens a database through
 * BizMotionSQLiteOpenHelper.getInstance and closes it when done, and reads depend on the column
 * order product_brand_id, product_brand_code, product_brand_name. Refreshing the data means
 * calling deleteAllData and then insertData.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.ProductBrandBean;

import java.util.ArrayList;
import java.util.List;

public class ProductBrandDao {

    /**
     * Only used to obtain the shared open helper on each call.
     */
    private Context context;

    public ProductBrandDao(Context context) {
        this.context = context;
    }

    /**
     * Deletes all brand rows; any SQL error is printed and not rethrown.
     */
    public void deleteAllData() {
        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            dbase.execSQL("DELETE FROM product_brand");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbase.close();
        }
    }

    public void insertData(List<ProductBrandBean> brandList) {

        // Nothing is opened when the list is null or empty.
        if (brandList == null || brandList.size() == 0) {
            return;
        }

        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            // Batch insert in a single transaction: a thrown exception skips
            // setTransactionSuccessful so endTransaction discards all rows, whereas a constraint
            // clash only makes insert return -1 for that one brand.
            dbase.beginTransaction();
            for (ProductBrandBean brand : brandList) {
                ContentValues cv = new ContentValues();
                cv.put("product_brand_id", brand.getProductBrandId());
                cv.put("product_brand_code", brand.getProductBrandCode());
                cv.put("product_brand_name", brand.getProductBrandName());
                dbase.insert("product_brand", null, cv);
            }
            dbase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbase.inTransaction()) dbase.endTransaction();
            dbase.close();
        }
        dbase.close();

    }

    /**
     * Returns every brand in table order; gives an empty list when there are no rows or the read
     * fails.
     */
    public List<ProductBrandBean> getProductBrandList() {

        List<ProductBrandBean> brandList = new ArrayList<>();
        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor c;
        c = dbase.query("product_brand", null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                ProductBrandBean campaign = new ProductBrandBean();
                campaign.setProductBrandId(c.getLong(0));
                campaign.setProductBrandCode(c.getString(1));
                campaign.setProductBrandName(c.getString(2));
                brandList.add(campaign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbase.close();
            if (c != null) {
                c.close();
            }
        }
        return brandList;
    }

    /**
     * Looks up a brand by product_brand_id bound as text; returns null if none matches and the
     * last match if the id repeats.
     */
    public ProductBrandBean getProductBrand(long id) {
        ProductBrandBean campaign = null;
        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor c;
        c = dbase.query("product_brand", null, "product_brand_id=?", new String[]{id + ""}, null, null, null);
        try {
            while (c.moveToNext()) {
                campaign = new ProductBrandBean();
                campaign.setProductBrandId(c.getLong(0));
                campaign.setProductBrandCode(c.getString(1));
                campaign.setProductBrandName(c.getString(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbase.close();
            if (c != null) {
                c.close();
            }
        }
        return campaign;
    }
}
