/*
 * Saves institute visits in the institute_visit table and loads them back. Each visit's product,
 * sample, promotional and visitor lists are flattened into comma-separated id strings stored in
 * single columns. On read, each id is looked up again through SampleProductsDao,
 * PromotionalProductsDao or AccompanyDao. Quantity strings are kept parallel to their id strings,
 * so entry i of sample_product_qty belongs to entry i of sample_products, and the same holds for
 * the promotional columns. Each method closes its database handle in finally and prints caught
 * exceptions instead of rethrowing them.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.data.InstituteVisitDetails;
import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.BriefProductInfo;
import com.calveto.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class InstituteVisitDao {

	private Context context;

	public InstituteVisitDao(Context context) {
		super();
		this.context = context;
	}
	public void deleteAllData() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.execSQL("DELETE FROM institute_visit");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}
	/**
	 * The long id is concatenated into the statement and matched against the row's id column.
	 */
	public void deleteInstituteVisit(long id) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.execSQL("DELETE FROM institute_visit where id="+id);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		
	}
	/**
	 * Adds one row per call; nothing here prevents a duplicate visit from being inserted twice.
	 */
	public void insert(InstituteVisitDetails visitDetails) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			
			// Joins ids with commas and no spaces, so products 3, 5 and 9 become "3,5,9". An empty
			// list stores "", which the reader treats as no products.
			String productsIds = "";
			for(BriefProductInfo productInfo: visitDetails.getProductList()) {
				if(productsIds.length() == 0) {
					productsIds += productInfo.getProductId();
				} else {
					productsIds += ","+productInfo.getProductId();
				}
				
			}
			String promotinalProductsIds = "";
			for(BriefProductInfo productInfo: visitDetails.getPromotionalProductList()) {
				if(promotinalProductsIds.length() == 0) {
					promotinalProductsIds += productInfo.getProductId();
				} else {
					promotinalProductsIds += ","+productInfo.getProductId();
				}
			}
			// Quantities are written in the same order as the promotional ids above, because the
			// reader pairs them by position.
			String promotionalProductsQTYs = "";
			for(BriefProductInfo productInfo: visitDetails.getPromotionalProductList()) {
				if(promotionalProductsQTYs.length() == 0) {
					promotionalProductsQTYs += productInfo.getQuantity();
				} else {
					promotionalProductsQTYs += ","+productInfo.getQuantity();
				}
			}
			
			// A null list makes the for-each throw; the catch then prints the error and no row is
			// written.
			String sampleProductsIds = "";
			for(BriefProductInfo productInfo: visitDetails.getSampleProductList()) {
				if(sampleProductsIds.length() == 0) {
					sampleProductsIds += productInfo.getProductId();
				} else {
					sampleProductsIds += ","+productInfo.getProductId();
				}
			}
			
			
			String sampleProductsQTYs = "";
			for(BriefProductInfo productInfo: visitDetails.getSampleProductList()) {
				if(sampleProductsQTYs.length() == 0) {
					sampleProductsQTYs += productInfo.getQuantity();
				} else {
					sampleProductsQTYs += ","+productInfo.getQuantity();
				}
			}
			

			
			String visitorProductsIds = "";
			// Only each visitor pair's key is stored; the full pair is rebuilt by
			// AccompanyDao.getAccompany on read.
			for(KeyValuePair<String, String> ff: visitDetails.getVisitorList()) {
				if(visitorProductsIds.length() == 0) {
					visitorProductsIds += ff.getKey();
				} else {
					visitorProductsIds += ","+ff.getKey();
				}
			}
			ContentValues cv = new ContentValues();
			// Rows created here always get appointment_id -1, whereas updateInstituteVisit writes
			// the bean's own appointment id.
			cv.put("appointment_id", -1);
			cv.put("institute_id", visitDetails.getInstituteId());
			cv.put("institute_name", visitDetails.getInstituteName());
			cv.put("products", productsIds);
			cv.put("sample_products", sampleProductsIds);
			cv.put("sample_product_qty", sampleProductsQTYs);
			cv.put("promotional_products", promotinalProductsIds);
			cv.put("promotional_product_qty", promotionalProductsQTYs);
			cv.put("visitor_id", visitorProductsIds);
			cv.put("created_date", visitDetails.getCreatedDate());
			cv.put("modified_date", visitDetails.getModifiedDate());
			cv.put("latitude", visitDetails.getLatitude());
			cv.put("longitude", visitDetails.getLongitude());
			
			cv.put("doctor_visit", visitDetails.getDoctorVisit());
			cv.put("rx_seen", visitDetails.getRxSeen());
			cv.put("from_time", visitDetails.getFromTime());
			cv.put("to_time", visitDetails.getToTime());
			cv.put("comment", visitDetails.getComment());
			// SQLiteDatabase.insert signals failure by returning -1 rather than throwing, and that
			// result is not checked.
			db.insert("institute_visit", null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		
	}
	/**
	 * Rebuilds every joined string the same way insert does and rewrites the row whose id equals
	 * visitDetails.getId(). If no row matches, nothing is changed and nothing is inserted.
	 */
	public void updateInstituteVisit(InstituteVisitDetails visitDetails) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			
			String productsIds = "";
			for(BriefProductInfo productInfo: visitDetails.getProductList()) {
				if(productsIds.length() == 0) {
					productsIds += productInfo.getProductId();
				} else {
					productsIds += ","+productInfo.getProductId();
				}
				
			}
			String promotinalProductsIds = "";
			for(BriefProductInfo productInfo: visitDetails.getPromotionalProductList()) {
				if(promotinalProductsIds.length() == 0) {
					promotinalProductsIds += productInfo.getProductId();
				} else {
					promotinalProductsIds += ","+productInfo.getProductId();
				}
			}
			String promotionalProductsQTYs = "";
			for(BriefProductInfo productInfo: visitDetails.getPromotionalProductList()) {
				if(promotionalProductsQTYs.length() == 0) {
					promotionalProductsQTYs += productInfo.getQuantity();
				} else {
					promotionalProductsQTYs += ","+productInfo.getQuantity();
				}
			}
			
			String sampleProductsIds = "";
			for(BriefProductInfo productInfo: visitDetails.getSampleProductList()) {
				if(sampleProductsIds.length() == 0) {
					sampleProductsIds += productInfo.getProductId();
				} else {
					sampleProductsIds += ","+productInfo.getProductId();
				}
			}
			
			
			String sampleProductsQTYs = "";
			for(BriefProductInfo productInfo: visitDetails.getSampleProductList()) {
				if(sampleProductsQTYs.length() == 0) {
					sampleProductsQTYs += productInfo.getQuantity();
				} else {
					sampleProductsQTYs += ","+productInfo.getQuantity();
				}
			}
			
			String visitorProductsIds = "";
			for(KeyValuePair<String, String> ff: visitDetails.getVisitorList()) {
				if(visitorProductsIds.length() == 0) {
					visitorProductsIds += ff.getKey();
				} else {
					visitorProductsIds += ","+ff.getKey();
				}
			}
			ContentValues cv = new ContentValues();
			cv.put("appointment_id", visitDetails.getAppointmentId());
			cv.put("institute_id", visitDetails.getInstituteId());
			cv.put("dortor_name", visitDetails.getDoctorName());
			cv.put("dortor_degree", visitDetails.getDoctorDegree());
			cv.put("products", productsIds);
			cv.put("sample_products", sampleProductsIds);
			cv.put("sample_product_qty", sampleProductsQTYs);
			cv.put("promotional_products", promotinalProductsIds);
			cv.put("promotional_product_qty", promotionalProductsQTYs);
			cv.put("visitor_id", visitorProductsIds);
			cv.put("created_date", visitDetails.getCreatedDate());
			cv.put("modified_date", visitDetails.getModifiedDate());
			cv.put("latitude", visitDetails.getLatitude());
			cv.put("longitude", visitDetails.getLongitude());
			
			cv.put("doctor_visit", visitDetails.getDoctorVisit());
			cv.put("rx_seen", visitDetails.getRxSeen());
			cv.put("from_time", visitDetails.getFromTime());
			cv.put("to_time", visitDetails.getToTime());
			
			cv.put("comment", visitDetails.getComment());
			
			cv.put("institute_name", visitDetails.getInstituteName());
			
			// The id is bound as a string for the "id=?" placeholder.
			db.update("institute_visit", cv, "id=?",
					new String[] {""+visitDetails.getId()});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		
	}
	/**
	 * Reads some columns by position and others by name. The positional reads assume this order: 0
	 * id, 1 appointment_id, 2 institute_id, 3 and 4 doctor name and degree, 5 products, 6
	 * sample_products, 9 visitor ids, and 10 to 16 for dates, coordinates, comment, requirement
	 * and institute name.
	 */
	public List<InstituteVisitDetails> getInstituteVisitList() {
		ArrayList<InstituteVisitDetails> appointmentList = new ArrayList<InstituteVisitDetails>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = db.query("institute_visit", null, null, null, null,
				null, null);
		// An exception while rebuilding a row skips only that row; the remaining rows are still
		// read.
		try {
			while (cursor.moveToNext()) {
				try {
				InstituteVisitDetails appointment = new InstituteVisitDetails();
				appointment.setId(cursor.getLong(0));
				appointment.setAppointmentId(cursor.getLong(1));
				appointment.setInstituteId(cursor.getLong(2));
				appointment.setDoctorName(cursor.getString(3));
				appointment.setDoctorDegree(cursor.getString(4));
				// A null or empty string leaves the product list unset on the bean. Otherwise each
				// comma-separated id is looked up separately and added in stored order.
				String productIds = cursor.getString(5);
				if(productIds != null && productIds.length() != 0) {
					String[] productIdsArray = productIds.split("\\,");
					SampleProductsDao dao = new SampleProductsDao(context);
					List<BriefProductInfo> piList = new ArrayList<BriefProductInfo>();
					for(int i=0;i<productIdsArray.length;i++) {
						dao.getProductsList(productIdsArray[i]);
						BriefProductInfo product = dao.getProductsList(productIdsArray[i]);
						piList.add(product);
					}
					appointment.setProductList(piList);
				}
				// Sample products are rebuilt before their quantities are read, because the
				// quantity loop below indexes into this list.
				String sampleProductIds = cursor.getString(6);
				if(sampleProductIds != null && sampleProductIds.length() != 0) {
					String[] productIdsArray = sampleProductIds.split("\\,");
					SampleProductsDao dao = new SampleProductsDao(context);
					List<BriefProductInfo> piList = new ArrayList<BriefProductInfo>();
					for(int i=0;i<productIdsArray.length;i++) {
						BriefProductInfo product = dao.getProductsList(productIdsArray[i]);
						piList.add(product);
					}
					appointment.setSampleProductList(piList);
				}
				
				// Product Quantity
				String sampleProductsQTYs = cursor.getString(cursor.getColumnIndex("sample_product_qty"));
				// Applies quantities by position. For example, sample ids "3,5" with quantities
				// "10,2" give product 3 a quantity of 10 and product 5 a quantity of 2. More
				// quantities than products, or a non-numeric entry, throws and the inner catch
				// drops the whole row.
				if(sampleProductsQTYs != null && sampleProductsQTYs.length() != 0) {
					String[] productQTYArray = sampleProductsQTYs.split("\\,");
					for(int i=0;i<productQTYArray.length;i++) {
						appointment.getSampleProductList().get(i).setQuantity(Integer.valueOf(productQTYArray[i]));
					}
				}
				
				//Promotional Product ...
				String promotionalProductIds = cursor.getString(cursor.getColumnIndex("promotional_products"));
				// Promotional ids are resolved through PromotionalProductsDao rather than
				// SampleProductsDao.
				if(promotionalProductIds != null && promotionalProductIds.length() != 0) {
					String[] productIdsArray = promotionalProductIds.split("\\,");
					PromotionalProductsDao dao = new PromotionalProductsDao(context);
					List<BriefProductInfo> piList = new ArrayList<BriefProductInfo>();
					for(int i=0;i<productIdsArray.length;i++) {
						BriefProductInfo product = dao.getProductsList(productIdsArray[i]);
						piList.add(product);
					}
					appointment.setPromotionalProductList(piList);
				}
				
				String promotionalProductsQTYs = cursor.getString(cursor.getColumnIndex("promotional_product_qty"));
				// Uses the same positional pairing as the sample quantities, against the
				// promotional list built just above.
				if(promotionalProductsQTYs != null && promotionalProductsQTYs.length() != 0) {
					String[] productQTYArray = promotionalProductsQTYs.split("\\,");
					for(int i=0;i<productQTYArray.length;i++) {
						appointment.getPromotionalProductList().get(i).setQuantity(Integer.valueOf(productQTYArray[i]));
					}
				}
				
				// Column 9 holds the visitor keys that insert joined; each key is resolved back
				// into a full pair.
				String fieldForceIds = cursor.getString(9);
				if(fieldForceIds != null && fieldForceIds.length() != 0) {
					String[] fieldForcesArray = fieldForceIds.split("\\,");
					AccompanyDao dao = new AccompanyDao(context);
					List<KeyValuePair<String, String>> ffList = new ArrayList<KeyValuePair<String, String>>();
					for(int i=0;i<fieldForcesArray.length;i++) {
						KeyValuePair<String, String> product = dao.getAccompany(fieldForcesArray[i]);
						ffList.add(product);
					}
					appointment.setVisitorList(ffList);
				}
				// Columns 10 to 16 are taken by position, so adding or reordering table columns
				// would shift these reads.
				appointment.setCreatedDate(cursor.getString(10));
				appointment.setModifiedDate(cursor.getString(11));
				appointment.setLatitude(cursor.getDouble(12));
				appointment.setLongitude(cursor.getDouble(13));
				appointment.setComment(cursor.getString(14));
				appointment.setDoctorRequirement(cursor.getString(15));
				appointment.setInstituteName(cursor.getString(16));
				// Visit flags and times are looked up by column name, so they do not depend on
				// column order.
				appointment.setDoctorVisit(cursor.getInt(cursor.getColumnIndex("doctor_visit")));
				appointment.setRxSeen(cursor.getInt(cursor.getColumnIndex("rx_seen")));
				appointment.setFromTime(cursor.getString(cursor.getColumnIndex("from_time")));
				appointment.setToTime(cursor.getString(cursor.getColumnIndex("to_time")));
				appointmentList.add(appointment);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}

		// Contains only the rows that were rebuilt without an exception; an empty table gives an
		// empty list.
		return appointmentList;
	}

}
