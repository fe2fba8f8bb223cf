/*
 * Stores depot records in the local SQLite table Depots and reads them back as DepotBean objects.
 * Each method gets the database from the shared BizMotionSQLiteOpenHelper instance and closes it
 * before returning. insertDepot and partialSync write a whole list inside one transaction. Calling
 * deleteAllData then insertDepot replaces the table, while partialSync applies per-row changes.
 * Errors are printed and swallowed, never thrown to the caller.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.DepotBean;

import java.util.ArrayList;
import java.util.List;

public class DepotsDao {

	private Context context;

	public DepotsDao(Context context) {
		this.context = context;
	}

	/**
	 * Removes every depot row; the database is closed whether or not the delete succeeds.
	 */
	public void deleteAllData() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			db.execSQL("DELETE FROM Depots");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public void insertDepot(List<DepotBean> depotList) {
		// A null or empty list returns before any database is opened.
		if (depotList == null || depotList.size() == 0)
			return;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();

		try {
			db.beginTransaction();

			for (DepotBean depot : depotList) {
				ContentValues cv = new ContentValues();
				cv.put("depot_id", depot.getDepotId());
				cv.put("code", depot.getCode());
				cv.put("depot_name", depot.getName());
				cv.put("serial", depot.getSerial());
				cv.put("short_code", depot.getShortCode());
				db.insert("Depots", null, cv);
			}

			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// endTransaction commits only if setTransactionSuccessful was reached, so an exception
			// partway rolls back the rows already inserted for this list.
			if (db.inTransaction()) db.endTransaction();
			db.close();
		}
		db.close();
	}

	/**
	 * Applies incremental changes from a list in which each depot carries its own sync type.
	 */
	public void partialSync(List<DepotBean> depotList) {
		if (depotList == null || depotList.size() == 0)
			return;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			db.beginTransaction();

			for (DepotBean depot : depotList) {
				ContentValues cv = new ContentValues();
				cv.put("depot_id", depot.getDepotId());
				cv.put("code", depot.getCode());
				cv.put("depot_name", depot.getName());
				cv.put("serial", depot.getSerial());
				cv.put("short_code", depot.getShortCode());

				// sync type 1: new row, 2: edited row
				if (depot.getSyncType() == 1) {
					db.insert("Depots", null, cv);
				} else if (depot.getSyncType() == 2) {
					// The update matches on depot_id. For example, an edited depot 7 that is
					// missing locally updates 0 rows and is then inserted, so type 2 acts as an
					// upsert.
					int affectedRow = db.update("Depots", cv, "depot_id=?",
							new String[] { depot.getDepotId() + "" });

					if (affectedRow == 0) {
						db.insert("Depots", null, cv);
					}
				}
			}
			// Depots with a sync type other than 1 or 2 were skipped above, yet still count toward
			// a successful commit.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db.inTransaction()) db.endTransaction();
			db.close();
		}
		db.close();
	}

	public List<DepotBean> getDepotList() {
		List<DepotBean> depotList = new ArrayList<DepotBean>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();

		// A null column list selects all columns, and the loop below reads them by position 0 to
		// 4, so it depends on the table's column order.
		Cursor cursor = db.query("Depots", null, null, null, null, null, null);
		try {

			while (cursor.moveToNext()) {
				DepotBean depot = new DepotBean();
				depot.setDepotId(cursor.getLong(0));
				depot.setCode(cursor.getString(1));
				depot.setName(cursor.getString(2));
				depot.setShortCode(cursor.getString(3));
				depot.setSerial(cursor.getString(4));

				depotList.add(depot);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null)
				cursor.close();
		}

		return depotList;
	}

	public DepotBean getDepot(long id) {
		DepotBean depot = null;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();

		Cursor cursor = db.query("Depots", null, "depot_id=?",
				new String[] { id + "" }, null, null, null);
		try {
			// If several rows share the id, the last one read wins. If none match, null is
			// returned.
			while (cursor.moveToNext()) {
				depot = new DepotBean();
				depot.setDepotId(cursor.getLong(0));
				depot.setCode(cursor.getString(1));
				depot.setName(cursor.getString(2));
				depot.setShortCode(cursor.getString(3));
				depot.setSerial(cursor.getString(4));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null)
				cursor.close();
		}
		return depot;
	}
}
