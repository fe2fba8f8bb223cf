/*
 * Stores and reads visitable institute records in a local SQLite table named visitable_institute,
 * converting between VisitableInstituteMobileBean objects and table rows. Each method gets a
 * database from the shared BizMotionSQLiteOpenHelper instance, does its work, and closes it in a
 * finally block, so no connection is held between calls. Writes copy each bean getter into a named
 * column, and reads copy every column back through the matching setter, with the three flags kept
 * as the text "true" or "false". Inserting only appends rows, so replacing the stored set means
 * calling deleteAllData before insertVisitableInstitutes. Errors are printed and swallowed rather
 * than thrown to the caller.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.VisitableInstituteMobileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only a Context and looks up a database handle on each call, so an instance keeps no open
 * connection between method calls.
 */
public class VisitableInstituteDao {

    /**
     * Passed to BizMotionSQLiteOpenHelper.getInstance at the start of every method; it is assigned
     * only in the constructor.
     */
    private Context context;

    /**
     * No database is opened here; construction only stores the context for later helper lookups.
     */
    public VisitableInstituteDao(Context context) {
        this.context = context;
    }

    /**
     * Removes every row from visitable_institute, since the statement has no WHERE clause, while
     * the table and its columns stay. A failure is printed and the method returns normally, so a
     * caller cannot tell from the call whether the rows are gone.
     */
    public void deleteAllData() {
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try {
            db.execSQL("DELETE FROM visitable_institute");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the database is closed whether or not the DELETE succeeded.
            db.close();
        }
    }

    /**
     * Appends one row per bean inside a single transaction, so if an exception escapes the loop
     * none of this call's rows are kept. Null or empty input returns before any database is
     * opened, so nothing is locked or closed in that case.
     */
    public void insertVisitableInstitutes(List<VisitableInstituteMobileBean> visitableInstituteList) {
        if (visitableInstituteList == null || visitableInstituteList.size() == 0) {
            return;
        }

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            // Grouping the inserts in one transaction writes them with a single commit instead of
            // one per row, and lets the finally block roll back the whole batch on an exception.
            db.beginTransaction();

            for (VisitableInstituteMobileBean visitableInstitute : visitableInstituteList) {
                // A fresh ContentValues per bean keeps values from one row from leaking into the
                // next.
                ContentValues cv = new ContentValues();
                cv.put("daily_committed_fresh_order", visitableInstitute.getDailyCommittedFreshOrder());
                cv.put("number_of_pd_doctor", visitableInstitute.getNumberOfPDDoctor());
                cv.put("committed_daily_discharge_prescription", visitableInstitute.getCommittedDailyDischargePrescription());
                cv.put("daily_discharge_prescription", visitableInstitute.getDailyDischargePrescription());
                cv.put("committed_daily_prescription", visitableInstitute.getCommittedDailyPrescription());
                cv.put("total_daily_prescription", visitableInstitute.getTotalDailyPrescription());
                cv.put("number_of_patients", visitableInstitute.getNumberOfPatients());
                cv.put("daily_discharge", visitableInstitute.getDailyDischarge());
                cv.put("number_of_bed", visitableInstitute.getNumberOfBed());
                cv.put("institute_id", visitableInstitute.getInstituteId());
                cv.put("market_id", visitableInstitute.getMarketId());
                cv.put("area_id", visitableInstitute.getAreaId());
                cv.put("depot_id", visitableInstitute.getDepotId());
                cv.put("market_division_id", visitableInstitute.getMarketDivisionId());
                cv.put("department_id", visitableInstitute.getDepartmentId());
                cv.put("visitable_institute_id", visitableInstitute.getVisitableInstituteId());
                cv.put("institute_name", visitableInstitute.getInstituteName());
                cv.put("institute_code", visitableInstitute.getInstituteCode());
                cv.put("department_name", visitableInstitute.getDepartmentName());
                cv.put("department_code", visitableInstitute.getDepartmentCode());
                cv.put("market_division_code", visitableInstitute.getMarketDivisionCode());
                cv.put("market_code", visitableInstitute.getMarketCode());
                cv.put("area_code", visitableInstitute.getAreaCode());
                cv.put("depot_code", visitableInstitute.getDepotCode());
                cv.put("market_division_name", visitableInstitute.getMarketDivisionName());
                cv.put("area_name", visitableInstitute.getAreaName());
                cv.put("depot_name", visitableInstitute.getDepotName());
                cv.put("market_name", visitableInstitute.getMarketName());
                cv.put("department_type", visitableInstitute.getDepartmentType());
                cv.put("ward", visitableInstitute.getWard());
                cv.put("unit", visitableInstitute.getUnit());
                cv.put("door_type", visitableInstitute.getDoorType());
                cv.put("institute_department", visitableInstitute.getInstituteDepartment());
                cv.put("institute_category", visitableInstitute.getInstituteCategory());
                cv.put("visitable_institute_name", visitableInstitute.getVisitableInstituteName());
                cv.put("visitable_institute_code", visitableInstitute.getVisitableInstituteCode());
                // The Boolean flags may be null; null and false both become the text "false" and
                // only true becomes "true". For example, getDeleted() returning null stores
                // "false", which the readers later turn back into false.
                cv.put("deleted", visitableInstitute.getDeleted() != null && visitableInstitute.getDeleted() ? "true" : "false");
                cv.put("active", visitableInstitute.isActive() != null && visitableInstitute.isActive() ? "true" : "false");
                cv.put("approved", visitableInstitute.isApproved() != null && visitableInstitute.isApproved() ? "true" : "false");

                // Passing null as the second argument means an all-empty ContentValues is not
                // turned into a row of NULLs. insert reports failure by returning -1 instead of
                // throwing, and the loop goes on to the next bean either way.
                db.insert("visitable_institute", null, cv);
            }

            // Reached only when no exception escaped the loop; without this mark endTransaction
            // rolls back every insert made in this call.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The inTransaction check covers the case where beginTransaction itself threw, so
            // endTransaction is called only for an open transaction; it commits if marked
            // successful and rolls back otherwise.
            if (db.inTransaction()) db.endTransaction();
            db.close();
        }
    }

    /**
     * Reads every row of the table and maps each into a new bean, returning an empty list when the
     * table is empty. If mapping a row throws, the exception is printed and the list holds only
     * the rows completed before it.
     */
    public List<VisitableInstituteMobileBean> getVisitableInstituteList() {
        List<VisitableInstituteMobileBean> doctorList = new ArrayList<VisitableInstituteMobileBean>();
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        // Null for columns selects all columns and null for the selection selects all rows; with
        // no ORDER BY, the order is whatever SQLite returns.
        Cursor cursor = db.query("visitable_institute", null, null, null, null, null, null);

        try {
            // A new cursor sits before the first row, so moveToNext visits each row once and
            // returns false after the last.
            while (cursor.moveToNext()) {
                VisitableInstituteMobileBean visitableInstitute = new VisitableInstituteMobileBean();
                // Each value is fetched by looking up its column name, so the mapping does not
                // depend on the column order of the table.
                visitableInstitute.setDailyCommittedFreshOrder(cursor.getInt(cursor.getColumnIndex("daily_committed_fresh_order")));
                visitableInstitute.setNumberOfPDDoctor(cursor.getInt(cursor.getColumnIndex("number_of_pd_doctor")));
                visitableInstitute.setCommittedDailyDischargePrescription(cursor.getInt(cursor.getColumnIndex("committed_daily_discharge_prescription")));
                visitableInstitute.setDailyDischargePrescription(cursor.getInt(cursor.getColumnIndex("daily_discharge_prescription")));
                visitableInstitute.setCommittedDailyPrescription(cursor.getInt(cursor.getColumnIndex("committed_daily_prescription")));
                visitableInstitute.setTotalDailyPrescription(cursor.getInt(cursor.getColumnIndex("total_daily_prescription")));
                visitableInstitute.setNumberOfPatients(cursor.getInt(cursor.getColumnIndex("number_of_patients")));
                visitableInstitute.setDailyDischarge(cursor.getInt(cursor.getColumnIndex("daily_discharge")));
                visitableInstitute.setNumberOfBed(cursor.getInt(cursor.getColumnIndex("number_of_bed")));
                visitableInstitute.setInstituteId(cursor.getLong(cursor.getColumnIndex("institute_id")));
                visitableInstitute.setMarketId(cursor.getLong(cursor.getColumnIndex("market_id")));
                visitableInstitute.setAreaId(cursor.getLong(cursor.getColumnIndex("area_id")));
                visitableInstitute.setDepotId(cursor.getLong(cursor.getColumnIndex("depot_id")));
                visitableInstitute.setMarketDivisionId(cursor.getLong(cursor.getColumnIndex("market_division_id")));
                visitableInstitute.setDepartmentId(cursor.getLong(cursor.getColumnIndex("department_id")));
                visitableInstitute.setVisitableInstituteId(cursor.getLong(cursor.getColumnIndex("visitable_institute_id")));
                visitableInstitute.setInstituteName(cursor.getString(cursor.getColumnIndex("institute_name")));
                visitableInstitute.setInstituteCode(cursor.getString(cursor.getColumnIndex("institute_code")));
                visitableInstitute.setDepartmentName(cursor.getString(cursor.getColumnIndex("department_name")));
                visitableInstitute.setDepartmentCode(cursor.getString(cursor.getColumnIndex("department_code")));
                visitableInstitute.setMarketDivisionCode(cursor.getString(cursor.getColumnIndex("market_division_code")));
                visitableInstitute.setMarketCode(cursor.getString(cursor.getColumnIndex("market_code")));
                visitableInstitute.setAreaCode(cursor.getString(cursor.getColumnIndex("area_code")));
                visitableInstitute.setDepotCode(cursor.getString(cursor.getColumnIndex("depot_code")));
                visitableInstitute.setMarketDivisionName(cursor.getString(cursor.getColumnIndex("market_division_name")));
                visitableInstitute.setAreaName(cursor.getString(cursor.getColumnIndex("area_name")));
                visitableInstitute.setDepotName(cursor.getString(cursor.getColumnIndex("depot_name")));
                visitableInstitute.setMarketName(cursor.getString(cursor.getColumnIndex("market_name")));
                visitableInstitute.setDepartmentType(cursor.getString(cursor.getColumnIndex("department_type")));
                visitableInstitute.setWard(cursor.getString(cursor.getColumnIndex("ward")));
                visitableInstitute.setUnit(cursor.getString(cursor.getColumnIndex("unit")));
                visitableInstitute.setDoorType(cursor.getString(cursor.getColumnIndex("door_type")));
                visitableInstitute.setInstituteDepartment(cursor.getString(cursor.getColumnIndex("institute_department")));
                visitableInstitute.setInstituteCategory(cursor.getString(cursor.getColumnIndex("institute_category")));
                visitableInstitute.setVisitableInstituteName(cursor.getString(cursor.getColumnIndex("visitable_institute_name")));
                visitableInstitute.setVisitableInstituteCode(cursor.getString(cursor.getColumnIndex("visitable_institute_code")));
                // Flags are read back by comparing with "true", so any other stored text maps to
                // false. A NULL in one of these columns makes getString return null, and calling
                // equals on it throws, which ends the loop through the catch below.
                visitableInstitute.setDeleted(cursor.getString(cursor.getColumnIndex("deleted")).equals("true"));
                visitableInstitute.setActive(cursor.getString(cursor.getColumnIndex("active")).equals("true"));
                visitableInstitute.setApproved(cursor.getString(cursor.getColumnIndex("approved")).equals("true"));

                // The bean is added only after every column is set, so a row that fails partway is
                // never added to the list.
                doctorList.add(visitableInstitute);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both closes are in finally, so they run even after an exception in the loop.
            db.close();

            if (cursor != null) {
                cursor.close();
            }
        }
        // Never null; it may be empty or hold only the rows read before a failure.
        return doctorList;
    }

    /**
     * Looks up a single row by its db_id column, not by visitable_institute_id, and returns null
     * when no row matches. If mapping throws partway, the bean created for that row is returned
     * with only the fields set before the failure.
     */
    public VisitableInstituteMobileBean getVisitableInstitute(long id) {
        VisitableInstituteMobileBean visitableInstitute = null;

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        // The id is turned into text with "" + id to fill the selection argument; for example 42
        // becomes "42", bound to the ? in db_id=?.
        Cursor cursor = db.query("visitable_institute", null, "db_id=?", new String[]{"" + id}, null, null, null);

        try {
            // Each matching row creates a fresh bean and replaces the variable, so when several
            // rows match, the last one read is the one returned.
            while (cursor.moveToNext()) {
                // Assigned only once a row exists, which is how a missing id leads to a null
                // result.
                visitableInstitute = new VisitableInstituteMobileBean();
                visitableInstitute.setDailyCommittedFreshOrder(cursor.getInt(cursor.getColumnIndex("daily_committed_fresh_order")));
                visitableInstitute.setNumberOfPDDoctor(cursor.getInt(cursor.getColumnIndex("number_of_pd_doctor")));
                visitableInstitute.setCommittedDailyDischargePrescription(cursor.getInt(cursor.getColumnIndex("committed_daily_discharge_prescription")));
                visitableInstitute.setDailyDischargePrescription(cursor.getInt(cursor.getColumnIndex("daily_discharge_prescription")));
                visitableInstitute.setCommittedDailyPrescription(cursor.getInt(cursor.getColumnIndex("committed_daily_prescription")));
                visitableInstitute.setTotalDailyPrescription(cursor.getInt(cursor.getColumnIndex("total_daily_prescription")));
                visitableInstitute.setNumberOfPatients(cursor.getInt(cursor.getColumnIndex("number_of_patients")));
                visitableInstitute.setDailyDischarge(cursor.getInt(cursor.getColumnIndex("daily_discharge")));
                visitableInstitute.setNumberOfBed(cursor.getInt(cursor.getColumnIndex("number_of_bed")));
                visitableInstitute.setInstituteId(cursor.getLong(cursor.getColumnIndex("institute_id")));
                visitableInstitute.setMarketId(cursor.getLong(cursor.getColumnIndex("market_id")));
                visitableInstitute.setAreaId(cursor.getLong(cursor.getColumnIndex("area_id")));
                visitableInstitute.setDepotId(cursor.getLong(cursor.getColumnIndex("depot_id")));
                visitableInstitute.setMarketDivisionId(cursor.getLong(cursor.getColumnIndex("market_division_id")));
                visitableInstitute.setDepartmentId(cursor.getLong(cursor.getColumnIndex("department_id")));
                visitableInstitute.setVisitableInstituteId(cursor.getLong(cursor.getColumnIndex("visitable_institute_id")));
                visitableInstitute.setInstituteName(cursor.getString(cursor.getColumnIndex("institute_name")));
                visitableInstitute.setInstituteCode(cursor.getString(cursor.getColumnIndex("institute_code")));
                visitableInstitute.setDepartmentName(cursor.getString(cursor.getColumnIndex("department_name")));
                visitableInstitute.setDepartmentCode(cursor.getString(cursor.getColumnIndex("department_code")));
                visitableInstitute.setMarketDivisionCode(cursor.getString(cursor.getColumnIndex("market_division_code")));
                visitableInstitute.setMarketCode(cursor.getString(cursor.getColumnIndex("market_code")));
                visitableInstitute.setAreaCode(cursor.getString(cursor.getColumnIndex("area_code")));
                visitableInstitute.setDepotCode(cursor.getString(cursor.getColumnIndex("depot_code")));
                visitableInstitute.setMarketDivisionName(cursor.getString(cursor.getColumnIndex("market_division_name")));
                visitableInstitute.setAreaName(cursor.getString(cursor.getColumnIndex("area_name")));
                visitableInstitute.setDepotName(cursor.getString(cursor.getColumnIndex("depot_name")));
                visitableInstitute.setMarketName(cursor.getString(cursor.getColumnIndex("market_name")));
                visitableInstitute.setDepartmentType(cursor.getString(cursor.getColumnIndex("department_type")));
                visitableInstitute.setWard(cursor.getString(cursor.getColumnIndex("ward")));
                visitableInstitute.setUnit(cursor.getString(cursor.getColumnIndex("unit")));
                visitableInstitute.setDoorType(cursor.getString(cursor.getColumnIndex("door_type")));
                visitableInstitute.setInstituteDepartment(cursor.getString(cursor.getColumnIndex("institute_department")));
                visitableInstitute.setInstituteCategory(cursor.getString(cursor.getColumnIndex("institute_category")));
                visitableInstitute.setVisitableInstituteName(cursor.getString(cursor.getColumnIndex("visitable_institute_name")));
                visitableInstitute.setVisitableInstituteCode(cursor.getString(cursor.getColumnIndex("visitable_institute_code")));
                // Same rule as in the list reader: only the exact text "true" gives true, and a
                // NULL flag column throws into the catch.
                visitableInstitute.setDeleted(cursor.getString(cursor.getColumnIndex("deleted")).equals("true"));
                visitableInstitute.setActive(cursor.getString(cursor.getColumnIndex("active")).equals("true"));
                visitableInstitute.setApproved(cursor.getString(cursor.getColumnIndex("approved")).equals("true"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The database and cursor are closed in finally, so both are released even if mapping
            // fails.
            db.close();

            if (cursor != null) {
                cursor.close();
            }
        }
        // Null means no row had the given db_id.
        return visitableInstitute;
    }
}
