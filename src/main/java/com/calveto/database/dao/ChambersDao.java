/*
 * Keeps chamber rows tied to a doctor id in the chambers table and reads them back as ChamberBean
 * lists. Two groups of methods exist. deleteAllData and the two-argument insertChambers get and
 * close their own handle from BizMotionSQLiteOpenHelper. The other methods take an SQLiteDatabase
 * from the caller and leave opening, closing and any transaction to it. updateChambers replays a
 * per-chamber sync type, so a list of changes becomes inserts, updates and deletes. Exceptions are
 * printed and swallowed.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.ChamberBean;

import java.util.ArrayList;
import java.util.List;

public class ChambersDao {
	private Context context;
	public ChambersDao(Context context) {
		this.context = context;
	}
	
	/**
	 * Clears chambers for every doctor at once, not just for one doctor.
	 */
	public void deleteAllData() {
		 SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		 try {
			 String DELETE_ALL_DATA_SQL = "DELETE FROM chambers";
			 db.execSQL(DELETE_ALL_DATA_SQL);
		 } catch (Exception e) {
			 e.printStackTrace();
		 }finally {
			 db.close();
		 }
	}
	
	/**
	 * Appends one row per chamber for doctorId without a transaction, so an exception partway
	 * through keeps the rows already inserted. A null list throws inside the try, and nothing is
	 * written.
	 */
	public void insertChambers(List<ChamberBean> chemberList,long doctorId) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			 for(ChamberBean chamber:chemberList) {
				ContentValues cv = new ContentValues();
                cv.put("doctor_id", doctorId);
                cv.put("chamber_id", chamber.getChamberId());
                cv.put("name", chamber.getName());
                cv.put("address", chamber.getAddress());
                // The key must use the table's own column spelling, or the insert will not match a
                // column.
                cv.put("logitude", chamber.getLongitude());
                cv.put("latitude", chamber.getLatitude());
                cv.put("mobile", chamber.getMobile());
                cv.put("phone", chamber.getPhone());
                cv.put("image_url", chamber.getImageUrl());
                db.insert("chambers", null, cv);
			 }			  
	     } catch (Exception e) {
	    	 e.printStackTrace();  
		 }
	     finally {		 
		    db.close();
	     }
		db.close();
	}
	
	/**
	 * Runs the same inserts as the overload above but on the caller's handle, which stays open. A
	 * null or empty list returns at once.
	 */
	public void insertChambers(SQLiteDatabase db,List<ChamberBean> chemberList,long doctorId) {
	    if(chemberList==null || chemberList.size() == 0){
                return;
        }else{
	
                try{
            	 for(ChamberBean chamber:chemberList) {
            		 ContentValues cv = new ContentValues();
            		 cv.put("doctor_id", doctorId);
            		 cv.put("chamber_id", chamber.getChamberId());
            		 cv.put("name", chamber.getName());
            		 cv.put("address", chamber.getAddress());
            		 cv.put("logitude", chamber.getLongitude());
            		 cv.put("latitude", chamber.getLatitude());
            		 cv.put("mobile", chamber.getMobile());
            		 cv.put("phone", chamber.getPhone());
            		 cv.put("image_url", chamber.getImageUrl());
            		 db.insert("chambers", null, cv);
            	 }         
                 }catch (Exception e) {
		    	 e.printStackTrace();  	 
		 }
        	}
	}
	/**
	 * Sync type 1 inserts, 2 updates and 3 deletes, and any other value is ignored. For example,
	 * chamber 7 with type 2 for doctor 42 rewrites only the row where chamber_id is 7 and
	 * doctor_id is 42.
	 */
	public void updateChambers(SQLiteDatabase db,List<ChamberBean> chemberList,long doctorId) {
	    if(chemberList==null || chemberList.size() == 0){
                return;
        }else{
                         
                 try{
                    for(ChamberBean chamber:chemberList) {                         
                    	 ContentValues cv = new ContentValues();
                         cv.put("doctor_id", doctorId);
                         cv.put("chamber_id", chamber.getChamberId());
                         cv.put("name", chamber.getName());
                         cv.put("address", chamber.getAddress());
                         cv.put("logitude", chamber.getLongitude());
                         cv.put("latitude", chamber.getLatitude());
                         cv.put("mobile", chamber.getMobile());
                         cv.put("phone", chamber.getPhone());
                         cv.put("image_url", chamber.getImageUrl());
                         
                        // sync type: 1 = new, 2 = update, 3 = delete
                        if ( chamber.getSyncType() ==  1 ) {
                           
                                 // The insert does not check for an existing row, so a type-1
                                 // entry for a chamber already stored under this doctor adds a
                                 // second row.
                                 db.insert("chambers", null, cv);
                           
                        }else if ( chamber.getSyncType() ==  2 ) {
                          
                                // The update and delete match this doctor's row of the chamber,
                                // so the same chamber stored for another doctor is left alone.
                                db.update("chambers", cv, "chamber_id=? AND doctor_id=?", new String[] {""+chamber.getChamberId(), ""+doctorId});
                                 
                               
                        }else if ( chamber.getSyncType() ==  3 ) {                
                                db.delete("chambers", "chamber_id=? AND doctor_id=?", new String[] {""+chamber.getChamberId(), ""+doctorId});
                        }
                  }
                }catch (Exception e) {
		    	 e.printStackTrace();  	 
		         }
        }
	}
	
	/**
	 * Returns only this doctor's chambers, and an empty list when there are none. Column 0 is not
	 * read, and doctor id is not set on the beans. Positions 1 to 8 must keep the table's order
	 * from chamber_id to image_url. Only the cursor is closed, and the handle stays with the
	 * caller.
	 */
	public List<ChamberBean> getChambersList(SQLiteDatabase db,long doctorId){
	    List<ChamberBean> chamberList = new ArrayList<ChamberBean>();
		Cursor cursor = db.query("chambers",null, "doctor_id=?", new String[] {""+doctorId}, null, null, null);
	    try{
	        while(cursor.moveToNext()){
	        	ChamberBean chamber = new ChamberBean();
                chamber.setChamberId(cursor.getLong(1));
                chamber.setName(cursor.getString(2));
                chamber.setAddress(cursor.getString(3));
                chamber.setLongitude(cursor.getDouble(4));
                chamber.setLatitude(cursor.getDouble(5));                
                chamber.setMobile(cursor.getString(6));
                chamber.setPhone(cursor.getString(7));
                chamber.setImageUrl(cursor.getString(8));
                chamberList.add(chamber);
	        }
	        
	     } catch (Exception e) {
		    	 e.printStackTrace(); 
		 }
	     finally {
	        if (cursor != null) {
		         cursor.close();
		 	}
	     }
	    
	 return chamberList;
	}
	
	/**
	 * Writes only the image_url column. The where clause matches chamber_id alone, so every
	 * doctor's row for that chamber gets the new value.
	 */
	public void updateChambersAddress(SQLiteDatabase db,ChamberBean chamber,long doctorId) {
		 try {
			 ContentValues cv = new ContentValues();			
		     cv.put("image_url", chamber.getImageUrl());
			
			 db.update("chambers", cv, "chamber_id=?", new String[] {""+chamber.getChamberId()});
                      
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	}
	
}
