/*
 * Keeps the local new_sample_products table in step with SampleProductInfo lists and reads it
 * back. Rows are keyed by sample_ppm_id: insertProducts adds a whole batch in one transaction, and
 * partialSync inserts or upserts each record by its sync type, also in one transaction. Each call
 * takes the database from the BizMotionSQLiteOpenHelper singleton and closes it in finally. Both
 * getProductsList overloads read columns by position, so sample_ppm_id, code, name, brand_code,
 * sub_inv_code and total_qty must be the first six columns in that order. Errors are printed and
 * swallowed, leaving an empty list or null.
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

public class NewSampleProductsDao {

	/**
	 * Only used to reach the shared open helper on each call.
	 */
	private Context context;

	public NewSampleProductsDao(Context context) {
		this.context = context;
	}

	/**
	 * Empties the table without dropping it; an error is only printed.
	 */
	public void deleteAllData() {
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			sqLiteDatabase.execSQL("DELETE FROM new_sample_products");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqLiteDatabase.close();
		}
	}

	/**
	 * Insert all sample product objects into database
	 * 
	 * @param productList
	 */
	public void insertProducts(List<SampleProductInfo> productList) {
		// Returns before opening the database when there is nothing to write.
		if (productList == null || productList.size() == 0)
			return;
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			// Without setTransactionSuccessful, which an exception skips, endTransaction rolls
			// back the whole batch; a row that insert rejects with -1 does not throw and does not
			// stop the others.
			sqLiteDatabase.beginTransaction();
			for (SampleProductInfo product : productList) {
				ContentValues cv = new ContentValues();
				cv.put("sample_ppm_id", product.getSamplePPMId());
				cv.put("code", product.getCode());
				cv.put("name", product.getName());
				cv.put("brand_code", product.getBrandCode());
				cv.put("sub_inv_code", product.getSubInvCode());
				cv.put("total_qty", product.getTotalQty());
				sqLiteDatabase.insert("new_sample_products", null, cv);
			}
			sqLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase.inTransaction()) sqLiteDatabase.endTransaction();
			sqLiteDatabase.close();
		}
	}

	/**
	 * Same column mapping as insertProducts, but each product's sync type chooses between a plain
	 * insert and an update-then-insert on sample_ppm_id.
	 */
	public void partialSync(List<SampleProductInfo> productList) {
		if (productList == null || productList.size() == 0)
			return;
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			sqLiteDatabase.beginTransaction();
			for (SampleProductInfo product : productList) {
				ContentValues cv = new ContentValues();
				cv.put("sample_ppm_id", product.getSamplePPMId());
				cv.put("code", product.getCode());
				cv.put("name", product.getName());
				cv.put("brand_code", product.getBrandCode());
				cv.put("sub_inv_code", product.getSubInvCode());
				cv.put("total_qty", product.getTotalQty());

				// Products with any other sync type build values that are never written.
				if (product.getSyncType() == 1) {
					/**
					 * Sync type 1 means, only to insert. Product never be in database.
					 */
					sqLiteDatabase.insert("new_sample_products", null, cv);
					continue;
				} else if (product.getSyncType() == 2) {
					/**
					 * Sync type 2 means, Product may be in database. Update Product.
					 */
					int affectedRow = sqLiteDatabase.update("new_sample_products", cv, "sample_ppm_id=?", new String[] { "" + product.getSamplePPMId() });
					// Zero rows updated means no stored row has that sample_ppm_id, so the values
					// are inserted as a new row.
					if (affectedRow == 0) {
						/**
						 * Could not find Product. Now insert the Product
						 */
						sqLiteDatabase.insert("new_sample_products", null, cv);
					}
				}
			}
			sqLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase.inTransaction()) sqLiteDatabase.endTransaction();
			sqLiteDatabase.close();
		}
	}

	/**
	 * @return List<SampleProductInfo> arrayList
	 */
	public List<SampleProductInfo> getProductsList() {
		ArrayList<SampleProductInfo> productList = new ArrayList<SampleProductInfo>();
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		// Reads every row with no ordering; an empty table gives an empty list.
		Cursor cursor = sqLiteDatabase.query("new_sample_products", null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {

				SampleProductInfo product = new SampleProductInfo();
				product.setSamplePPMId(cursor.getLong(0));
				product.setCode(cursor.getString(1));
				product.setName(cursor.getString(2));
				product.setBrandCode(cursor.getString(3));
				product.setSubInvCode(cursor.getString(4));
				// total_qty is read with getString, so a numeric value stored in SQLite comes back
				// as its text form.
				product.setTotalQty(cursor.getString(5));
				productList.add(product);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqLiteDatabase.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return productList;
	}

	/**
	 * @return SampleProductInfo with the given sample PPM id, or null
	 */
	public SampleProductInfo getProductsList(String samplePPMId) {
		SampleProductInfo product = null;
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = sqLiteDatabase.query("new_sample_products", null, "sample_ppm_id=?", new String[] { samplePPMId }, null, null, null);
		try {
			// Every matching row overwrites product, so with duplicates the last row wins; with
			// none the method returns null.
			while (cursor.moveToNext()) {

				product = new SampleProductInfo();
				product.setSamplePPMId(cursor.getLong(0));
				product.setCode(cursor.getString(1));
				product.setName(cursor.getString(2));
				product.setBrandCode(cursor.getString(3));
				product.setSubInvCode(cursor.getString(4));
				product.setTotalQty(cursor.getString(5));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqLiteDatabase.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return product;
	}

}
