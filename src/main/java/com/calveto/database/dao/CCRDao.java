/*
 * Writes ChemistAppoinmentDetails records to the chemist_ccr table and rebuilds them for reading.
 * On write, the product list is flattened into one comma-separated string of product ids. On read,
 * that string is split and each id is looked up through SampleProductsDao. Every method gets its
 * own handle from the BizMotionSQLiteOpenHelper singleton and closes it in finally, and exceptions
 * are printed and dropped. Rows are addressed by the local id column, while both insert and update
 * write -1 into ccr_id.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.data.ChemistAppoinmentDetails;
import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.BriefProductInfo;

import java.util.ArrayList;
import java.util.List;

public class CCRDao {

	/**
	 * Used to reach the shared helper and to create the SampleProductsDao that reads products
	 * back.
	 */
	private Context context;
	
	public CCRDao(Context context) {
		this.context = context;
	}
	
	public void deleteAllData() {
		 SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		 try {
			 String DELETE_ALL_DATA_SQL = "DELETE FROM chemist_ccr";
			 db.execSQL(DELETE_ALL_DATA_SQL);
		 } catch (Exception e) {
			 e.printStackTrace();
		 }finally {
			 db.close();
		 }
	}
	
	/**
	 * The id is a long concatenated into the SQL, so only numeric text reaches the statement. If
	 * no row has that id, the table is left unchanged.
	 */
	public void deleteCCR(long id) {
		 SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		 try {
			 String DELETE_CCR_SQL = "DELETE FROM chemist_ccr where id="+id;
			 db.execSQL(DELETE_CCR_SQL);
		 } catch (Exception e) {
			 e.printStackTrace();
		 }finally {
			 db.close();
		 }
	}
	
	/**
	 * Product ids are joined in list order, so ids 4, 9 and 12 become "4,9,12" and an empty list
	 * gives "". A null product list throws inside the try, and nothing is inserted.
	 */
	public void insert(ChemistAppoinmentDetails ccr) {
		 SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		 try {
			 String productsIds = "";
			 for (BriefProductInfo productInfo:ccr.getProductList()) {
				 // Only the first id is added without a leading comma, which keeps the string free
				 // of empty entries when getCCRList splits it.
				 if (productsIds.length()==0) {
					 productsIds=productsIds+productInfo.getProductId();
				 } else {
					 productsIds=productsIds+","+productInfo.getProductId();
				 }
			 }
			 ContentValues cv = new ContentValues();
			 // Every row written by this DAO gets -1 here, whatever ccr_id the object carries.
			 cv.put("ccr_id", -1);
			 cv.put("chemist_id", ccr.getChemistId());
             cv.put("chemist_name", ccr.getChemistName());
             cv.put("chemist_address", ccr.getChemistAddress());
             cv.put("comment", ccr.getComment());
             cv.put("visit_shift", ccr.getVisitShift());
             cv.put("created_date", ccr.getCreatedDate());
             cv.put("modified_date", ccr.getModifiedDate());
             cv.put("products", productsIds);
             cv.put("chemist_code", ccr.getChemistCode());
             cv.put("accompany_with", ccr.getAccompanyWith());
           cv.put("order_value", ccr.getOrderValue());
           cv.put("no_order_reason", ccr.getNoOrderReason());
			 db.insert("chemist_ccr", null, cv);
		 } catch (Exception e) {
			 e.printStackTrace();
		 }finally {
			 db.close();
		 }
	}
	
	/**
	 * Rewrites every column of the row whose id equals ccr.getId(), including created_date, from
	 * the object, and resets ccr_id to -1. If no row matches, nothing changes and no error is
	 * reported.
	 */
	public void updateCCR(ChemistAppoinmentDetails ccr) {
		 SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		 try {
			 String productsIds = "";
			 for (BriefProductInfo productInfo:ccr.getProductList()) {
				 if (productsIds.length()==0) {
					 productsIds=productsIds+productInfo.getProductId();
				 } else {
					 productsIds=productsIds+","+productInfo.getProductId();
				 }
			 }
			 ContentValues cv = new ContentValues();
			 cv.put("ccr_id", -1);
			 cv.put("chemist_id", ccr.getChemistId());
             cv.put("chemist_name", ccr.getChemistName());
             cv.put("chemist_address", ccr.getChemistAddress());
             cv.put("comment", ccr.getComment());
             cv.put("visit_shift", ccr.getVisitShift());
             cv.put("created_date", ccr.getCreatedDate());
             cv.put("modified_date", ccr.getModifiedDate());
             cv.put("products", productsIds);
             cv.put("chemist_code", ccr.getChemistCode());
             cv.put("accompany_with", ccr.getAccompanyWith());
           cv.put("order_value", ccr.getOrderValue());
           cv.put("no_order_reason", ccr.getNoOrderReason());
			 db.update("chemist_ccr", cv, "id=?", new String[] {""+ccr.getId()});
		 } catch (Exception e) {
			 e.printStackTrace();
		 }finally {
			 db.close();
		 }
	}
	
	/**
	 * Builds one object per row. Columns are read by fixed position 0 to 13, so the table's column
	 * order must match these indexes.
	 */
	public List<ChemistAppoinmentDetails> getCCRList(){
	    List<ChemistAppoinmentDetails> ccrList = new ArrayList<ChemistAppoinmentDetails>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = db.query("chemist_ccr",null,null,null,null,null,null);
	    try{
	        while(cursor.moveToNext()){
	        	ChemistAppoinmentDetails ccr = new ChemistAppoinmentDetails();
	        	ccr.setId(cursor.getLong(0));
                ccr.setCcrId(cursor.getLong(1));
                ccr.setChemistId(cursor.getLong(2));
                ccr.setChemistName(cursor.getString(3));
                ccr.setChemistAddress(cursor.getString(4));
                ccr.setCreatedDate(cursor.getString(5));
                ccr.setModifiedDate(cursor.getString(6));
                ccr.setComment(cursor.getString(7));
                ccr.setVisitShift(cursor.getString(8));	 
                // When the products column is null or empty, setProductList is not called and the
                // object keeps whatever list it was created with.
                String productIds  =  cursor.getString(9);
                if (productIds!=null&&productIds.length()!=0) {
                	// For example, "4,9,12" splits into "4", "9" and "12", which are looked up one
                	// at a time so that piList keeps the stored order.
                	String productIdsArray[] = productIds.split("\\,");
                	SampleProductsDao dao = new SampleProductsDao(context);
                	List<BriefProductInfo> piList = new ArrayList<BriefProductInfo>();
                	
                	for(int i=0;i<productIdsArray.length;i++) {
                		dao.getProductsList(productIdsArray[i]);
                		BriefProductInfo product = dao.getProductsList(productIdsArray[i]);
                		piList.add(product);
                	}
                	ccr.setProductList(piList);
                }

                ccr.setChemistCode(cursor.getString(10));
                ccr.setAccompanyWith(cursor.getString(11));
                // Read as a double to match the numeric value that insert wrote from
                // getOrderValue.
                ccr.setOrderValue(cursor.getDouble(12));
                ccr.setNoOrderReason(cursor.getString(13));
                ccrList.add(ccr);
	        }
	        
	     } catch (Exception e) {
		    	 e.printStackTrace(); 
		 }
	     finally {
	        db.close();
	        if (cursor != null) {
		         cursor.close();
		 	}
	     }
	    
	 return ccrList;
	}
}
