/*
 * Stores and reads institute-department rows, each an id and a name, in the Institutes_dept SQLite
 * table through the shared BizMotionSQLiteOpenHelper database. A full refresh is deleteAllData
 * followed by insertInstitute. partialSync applies incremental changes, choosing insert or
 * update-then-insert from each bean's sync type. Each method closes the database handle it
 * obtained before returning. Exceptions raised inside the try blocks are printed and not rethrown,
 * so callers get no failure signal.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.InstituteDepartmentBean;

import java.util.ArrayList;
import java.util.List;

public class InstituteDepartmentDao {

	private Context context;

	public InstituteDepartmentDao(Context context) {
		super();
		this.context = context;
	}
	/**
	 * Removes every row but keeps the table.
	 */
	public void deleteAllData() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.execSQL("DELETE FROM Institutes_dept");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}
	/**
	 * A null or empty list returns before the database is opened. All rows go into one
	 * transaction, so a failure on any row leaves none of the batch committed.
	 */
	public void insertInstitute(List<InstituteDepartmentBean> instituteList) {
		if(instituteList == null || instituteList.size() == 0) return;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			for (InstituteDepartmentBean instituteDept : instituteList) {
				ContentValues cv = new ContentValues();
				cv.put("institute_department_id", instituteDept.getInstituteDepartmentId());
				cv.put("institute_department_name", instituteDept.getInstituteDepartmentName());
				db.insert("Institutes_dept", null, cv);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// If beginTransaction itself threw, no transaction is open and endTransaction is
			// skipped.
			if (db.inTransaction()) {
				db.endTransaction();
			}
			db.close();
		}
		db.close();
		
	}
	
	/**
	 * Sync type 1 always inserts. Type 2 updates by id and inserts when no row matched, so id 7
	 * with no existing row 7 gets update count 0 and is then inserted. Any other type is ignored.
	 */
	public void partialSync(List<InstituteDepartmentBean> instituteList) {
		if(instituteList == null || instituteList.size() == 0) return;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			for (InstituteDepartmentBean instituteDept : instituteList) {
				ContentValues cv = new ContentValues();
				cv.put("institute_department_id", instituteDept.getInstituteDepartmentId());
				cv.put("institute_department_name", instituteDept.getInstituteDepartmentName());
				if(instituteDept.getSyncType() == 1) {
					db.insert("Institutes_dept", null, cv);
				} else if(instituteDept.getSyncType() == 2) {
					int affectedRow = db.update("Institutes_dept", cv,
							"institute_department_id=?",
							new String[] {""+instituteDept.getInstituteDepartmentId()});
					if(affectedRow == 0) {
						db.insert("Institutes_dept", null, cv);
					}
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db.inTransaction()) {
				db.endTransaction();
			}
			db.close();
		}
		db.close();
		
	}
	/**
	 * Reads every row, with column 0 as the id and column 1 as the name; no ordering is requested.
	 * An empty table yields an empty list, and an error mid-read returns the rows gathered so far.
	 */
	public List<InstituteDepartmentBean> getInstituList() {
		ArrayList<InstituteDepartmentBean> instituteList = new ArrayList<InstituteDepartmentBean>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = db.query("Institutes_dept", null, null, null, null,
				null, null);
		try {
			while (cursor.moveToNext()) {
				InstituteDepartmentBean institute = new InstituteDepartmentBean();
				institute.setInstituteDepartmentId(cursor.getLong(0));
				institute.setInstituteDepartmentName(cursor.getString(1));
				instituteList.add(institute);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}

		return instituteList;
		
	}
	/**
	 * Returns null when no row has this id; if several rows match, the loop keeps the last one
	 * read.
	 */
	public InstituteDepartmentBean getInstitute(long id) {
		InstituteDepartmentBean institute = null;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = db.query("Institutes_dept", null,
				"institute_department_id=?", new String[] {""+id}, null,
				null, null);
		try {
			while (cursor.moveToNext()) {
				institute = new InstituteDepartmentBean();
				institute.setInstituteDepartmentId(cursor.getLong(0));
				institute.setInstituteDepartmentName(cursor.getString(1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return institute;
	}

}
