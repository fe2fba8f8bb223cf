/*
 * Stores doctor appointments in the local SQLite table appointments and rebuilds them, getting the
 * database through BizMotionSQLiteOpenHelper.getInstance on each call. insert and
 * updateAppointment flatten each product, sample, PPM, reminder, prescription-seen and visitor
 * list of a DoctorAppoinmentDetails into a comma-separated id string, plus a matching
 * comma-separated quantity string where the list carries quantities. getAppointmentList reverses
 * this: it splits each string, asks SampleProductsDao, PromotionalProductsDao,
 * NewSampleProductsDao, PPMProductsDao or AccompanyDao for the item behind each id, then copies
 * quantities back by position. Failures inside each method's try block are printed rather than
 * thrown, and the database is closed before the method returns.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.data.DoctorAppoinmentDetails;
import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.BriefProductInfo;
import com.calveto.response.beans.SampleProductInfo;
import com.calveto.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the Context, which it passes to BizMotionSQLiteOpenHelper.getInstance and to the
 * other DAOs it creates while reading; no database handle is kept between calls, so each method
 * opens and closes its own.
 */
public class AppointmentsDao {
    // --- members ---
    private Context context;
    // --------- constructors ---------

    /**
     * C-TOR
     */
    public AppointmentsDao(Context context) {
        // The context is stored as given, and every later database access and helper DAO depends
        // on it.
        this.context = context;
    }

    /**
     * Removes every row of appointments in one statement while the table itself stays. A failure
     * is printed and swallowed, so the caller cannot tell whether any rows remain.
     */
    public void deleteAllData() {
        BizMotionSQLiteOpenHelper openHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = openHelper.getWritableDatabase();

        // With no where clause the delete matches all rows, so an already empty table is simply
        // left empty without an error.
        String sql = "DELETE FROM appointments";

        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally runs whether execSQL succeeded or threw; the next call gets the
            // database from the helper again.
            db.close();
        }
    }

    /**
     * The argument is compared with the id column, the same local key that getAppointmentList
     * reads into setId and that updateAppointment uses in its where clause.
     */
    public void deleteOrder(long orderId) {
        BizMotionSQLiteOpenHelper openHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = openHelper.getWritableDatabase();

        // The long is concatenated into the SQL text as a decimal literal, so 42 gives DELETE FROM
        // appointments where id=42. If no row has that id, nothing is deleted and no error is
        // raised.
        String sql = "DELETE FROM appointments where id=" + orderId;

        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Writes one new row built from the appointment. The local id column is not put into the
     * values. The quantity strings are built from the same lists in the same order as their id
     * strings, so getAppointmentList can pair the n-th quantity with the n-th id.
     */
    public void insert(DoctorAppoinmentDetails appointments) {
        BizMotionSQLiteOpenHelper openHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        try {
            // The same join step repeats for each list below: the first element is appended bare
            // and each later one with a leading comma. For ids 12, 7 and 30 the string grows to
            // 12, then 12,7, then 12,7,30. An empty list leaves an empty string, and the reader
            // then skips that column and does not call the list setter.
            String productsIds = "";
            for (BriefProductInfo productInfo : appointments.getProductList()) {
                // The length test acts as a first-element flag: while nothing has been appended
                // yet, the value goes in without a comma.
                if (productsIds.length() == 0) {
                    productsIds += productInfo.getProductId();
                } else {
                    productsIds += ("," + productInfo.getProductId());
                }
            }

            String promotinalProductsIds = "";
            for (BriefProductInfo productInfo : appointments.getPromotionalProductList()) {
                if (promotinalProductsIds.length() == 0) {
                    promotinalProductsIds += productInfo.getProductId();
                } else {
                    promotinalProductsIds += ("," + productInfo.getProductId());
                }
            }

            // Quantities are walked from the same promotional list as the ids above, so products 4
            // and 9 with quantities 2 and 5 store 4,9 and 2,5 with matching positions.
            String promotionalProductsQTYs = "";
            for (BriefProductInfo productInfo : appointments.getPromotionalProductList()) {
                if (promotionalProductsQTYs.length() == 0) {
                    promotionalProductsQTYs += productInfo.getQuantity();
                } else {
                    promotionalProductsQTYs += ("," + productInfo.getQuantity());
                }
            }

            // Sample ids and the sample quantities below come from one list, which keeps them the
            // same length and in the same order.
            String sampleProductsIds = "";
            for (BriefProductInfo productInfo : appointments.getSampleProductList()) {
                if (sampleProductsIds.length() == 0) {
                    sampleProductsIds += productInfo.getProductId();
                } else {
                    sampleProductsIds += ("," + productInfo.getProductId());
                }
            }

            String sampleProductsQTYs = "";
            for (BriefProductInfo productInfo : appointments.getSampleProductList()) {
                if (sampleProductsQTYs.length() == 0) {
                    sampleProductsQTYs += productInfo.getQuantity();
                } else {
                    sampleProductsQTYs += ("," + productInfo.getQuantity());
                }
            }

            // Reminder ids carry no quantity column; the reader resolves them through
            // SampleProductsDao.
            String reminderProductsIds = "";
            for (BriefProductInfo productInfo : appointments.getProductReminderList()) {
                if (reminderProductsIds.length() == 0) {
                    reminderProductsIds += productInfo.getProductId();
                } else {
                    reminderProductsIds += ("," + productInfo.getProductId());
                }
            }

            // New-sample and PPM entries are keyed by getSamplePPMId, not getProductId, and the
            // reader resolves them through NewSampleProductsDao and PPMProductsDao respectively.
            String newSampleProductsIds = "";
            for (SampleProductInfo productInfo : appointments.getNewSampleProductList()) {
                if (newSampleProductsIds.length() == 0) {
                    newSampleProductsIds += productInfo.getSamplePPMId();
                } else {
                    newSampleProductsIds += ("," + productInfo.getSamplePPMId());
                }
            }

            String newSampleProductsQtys = "";
            for (SampleProductInfo productInfo : appointments.getNewSampleProductList()) {
                if (newSampleProductsQtys.length() == 0) {
                    newSampleProductsQtys += productInfo.getQuantity();
                } else {
                    newSampleProductsQtys += ("," + productInfo.getQuantity());
                }
            }

            String ppmProductsIds = "";
            for (SampleProductInfo productInfo : appointments.getPPMProductList()) {
                if (ppmProductsIds.length() == 0) {
                    ppmProductsIds += productInfo.getSamplePPMId();
                } else {
                    ppmProductsIds += ("," + productInfo.getSamplePPMId());
                }
            }

            // PPM quantities follow the PPM id order above, one value per entry.
            String ppmProductsQtys = "";
            for (SampleProductInfo productInfo : appointments.getPPMProductList()) {
                if (ppmProductsQtys.length() == 0) {
                    ppmProductsQtys += productInfo.getQuantity();
                } else {
                    ppmProductsQtys += ("," + productInfo.getQuantity());
                }
            }

            // Prescription-seen ids are read back through SampleProductsDao, like the plain
            // products and the reminders.
            String prescriptionSeenProductsIds = "";
            for (BriefProductInfo productInfo : appointments.getPrescriptionSeenList()) {
                if (prescriptionSeenProductsIds.length() == 0) {
                    prescriptionSeenProductsIds += productInfo.getProductId();
                } else {
                    prescriptionSeenProductsIds += ("," + productInfo.getProductId());
                }
            }

            // Only each visitor pair's key is stored; the value half is not written and is rebuilt
            // later with AccompanyDao.getAccompany from the key. Concatenation turns a null key
            // into the text null.
            String visitorProductsIds = "";
            for (KeyValuePair<String, String> ff : appointments.getVisitorList()) {
                if (visitorProductsIds.length() == 0) {
                    visitorProductsIds += "" + ff.getKey();
                } else {
                    visitorProductsIds += ("," + ff.getKey());
                }
            }

            // Column names must match the table exactly, including dortor_name and dortor_degree;
            // updateAppointment puts the same set of columns.
            ContentValues cv = new ContentValues();
            // a new local appointment has no server-side id yet
            cv.put("appointment_id", -1);
            cv.put("doctor_id", appointments.getDoctorId());
            cv.put("dortor_name", appointments.getDoctorName());
            cv.put("dortor_degree", appointments.getDoctorDegree());
            cv.put("products", productsIds);
            cv.put("sample_products", sampleProductsIds);
            cv.put("sample_product_qty", sampleProductsQTYs);
            cv.put("promotional_products", promotinalProductsIds);
            cv.put("promotional_products_qty", promotionalProductsQTYs);
            cv.put("visitor_id", visitorProductsIds);
            // Dates are stored as whatever strings the appointment holds, and getAppointmentList
            // reads them back with getString and does not parse them.
            cv.put("created_date", appointments.getCreatedDate());
            cv.put("modified_date", appointments.getModifiedDate());
            cv.put("latitude", appointments.getLatitude());
            cv.put("longitude", appointments.getLongitude());
            cv.put("comment", appointments.getComment());
            cv.put("doctor_requirement", appointments.getDoctorRequirement());
            cv.put("rx_seen_star", appointments.getRxSeenStar());
            cv.put("rx_seen_others", appointments.getRxSeenOthers());

            cv.put("reminder_products", reminderProductsIds);
            cv.put("new_sample_products", newSampleProductsIds);
            cv.put("new_sample_product_qty", newSampleProductsQtys);
            cv.put("ppm_products", ppmProductsIds);
            cv.put("ppm_product_qty", ppmProductsQtys);
            cv.put("prescription_seen", prescriptionSeenProductsIds);
            cv.put("work_status", appointments.getWorkStatus());
            cv.put("market_status", appointments.getMarketStatus());

            try {
                // SQLiteDatabase.insert returns -1 on failure and the new row id on success;
                // neither is passed to the caller.
                db.insert("appointments", null, cv);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // The outer catch covers the string building as well, for example a null list from a
            // getter throwing in a for-each loop, so db.close still runs in finally.
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Overwrites every stored column of the row whose local id equals appointment.getId(),
     * rebuilding the strings the same way insert does.
     */
    public void updateAppointment(DoctorAppoinmentDetails appointment) {
        BizMotionSQLiteOpenHelper openHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = openHelper.getWritableDatabase();

        try {
            // Each list is joined exactly as in insert, so a row written by either method reads
            // back the same way.
            String productsIds = "";
            for (BriefProductInfo productInfo : appointment.getProductList()) {
                if (productsIds.length() == 0) {
                    productsIds += productInfo.getProductId();
                } else {
                    productsIds += ("," + productInfo.getProductId());
                }
            }

            String promotinalProductsIds = "";
            for (BriefProductInfo productInfo : appointment.getPromotionalProductList()) {
                if (promotinalProductsIds.length() == 0) {
                    promotinalProductsIds += productInfo.getProductId();
                } else {
                    promotinalProductsIds += ("," + productInfo.getProductId());
                }
            }

            String promotionalProductsQTYs = "";
            for (BriefProductInfo productInfo : appointment.getPromotionalProductList()) {
                if (promotionalProductsQTYs.length() == 0) {
                    promotionalProductsQTYs += productInfo.getQuantity();
                } else {
                    promotionalProductsQTYs += ("," + productInfo.getQuantity());
                }
            }


            String sampleProductsIds = "";
            for (BriefProductInfo productInfo : appointment.getSampleProductList()) {
                if (sampleProductsIds.length() == 0) {
                    sampleProductsIds += productInfo.getProductId();
                } else {
                    sampleProductsIds += ("," + productInfo.getProductId());
                }
            }

            String sampleProductsQTYs = "";
            for (BriefProductInfo productInfo : appointment.getSampleProductList()) {
                if (sampleProductsQTYs.length() == 0) {
                    sampleProductsQTYs += productInfo.getQuantity();
                } else {
                    sampleProductsQTYs += ("," + productInfo.getQuantity());
                }
            }

            String reminderProductsIds = "";
            for (BriefProductInfo productInfo : appointment.getProductReminderList()) {
                if (reminderProductsIds.length() == 0) {
                    reminderProductsIds += productInfo.getProductId();
                } else {
                    reminderProductsIds += ("," + productInfo.getProductId());
                }
            }


            String newSampleProductsIds = "";
            for (SampleProductInfo productInfo : appointment.getNewSampleProductList()) {
                if (newSampleProductsIds.length() == 0) {
                    newSampleProductsIds += productInfo.getSamplePPMId();
                } else {
                    newSampleProductsIds += ("," + productInfo.getSamplePPMId());
                }
            }

            String newSampleProductsQtys = "";
            for (SampleProductInfo productInfo : appointment.getNewSampleProductList()) {
                if (newSampleProductsQtys.length() == 0) {
                    newSampleProductsQtys += productInfo.getQuantity();
                } else {
                    newSampleProductsQtys += ("," + productInfo.getQuantity());
                }
            }

            String ppmProductsIds = "";
            for (SampleProductInfo productInfo : appointment.getPPMProductList()) {
                if (ppmProductsIds.length() == 0) {
                    ppmProductsIds += productInfo.getSamplePPMId();
                } else {
                    ppmProductsIds += ("," + productInfo.getSamplePPMId());
                }
            }

            String ppmProductsQtys = "";
            for (SampleProductInfo productInfo : appointment.getPPMProductList()) {
                if (ppmProductsQtys.length() == 0) {
                    ppmProductsQtys += productInfo.getQuantity();
                } else {
                    ppmProductsQtys += ("," + productInfo.getQuantity());
                }
            }

            String prescriptionSeenProductsIds = "";
            for (BriefProductInfo productInfo : appointment.getPrescriptionSeenList()) {
                if (prescriptionSeenProductsIds.length() == 0) {
                    prescriptionSeenProductsIds += productInfo.getProductId();
                } else {
                    prescriptionSeenProductsIds += ("," + productInfo.getProductId());
                }
            }


            // As in insert, only visitor keys are kept, and a null key becomes the text null.
            String visitorProductsIds = "";
            for (KeyValuePair<String, String> ff : appointment.getVisitorList()) {
                if (visitorProductsIds.length() == 0) {
                    visitorProductsIds += "" + ff.getKey();
                } else {
                    visitorProductsIds += ("," + ff.getKey());
                }
            }


            ContentValues cv = new ContentValues();
            // Unlike insert, the appointment id comes from the object, so the -1 written by insert
            // is replaced with whatever value the object now carries.
            cv.put("appointment_id", appointment.getAppointmentId());
            cv.put("doctor_id", appointment.getDoctorId());
            cv.put("dortor_name", appointment.getDoctorName());
            cv.put("dortor_degree", appointment.getDoctorDegree());
            cv.put("products", productsIds);
            cv.put("sample_products", sampleProductsIds);
            cv.put("sample_product_qty", sampleProductsQTYs);
            cv.put("promotional_products", promotinalProductsIds);
            cv.put("visitor_id", visitorProductsIds);
            cv.put("created_date", appointment.getCreatedDate());
            cv.put("modified_date", appointment.getModifiedDate());
            cv.put("latitude", appointment.getLatitude());
            cv.put("longitude", appointment.getLongitude());
            cv.put("comment", appointment.getComment());
            cv.put("doctor_requirement", appointment.getDoctorRequirement());
            // Order of put calls does not affect the row, so promotional_products_qty being placed
            // away from its ids changes nothing.
            cv.put("promotional_products_qty", promotionalProductsQTYs);
            cv.put("rx_seen_star", appointment.getRxSeenStar());
            cv.put("rx_seen_others", appointment.getRxSeenOthers());

            cv.put("reminder_products", reminderProductsIds);
            cv.put("new_sample_products", newSampleProductsIds);
            cv.put("new_sample_product_qty", newSampleProductsQtys);
            cv.put("ppm_products", ppmProductsIds);
            cv.put("ppm_product_qty", ppmProductsQtys);
            cv.put("prescription_seen", prescriptionSeenProductsIds);
            cv.put("work_status", appointment.getWorkStatus());
            cv.put("market_status", appointment.getMarketStatus());

            // The id is bound as a string argument to id=?; if no row has that id, update changes
            // nothing and raises no error.
            String[] params = new String[]{"" + appointment.getId()};
            db.update("appointments", cv, "id=?", params);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


    /**
     * Rebuilds every appointments row into a DoctorAppoinmentDetails, turning stored ids back into
     * full items through the other DAOs. No ordering is requested, and an empty table gives an
     * empty list.
     */
    public List<DoctorAppoinmentDetails> getAppointmentList() {
        List<DoctorAppoinmentDetails> list = new ArrayList<DoctorAppoinmentDetails>();

        BizMotionSQLiteOpenHelper openHelper = BizMotionSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = openHelper.getReadableDatabase();

        // All columns are selected, so the fixed positions used below (0 to 6, 9 to 15 and 17 to
        // 19) depend on the table's column order, while the other columns are found by name with
        // getColumnIndex.
        Cursor cursor = db.query("appointments", null, null, null, null, null, null);

        // Any exception while rebuilding a row, such as a non-numeric quantity in Integer.valueOf,
        // skips only that row. The remaining rows are still read, and the method still returns
        // normally.
        try {
            while (cursor.moveToNext()) {
                try {
                DoctorAppoinmentDetails appointment = new DoctorAppoinmentDetails();

                // Position 0 becomes getId(), the value updateAppointment and deleteOrder match
                // against id; position 1 is read as the appointment id.
                appointment.setId(cursor.getLong(0));
                appointment.setAppointmentId(cursor.getLong(1));
                appointment.setDoctorId(cursor.getLong(2));
                appointment.setDoctorName(cursor.getString(3));
                appointment.setDoctorDegree(cursor.getString(4));

                // Each id column follows this pattern: null or empty means the setter is not
                // called, otherwise the string is split on commas and each piece is looked up in
                // order, so 12,7,30 gives three lookups and a three-element list in that order.
                // Whatever a lookup returns is added as it is.
                String productIds = cursor.getString(5);
                if (productIds != null && productIds.length() != 0) {

                    // The regex \\, matches a plain comma, and String.split drops trailing empty
                    // pieces, so 12,7, yields two ids.
                    String[] productIdsArray = productIds.split("\\,");

                    SampleProductsDao sampleProductsDao = new SampleProductsDao(context);
                    List<BriefProductInfo> piList = new ArrayList<BriefProductInfo>();
                    for (int i = 0; i < productIdsArray.length; i++) {
                        sampleProductsDao.getProductsList(productIdsArray[i]);
                        BriefProductInfo productInfo = sampleProductsDao.getProductsList(productIdsArray[i]);
                        piList.add(productInfo);
                    }
                    appointment.setProductList(piList);
                }

                String sampleProductIds = cursor.getString(6);
                if (sampleProductIds != null && sampleProductIds.length() != 0) {

                    String[] productIdsArray = sampleProductIds.split("\\,");

                    SampleProductsDao sampleProductsDao = new SampleProductsDao(context);
                    List<BriefProductInfo> piList = new ArrayList<BriefProductInfo>();
                    for (int i = 0; i < productIdsArray.length; i++) {
                        BriefProductInfo productInfo = sampleProductsDao.getProductsList(productIdsArray[i]);
                        piList.add(productInfo);
                    }
                    appointment.setSampleProductList(piList);
                }

                // Quantities pair by position with the sample list set just above: the i-th number
                // goes to the i-th product, so 2,5 sets 2 on the first and 5 on the second. More
                // quantities than products makes get(i) throw, as does a non-numeric piece, so
                // this block must stay after the sample id block.
                String sampleProductsQTYs = cursor.getString(cursor.getColumnIndex("sample_product_qty"));
                if (sampleProductsQTYs != null && sampleProductsQTYs.length() != 0) {

                    String[] productQTYArray = sampleProductsQTYs.split("\\,");

                    for (int i = 0; i < productQTYArray.length; i++) {
                        appointment.getSampleProductList().get(i).setQuantity(Integer.valueOf(productQTYArray[i]));
                    }
                }

                // Promotional ids are the only ones resolved through PromotionalProductsDao.
                String promotionalProductIds = cursor.getString(cursor.getColumnIndex("promotional_products"));
                if (promotionalProductIds != null && promotionalProductIds.length() != 0) {

                    String[] productIdsArray = promotionalProductIds.split("\\,");

                    PromotionalProductsDao promotionalProductsDao = new PromotionalProductsDao(context);
                    List<BriefProductInfo> piList = new ArrayList<BriefProductInfo>();
                    for (int i = 0; i < productIdsArray.length; i++) {
                        BriefProductInfo productInfo = promotionalProductsDao.getProductsList(productIdsArray[i]);
                        piList.add(productInfo);
                    }
                    appointment.setPromotionalProductList(piList);
                }

                // Same positional pairing as the sample quantities, against the promotional list
                // built just above, so the promotional id block must stay first.
                String promotionalProductsQTYs = cursor.getString(cursor.getColumnIndex("promotional_products_qty"));
                if (promotionalProductsQTYs != null && promotionalProductsQTYs.length() != 0) {

                    String[] productQTYArray = promotionalProductsQTYs.split("\\,");

                    for (int i = 0; i < productQTYArray.length; i++) {
                        appointment.getPromotionalProductList().get(i).setQuantity(Integer.valueOf(productQTYArray[i]));
                    }
                }

                // Position 9 is read as the comma-separated visitor keys; each key is turned back
                // into a key and value pair by AccompanyDao.getAccompany.
                String fieldForceIds = cursor.getString(9);
                if (fieldForceIds != null && fieldForceIds.length() != 0) {

                    String[] fieldForcesArray = fieldForceIds.split("\\,");

                    AccompanyDao accompanyDao = new AccompanyDao(context);
                    List<KeyValuePair<String, String>> ffList = new ArrayList<KeyValuePair<String, String>>();
                    for (int i = 0; i < fieldForcesArray.length; i++) {
                        KeyValuePair<String, String> ff = accompanyDao.getAccompany(fieldForcesArray[i]);
                        ffList.add(ff);
                    }
                    appointment.setVisitorList(ffList);
                }

                appointment.setCreatedDate(cursor.getString(10));
                appointment.setModifiedDate(cursor.getString(11));
                // getDouble and getInt convert the stored values at these positions; position 16
                // is not read.
                appointment.setLatitude(cursor.getDouble(12));
                appointment.setLongitude(cursor.getDouble(13));
                appointment.setComment(cursor.getString(14));
                appointment.setDoctorRequirement(cursor.getString(15));
                appointment.setRxSeenStar(cursor.getInt(17));
                appointment.setRxSeenOthers(cursor.getInt(18));


                // Reminder ids go through SampleProductsDao, the same lookup used for plain and
                // prescription-seen products.
                String productReminderIds = cursor.getString(19);
                if (productReminderIds != null && productReminderIds.length() != 0) {

                    String[] productReminderIdsArray = productReminderIds.split("\\,");

                    SampleProductsDao sampleProductsDao = new SampleProductsDao(context);
                    List<BriefProductInfo> piList = new ArrayList<BriefProductInfo>();
                    for (int i = 0; i < productReminderIdsArray.length; i++) {
                        BriefProductInfo productInfo = sampleProductsDao.getProductsList(productReminderIdsArray[i]);
                        piList.add(productInfo);
                    }
                    appointment.setProductReminderList(piList);
                }

                // New-sample ids are SamplePPMId values, so they are resolved through
                // NewSampleProductsDao rather than the product DAOs.
                String newSampleProductIds = cursor.getString(cursor.getColumnIndex("new_sample_products"));
                if (newSampleProductIds != null && newSampleProductIds.length() != 0) {

                    String[] newSampleProductIdsArray = newSampleProductIds.split("\\,");

                    NewSampleProductsDao newSampleProductsDao = new NewSampleProductsDao(context);
                    List<SampleProductInfo> piList = new ArrayList<SampleProductInfo>();
                    for (int i = 0; i < newSampleProductIdsArray.length; i++) {
                        SampleProductInfo productInfo = newSampleProductsDao.getProductsList(newSampleProductIdsArray[i]);
                        piList.add(productInfo);
                    }
                    appointment.setNewSampleProductList(piList);
                }

                // Quantities pair by position with the new-sample list built in the block above.
                String newSampleProductsQTYs = cursor.getString(cursor.getColumnIndex("new_sample_product_qty"));
                if (newSampleProductsQTYs != null && newSampleProductsQTYs.length() != 0) {

                    String[] newSampleProductroductQTYArray = newSampleProductsQTYs.split("\\,");

                    for (int i = 0; i < newSampleProductroductQTYArray.length; i++) {
                        appointment.getNewSampleProductList().get(i).setQuantity(Integer.valueOf(newSampleProductroductQTYArray[i]));
                    }
                }

                // PPM ids are resolved through a PPMProductsDao and set as the PPM list, which the
                // next block then indexes.
                String ppmProductIds = cursor.getString(cursor.getColumnIndex("ppm_products"));
                if (ppmProductIds != null && ppmProductIds.length() != 0) {

                    String[] ppmProductIdsArray = ppmProductIds.split("\\,");

                    PPMProductsDao newSampleProductsDao = new PPMProductsDao(context);
                    List<SampleProductInfo> piList = new ArrayList<SampleProductInfo>();
                    for (int i = 0; i < ppmProductIdsArray.length; i++) {
                        SampleProductInfo productInfo = newSampleProductsDao.getProductsList(ppmProductIdsArray[i]);
                        piList.add(productInfo);
                    }
                    appointment.setPPMProductList(piList);
                }

                // Paired by position with the PPM list, the same way as the other quantity
                // columns.
                String ppmProductsQTYs = cursor.getString(cursor.getColumnIndex("ppm_product_qty"));
                if (ppmProductsQTYs != null && ppmProductsQTYs.length() != 0) {

                    String[] ppmProductroductQTYArray = ppmProductsQTYs.split("\\,");

                    for (int i = 0; i < ppmProductroductQTYArray.length; i++) {
                        appointment.getPPMProductList().get(i).setQuantity(Integer.valueOf(ppmProductroductQTYArray[i]));
                    }
                }

                String prescriptionSeenIds = cursor.getString(cursor.getColumnIndex("prescription_seen"));
                if (prescriptionSeenIds != null && prescriptionSeenIds.length() != 0) {

                    String[] prescriptionSeenIdsArray = prescriptionSeenIds.split("\\,");

                    SampleProductsDao sampleProductsDao = new SampleProductsDao(context);
                    List<BriefProductInfo> prescriptionProdList = new ArrayList<BriefProductInfo>();
                    for (int i = 0; i < prescriptionSeenIdsArray.length; i++) {
                        sampleProductsDao.getProductsList(prescriptionSeenIdsArray[i]);
                        BriefProductInfo productInfo = sampleProductsDao.getProductsList(prescriptionSeenIdsArray[i]);
                        prescriptionProdList.add(productInfo);
                    }
                    appointment.setPrescriptionSeenList(prescriptionProdList);
                }
                // Both status strings are read by name, so they do not depend on column position.
                appointment.setWorkStatus(cursor.getString(cursor.getColumnIndex("work_status")));
                appointment.setMarketStatus(cursor.getString(cursor.getColumnIndex("market_status")));

                // A row is added only after every step above succeeded, so no partly built
                // appointment reaches the list.
                list.add(appointment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The database is closed before the cursor; both run even when reading stopped early,
            // and the rows collected so far are still returned.
            db.close();
            if (cursor != null) {
                cursor.close();
            }
        }

        // Holds only the rows that were rebuilt without an exception, in cursor order.
        return list;
    }
}
