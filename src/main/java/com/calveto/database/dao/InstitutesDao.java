/*
 * Mirrors institute records from InstituteBean lists into the local Institutes table and reads
 * them back as beans. Each method gets the database from the BizMotionSQLiteOpenHelper singleton
 * through the stored Context, does one piece of work and closes it in finally, so no handle stays
 * open between calls. Bulk writes run inside a transaction: insertInstitute adds every bean, while
 * partialSync inserts or upserts each one according to its sync type. getInstituteList and
 * getInstitute read columns by position, so they depend on institute_id, code, institute_name and
 * address being the table's first four columns in that order. Exceptions are printed and
 * swallowed, so readers return an empty list or null instead of throwing.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.InstituteBean;

import java.util.ArrayList;
import java.util.List;

public class InstitutesDao {
	/**
	 * Used only to look up the shared open helper on each call; no database handle is cached in
	 * the object.
	 */
	private Context context;

	public InstitutesDao(Context context) {
		this.context = context;
	}

	/**
	 * Removes every row but keeps the table; a failure is printed and the caller is not told.
	 */
	public void deleteAllData() {
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			sqLiteDatabase.execSQL("DELETE FROM Institutes");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqLiteDatabase.close();
		}
	}

	/**
	 * Insert all institute objects into database
	 * 
	 * @param instituteList
	 */
	public void insertInstitute(List<InstituteBean> instituteList) {
		// Null or empty input returns before the database is opened, so no transaction is started.
		if (instituteList == null || instituteList.size() == 0)
			return;
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			// The inserts commit together only when the loop finishes and setTransactionSuccessful
			// runs; an exception skips that call, so endTransaction in finally rolls back every
			// row of this batch. SQLiteDatabase.insert reports a rejected row by returning -1
			// rather than throwing, so such a row is just skipped while the rest commit.
			sqLiteDatabase.beginTransaction();
			for (InstituteBean institute : instituteList) {
				ContentValues cv = new ContentValues();
				cv.put("institute_id", institute.getInstituteId());
				cv.put("code", institute.getCode());
				cv.put("institute_name", institute.getInstituteName());
				cv.put("address", institute.getAddress());
				sqLiteDatabase.insert("Institutes", null, cv);
			}
			sqLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The check keeps endTransaction from running when beginTransaction itself failed and
			// no transaction is open.
			if (sqLiteDatabase.inTransaction()) sqLiteDatabase.endTransaction();
			sqLiteDatabase.close();
		}
		sqLiteDatabase.close();
	}

	/**
	 * Applies a per-record delta: each bean's sync type decides whether it is inserted or upserted
	 * by institute_id, all within one transaction.
	 */
	public void partialSync(List<InstituteBean> instituteList) {
		if (instituteList == null || instituteList.size() == 0)
			return;
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			sqLiteDatabase.beginTransaction();
			for (InstituteBean institute : instituteList) {
				ContentValues cv = new ContentValues();
				cv.put("institute_id", institute.getInstituteId());
				cv.put("code", institute.getCode());
				cv.put("institute_name", institute.getInstituteName());
				cv.put("address", institute.getAddress());

				// A bean whose sync type is neither 1 nor 2 matches no branch, so its prepared
				// values are dropped and the stored row is left untouched.
				if (institute.getSyncType() == 1) {
					/**
					 * Sync type 1 means, only to insert. Institute never be in
					 * database.
					 */
					sqLiteDatabase.insert("Institutes", null, cv);
					continue;
				} else if (institute.getSyncType() == 2) {
					/**
					 * Sync type 2 means, Institute may be in database. Update
					 * Institute.
					 */
					int affectedRow = sqLiteDatabase.update("Institutes", cv, "institute_id=?",
							new String[] { "" + institute.getInstituteId() });
					// update returns the number of rows changed; for example a bean with
					// institute_id 42 and no stored row gives 0, so the same values are inserted
					// instead, making type 2 an upsert.
					if (affectedRow == 0) {
						/**
						 * Could not find Institute. Now insert the Institute
						 */
						sqLiteDatabase.insert("Institutes", null, cv);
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
		sqLiteDatabase.close();
	}

	/**
	 * 
	 * @return List<InstituteBean> arrayList
	 */
	public List<InstituteBean> getInstituteList() {
		// Created before the query so that an empty table, or an exception while reading, still
		// yields an empty list rather than null.
		ArrayList<InstituteBean> instituteList = new ArrayList<InstituteBean>();
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		// No selection or ordering, so every row comes back in whatever order SQLite returns.
		Cursor cursor = sqLiteDatabase.query("Institutes", null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				InstituteBean instituteBean = new InstituteBean();
				instituteBean.setInstituteId(cursor.getLong(0));
				instituteBean.setCode(cursor.getString(1));
				instituteBean.setInstituteName(cursor.getString(2));
				instituteBean.setAddress(cursor.getString(3));
				instituteList.add(instituteBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqLiteDatabase.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return instituteList;
	}

	/**
	 * @param searchString
	 *            String
	 * @return List<InstituteBean>
	 */
	public List<InstituteBean> getSearchedInstituteList(String searchString) {
		ArrayList<InstituteBean> instituteList = new ArrayList<InstituteBean>();
		String selectionString = null;
		String[] selectionArgs = null;
		// TextUtils.isEmpty is true for both null and "", in which case selection and arguments
		// stay null and every institute is returned.
		if (!TextUtils.isEmpty(searchString)) {
			selectionString = "institute_name LIKE ? OR code LIKE ?";
			// Wrapping the term in % turns LIKE into a substring match on either name or code, and
			// SQLite's LIKE ignores case for ASCII letters, so "med" matches a name containing
			// "Medical".
			selectionArgs = new String[] { "%" + searchString + "%", "%" + searchString + "%" };
		}
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = sqLiteDatabase.query("Institutes", null, selectionString, selectionArgs, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				InstituteBean instituteBean = new InstituteBean();
				// Columns are looked up by name here, so this reader does not depend on the
				// table's column order.
				instituteBean.setInstituteId(cursor.getLong(cursor.getColumnIndex("institute_id")));
				instituteBean.setCode(cursor.getString(cursor.getColumnIndex("code")));
				instituteBean.setInstituteName(cursor.getString(cursor.getColumnIndex("institute_name")));
				instituteBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				instituteList.add(instituteBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqLiteDatabase.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return instituteList;
	}

	/**
	 * 
	 * @param id
	 * @return InstituteBean institute
	 */
	public InstituteBean getInstitute(long id) {
		// Stays null when no row has the given id.
		InstituteBean institute = null;
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = sqLiteDatabase.query("Institutes", null, "institute_id=?", new String[] { "" + id }, null, null, null);
		try {
			// A while loop rather than a single move: if several rows share the id, each
			// overwrites the bean and the last one returned is kept.
			while (cursor.moveToNext()) {
				institute = new InstituteBean();
				institute.setInstituteId(cursor.getLong(0));
				institute.setCode(cursor.getString(1));
				institute.setInstituteName(cursor.getString(2));
				institute.setAddress(cursor.getString(3));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqLiteDatabase.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return institute;
	}
}
