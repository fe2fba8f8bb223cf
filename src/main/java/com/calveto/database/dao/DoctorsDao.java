/*
 * Stores doctor records in the local SQLite doctors table and reads them back as DoctorSmallBean
 * objects, passing each doctor's chamber rows to ChambersDao. Every method gets the shared
 * BizMotionSQLiteOpenHelper instance, opens a database, does its work and closes that database
 * before returning. Write methods run inside one transaction and give the same open handle to
 * ChambersDao while that transaction is open, so chamber writes are made alongside the doctor rows
 * of the same call. Exceptions raised inside the try blocks are printed and swallowed, so callers
 * get no failure signal, and readers return whatever list was built before a failure.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.ChamberBean;
import com.calveto.response.beans.DoctorSmallBean;

import java.util.ArrayList;
import java.util.List;

public class DoctorsDao {
    /**
     * Used only to look up the shared open helper; each method opens and closes its own database
     * through it.
     */
    private Context context;

    public DoctorsDao(Context context) {
        this.context = context;
    }

    /**
     * Empties both the doctors and the chambers tables, so chamber rows are cleared along with
     * their doctors; the two statements run directly, outside any transaction.
     */
    public void deleteAllData(){
        BizMotionSQLiteOpenHelper dbHelper=BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        try{
            db.execSQL("DELETE FROM doctors");
            db.execSQL("DELETE FROM chambers");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            db.close();
        }
    }

    /**
     * Bulk-inserts a full doctor list in one transaction; a null or empty list returns before the
     * database is opened. An exception skips setTransactionSuccessful, so endTransaction rolls
     * back every doctor and chamber row written so far in this call.
     */
    public void insertDoctors(List<DoctorSmallBean> doctorsList) {
        if (doctorsList == null || doctorsList.size() == 0) {
            return;
        }
        BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // One ChambersDao serves the whole loop; it works on the handle passed to it rather than
        // opening its own.
        ChambersDao chamberDao = new ChambersDao(context);

        try {
            db.beginTransaction();
            for (DoctorSmallBean cursor : doctorsList) {
                // Addresses of the first two chambers, when present, take precedence over the
                // bean's own chamber1 and chamber2 strings; an empty string here means there is no
                // chamber at that position.
                String chm1 = "";
                String chm2 = "";
                if (cursor.getChambers() != null && cursor.getChambers().size() > 0) {
                    chm1 = cursor.getChambers().get(0).getAddress();
                }
                if (cursor.getChambers() != null && cursor.getChambers().size() > 1) {
                    chm2 = cursor.getChambers().get(1).getAddress();
                }

                ContentValues cv = new ContentValues();
                cv.put("doctor_id", cursor.getDoctorId());
                cv.put("name", cursor.getName());
                cv.put("office_address", cursor.getOfficeAddress());
                cv.put("degree", cursor.getDegree());
                cv.put("profile_image_url", cursor.getProfileImageUrl());
                cv.put("mobile_number", cursor.getMobileNumber());
                cv.put("email_address", cursor.getEmailAddress());

                // Falls back to the bean's field when the chamber address is null or empty.
                // Example: chambers with addresses "A" and "" give chamber1 = "A" and chamber2 =
                // getChamber2().
                if (chm1 != null && chm1.length() > 0) {
                    cv.put("chamber1", chm1);
                } else {
                    cv.put("chamber1", cursor.getChamber1());
                }
                if (chm2 != null && chm2.length() > 0) {
                    cv.put("chamber2", chm2);
                } else {
                    cv.put("chamber2", cursor.getChamber2());
                }

                cv.put("code", cursor.getCode());
                cv.put("old_code", cursor.getOldCode());
                cv.put("special_notes", cursor.getSpecialNotes());
                cv.put("speciality", cursor.getSpeciality());
                cv.put("four_pcode", cursor.getFourPCode());
                // A null Boolean is stored as 0, the same as false, so the readers below give
                // false back for it.
                cv.put("institute", (cursor.isInstitute() != null && cursor.isInstitute()) ? 1 : 0);
                cv.put("address_image", cursor.getImageUrl());
                cv.put("hit_rx_percent", cursor.getmHitRxPercent());
                cv.put("hop_week", cursor.getmNopWeek());
                // Null visit and project types and null brand names are stored as empty strings
                // rather than SQL NULL, so readers get "" for them.
                cv.put("project_doctor", cursor.getProjectDoctorType() == null ? "" : cursor.getProjectDoctorType());
                cv.put("doctor_type", cursor.getDoctorVisitType() == null ? "" : cursor.getDoctorVisitType());
                cv.put("brand1", cursor.getBrandID1());
                cv.put("brand2", cursor.getBrandID2());
                cv.put("brand3", cursor.getBrandID3());
                cv.put("brandname1", cursor.getBrandName1() == null ? "" : cursor.getBrandName1());
                cv.put("brandname2", cursor.getBrandName2() == null ? "" : cursor.getBrandName2());
                cv.put("brandname3", cursor.getBrandName3() == null ? "" : cursor.getBrandName3());
                cv.put("brand1monthlyrx", cursor.getBrand1MonthlyRX());
                cv.put("brand2monthlyrx", cursor.getBrand2MonthlyRX());
                cv.put("brand3monthlyrx", cursor.getBrand3MonthlyRx());
                cv.put("submarket_id", cursor.getSubMarketId());
                cv.put("speciality_code", cursor.getSpecialityCode());

                // Chamber rows are written after their doctor row, on the same handle and while
                // the same transaction is open, keyed by the doctor id.
                db.insert("doctors", null, cv);
                if (cursor.getChambers() != null) {
                    chamberDao.insertChambers(db, cursor.getChambers(), cursor.getDoctorId());
                }
            }
            // Reached only when every insert ran without throwing; without it, endTransaction
            // below would roll back all of this call's writes.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Ensures endTransaction is called only while a transaction is open on this handle.
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
    }


    /**
     * Applies an incremental change list in which each bean carries a sync type saying whether its
     * row is new or changed. The column values match insertDoctors except that chamber1 and
     * chamber2 come straight from the bean, with no chamber-address override. A null or empty list
     * returns before the database is opened, and an exception rolls back the whole batch.
     */
    public void partialSync(List<DoctorSmallBean> doctorsList) {
        if (doctorsList == null || doctorsList.size() == 0) {
            return;
        }
        BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ChambersDao chamberDao = new ChambersDao(context);
        try {
            db.beginTransaction();
            for (DoctorSmallBean cursor : doctorsList) {
                ContentValues cv = new ContentValues();
                cv.put("doctor_id", cursor.getDoctorId());
                cv.put("name", cursor.getName());
                cv.put("office_address", cursor.getOfficeAddress());
                cv.put("degree", cursor.getDegree());
                cv.put("profile_image_url", cursor.getProfileImageUrl());
                cv.put("mobile_number", cursor.getMobileNumber());
                cv.put("email_address", cursor.getEmailAddress());
                cv.put("chamber1", cursor.getChamber1());
                cv.put("chamber2", cursor.getChamber2());
                cv.put("code", cursor.getCode());
                cv.put("old_code", cursor.getOldCode());
                cv.put("special_notes", cursor.getSpecialNotes());
                cv.put("speciality", cursor.getSpeciality());
                cv.put("four_pcode", cursor.getFourPCode());
                cv.put("institute", (cursor.isInstitute() != null && cursor.isInstitute()) ? 1 : 0);
                cv.put("address_image", cursor.getImageUrl());
                cv.put("hit_rx_percent", cursor.getmHitRxPercent());
                cv.put("hop_week", cursor.getmNopWeek());
                cv.put("project_doctor", cursor.getProjectDoctorType() == null ? "" : cursor.getProjectDoctorType());
                cv.put("doctor_type", cursor.getDoctorVisitType() == null ? "" : cursor.getDoctorVisitType());
                cv.put("brand1", cursor.getBrandID1());
                cv.put("brand2", cursor.getBrandID2());
                cv.put("brand3", cursor.getBrandID3());
                cv.put("brandname1", cursor.getBrandName1() == null ? "" : cursor.getBrandName1());
                cv.put("brandname2", cursor.getBrandName2() == null ? "" : cursor.getBrandName2());
                cv.put("brandname3", cursor.getBrandName3() == null ? "" : cursor.getBrandName3());
                cv.put("brand1monthlyrx", cursor.getBrand1MonthlyRX());
                cv.put("brand2monthlyrx", cursor.getBrand2MonthlyRX());
                cv.put("brand3monthlyrx", cursor.getBrand3MonthlyRx());
                cv.put("submarket_id", cursor.getSubMarketId());
                cv.put("speciality_code", cursor.getSpecialityCode());
                // sync type 1 = new doctor, 2 = changed doctor
                if (cursor.getSyncType() == 1) {
                    db.insert("doctors", null, cv);
                    if (cursor.getChambers() != null) {
                        chamberDao.insertChambers(db, cursor.getChambers(), cursor.getDoctorId());
                    }
                } else if (cursor.getSyncType() == 2) {
                    db.update("doctors", cv, "doctor_id=?", new String[]{"" + cursor.getDoctorId()});
                    if (cursor.getChambers() != null) {
                        // Changed doctors hand their chamber list to updateChambers instead of
                        // insertChambers, on the same handle inside this transaction.
                        chamberDao.updateChambers(db, cursor.getChambers(), cursor.getDoctorId());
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
    }

    /**
     * Rewrites only the four_pcode column of the doctor whose doctor_id matches; every other
     * column and the chambers stay as stored. An id with no row updates nothing and raises no
     * error.
     */
    public void updateFourPCode(DoctorSmallBean doctor) {
        BizMotionSQLiteOpenHelper dbHelper=BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db= dbHelper.getWritableDatabase();
        try{
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.put("four_pcode", doctor.getFourPCode());
            db.update("doctors", cv, "doctor_id=?", new String[]{"" + doctor.getDoctorId()});
            db.setTransactionSuccessful();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * Same single-column pattern as updateFourPCode, replacing only address_image with the bean's
     * image URL.
     */
    public void updateDoctorAddressImage(DoctorSmallBean doctor) {
        BizMotionSQLiteOpenHelper dbHelper=BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db= dbHelper.getWritableDatabase();
        try{
            db.beginTransaction();
            ContentValues cv=new ContentValues();
            cv.put("address_image",doctor.getImageUrl());
            db.update("doctors",cv, "doctor_id=?", new String[] { "" + doctor.getDoctorId() });
            db.setTransactionSuccessful();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * Updates one chamber's address for a doctor through ChambersDao. The doctor bean's own
     * chamber list only gates the call: when it is null, nothing is written even if chamb is
     * given, and its contents are not used here.
     */
    public void updateChambers(DoctorSmallBean doctor,ChamberBean chamb) {
        BizMotionSQLiteOpenHelper dbHelper=BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db= dbHelper.getWritableDatabase();
        ChambersDao chamberDao=new ChambersDao(context);
        try{
            db.beginTransaction();
            if (doctor.getChambers() != null) {
                chamberDao.updateChambersAddress(db,chamb,doctor.getDoctorId());
            }
            db.setTransactionSuccessful();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * Loads every doctor row together with its chambers; an empty table gives an empty list, and
     * the returned list is never null.
     */
    public List<DoctorSmallBean> getDoctorsList() {
        List<DoctorSmallBean> doctorList = new ArrayList<>();
        BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("doctors", null, null, null, null, null, null);
        ChambersDao chamberDao = new ChambersDao(context);
        try {
            while (cursor.moveToNext()) {
                DoctorSmallBean cs = new DoctorSmallBean();
                // Columns are read by position, so this mapping relies on the first 31 columns of
                // the doctors table being in this order, from doctor_id at 0 to speciality_code at
                // 30. A column added anywhere but the end shifts every later index.
                // getSearchedDoctorList repeats the same mapping and must change with it.
                cs.setDoctorId(cursor.getLong(0));
                cs.setName(cursor.getString(1));
                cs.setOfficeAddress(cursor.getString(2));
                cs.setDegree(cursor.getString(3));
                cs.setProfileImageUrl(cursor.getString(4));
                cs.setMobileNumber(cursor.getString(5));
                cs.setEmailAddress(cursor.getString(6));
                cs.setChamber1(cursor.getString(7));
                cs.setChamber2(cursor.getString(8));
                cs.setCode(cursor.getString(9));
                cs.setOldCode(cursor.getString(10));
                cs.setSpecialNotes(cursor.getString(11));
                cs.setSpeciality(cursor.getString(12));
                cs.setFourPCode(cursor.getString(13));
                // Only a stored 1 maps back to true; any other value gives false.
                cs.setInstitute(cursor.getInt(14) == 1);
                cs.setImageUrl(cursor.getString(15));
                cs.setmHitRxPercent(cursor.getDouble(16));
                cs.setmNopWeek(cursor.getInt(17));
                cs.setProjectDoctorType(cursor.getString(18));
                cs.setDoctorVisitType(cursor.getString(19));
                cs.setBrandID1(cursor.getLong(20));
                cs.setBrandID2(cursor.getLong(21));
                cs.setBrandID3(cursor.getLong(22));
                cs.setBrandName1(cursor.getString(23));
                cs.setBrandName2(cursor.getString(24));
                cs.setBrandName3(cursor.getString(25));
                cs.setBrand1MonthlyRX(cursor.getInt(26));
                cs.setBrand2MonthlyRX(cursor.getInt(27));
                cs.setBrand3MonthlyRx(cursor.getInt(28));
                cs.setSubMarketId(cursor.getLong(29));
                cs.setSpecialityCode(cursor.getString(30));
                // Each doctor's chambers are fetched through the same open handle, one query per
                // doctor, before the database is closed in finally.
                cs.setChambers(chamberDao.getChambersList(db, cs.getDoctorId()));
                doctorList.add(cs);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return doctorList;
    }


    /**
     * Package-private full-row overwrite for existing doctors: every column is rewritten from the
     * bean, chambers are left alone, and a bean whose id has no stored row changes nothing. Unlike
     * insertDoctors, chamber1 and chamber2 come straight from the bean.
     */
    void updateDoctors(List<DoctorSmallBean> doctorSmallBeanList) {
        if (doctorSmallBeanList == null || doctorSmallBeanList.size() == 0) {
            return;
        }
        BizMotionSQLiteOpenHelper dbHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            for (DoctorSmallBean cursor : doctorSmallBeanList) {
                ContentValues cv = new ContentValues();
                cv.put("doctor_id", cursor.getDoctorId());
                cv.put("name", cursor.getName());
                cv.put("office_address", cursor.getOfficeAddress());
                cv.put("degree", cursor.getDegree());
                cv.put("profile_image_url", cursor.getProfileImageUrl());
                cv.put("mobile_number", cursor.getMobileNumber());
                cv.put("email_address", cursor.getEmailAddress());
                cv.put("chamber1", cursor.getChamber1());
                cv.put("chamber2", cursor.getChamber2());
                cv.put("code", cursor.getCode());
                cv.put("old_code", cursor.getOldCode());
                cv.put("special_notes", cursor.getSpecialNotes());
                cv.put("speciality", cursor.getSpeciality());
                cv.put("four_pcode", cursor.getFourPCode());
                cv.put("institute", (cursor.isInstitute() != null && cursor.isInstitute()) ? 1 : 0);
                cv.put("address_image", cursor.getImageUrl());
                cv.put("hit_rx_percent", cursor.getmHitRxPercent());
                cv.put("hop_week", cursor.getmNopWeek());
                cv.put("project_doctor", cursor.getProjectDoctorType() == null ? "" : cursor.getProjectDoctorType());
                cv.put("doctor_type", cursor.getDoctorVisitType() == null ? "" : cursor.getDoctorVisitType());
                cv.put("brand1", cursor.getBrandID1());
                cv.put("brand2", cursor.getBrandID2());
                cv.put("brand3", cursor.getBrandID3());
                cv.put("brandname1", cursor.getBrandName1() == null ? "" : cursor.getBrandName1());
                cv.put("brandname2", cursor.getBrandName2() == null ? "" : cursor.getBrandName2());
                cv.put("brandname3", cursor.getBrandName3() == null ? "" : cursor.getBrandName3());
                cv.put("brand1monthlyrx", cursor.getBrand1MonthlyRX());
                cv.put("brand2monthlyrx", cursor.getBrand2MonthlyRX());
                cv.put("brand3monthlyrx", cursor.getBrand3MonthlyRx());
                cv.put("submarket_id", cursor.getSubMarketId());
                cv.put("speciality_code", cursor.getSpecialityCode());
                db.update("doctors", cv, "doctor_id=?", new String[]{"" + cursor.getDoctorId()});
            }
            // Commits all the updates together; an exception in any of them rolls back the whole
            // list.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
    }


    /**
     * Returns one page of doctors, optionally filtered by name. index is the number of rows to
     * skip and offSet is the page size, because SQLite reads LIMIT a,b as offset a, count b: index
     * 20 with offSet 10 yields rows 21 to 30 of the matching set.
     */
    public List<DoctorSmallBean> getSearchedDoctorList(String keyWord, Integer index, Integer offSet) {
        List<DoctorSmallBean> doctorSmallBeanList = new ArrayList<>();
        BizMotionSQLiteOpenHelper sqLiteOpenHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase database = sqLiteOpenHelper.getReadableDatabase();
        // A null or empty keyword drops the WHERE clause, so the page is taken from all doctors.
        // Otherwise the keyword is wrapped in % wildcards so it matches anywhere in the name, and
        // any % or _ it contains also acts as a wildcard.
        boolean noKeyWord = TextUtils.isEmpty(keyWord);
        Cursor cursor = database.query("doctors", null, noKeyWord ? null : "name like ?", noKeyWord ? null : new String[]{"%" + keyWord + "%"}, null, null, null, index + "," + offSet);
        try {
            while (cursor.moveToNext()) {
                DoctorSmallBean doctorSmallBean = new DoctorSmallBean();
                doctorSmallBean.setDoctorId(cursor.getLong(0));
                doctorSmallBean.setName(cursor.getString(1));
                doctorSmallBean.setOfficeAddress(cursor.getString(2));
                doctorSmallBean.setDegree(cursor.getString(3));
                doctorSmallBean.setProfileImageUrl(cursor.getString(4));
                doctorSmallBean.setMobileNumber(cursor.getString(5));
                doctorSmallBean.setEmailAddress(cursor.getString(6));
                doctorSmallBean.setChamber1(cursor.getString(7));
                doctorSmallBean.setChamber2(cursor.getString(8));
                doctorSmallBean.setCode(cursor.getString(9));
                doctorSmallBean.setOldCode(cursor.getString(10));
                doctorSmallBean.setSpecialNotes(cursor.getString(11));
                doctorSmallBean.setSpeciality(cursor.getString(12));
                doctorSmallBean.setFourPCode(cursor.getString(13));
                doctorSmallBean.setInstitute(cursor.getInt(14) == 1);
                doctorSmallBean.setImageUrl(cursor.getString(15));
                doctorSmallBean.setmHitRxPercent(cursor.getDouble(16));
                doctorSmallBean.setmNopWeek(cursor.getInt(17));
                doctorSmallBean.setProjectDoctorType(cursor.getString(18));
                doctorSmallBean.setDoctorVisitType(cursor.getString(19));
                doctorSmallBean.setBrandID1(cursor.getLong(20));
                doctorSmallBean.setBrandID2(cursor.getLong(21));
                doctorSmallBean.setBrandID3(cursor.getLong(22));
                doctorSmallBean.setBrandName1(cursor.getString(23));
                doctorSmallBean.setBrandName2(cursor.getString(24));
                doctorSmallBean.setBrandName3(cursor.getString(25));
                doctorSmallBean.setBrand1MonthlyRX(cursor.getInt(26));
                doctorSmallBean.setBrand2MonthlyRX(cursor.getInt(27));
                doctorSmallBean.setBrand3MonthlyRx(cursor.getInt(28));
                doctorSmallBean.setSubMarketId(cursor.getLong(29));
                doctorSmallBean.setSpecialityCode(cursor.getString(30));
                // A new ChambersDao is created for each row; it reads the chambers on the database
                // handle that is still open.
                doctorSmallBean.setChambers(new ChambersDao(context).getChambersList(database, doctorSmallBean.getDoctorId()));
                doctorSmallBeanList.add(doctorSmallBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return doctorSmallBeanList;
    }
}
