/*
 * Stores and reads key/value string pairs in the accompany table of the app's SQLite database,
 * which it reaches through the BizMotionSQLiteOpenHelper singleton. Each method gets its own
 * handle from that helper and closes it before returning, so callers pass only a Context and never
 * hold a connection. Writers either empty the table or append rows inside a transaction. Readers
 * build KeyValuePair objects from the first two columns. Exceptions are printed and swallowed, so
 * callers get no sign that a call failed.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class AccompanyDao {
	/**
	 * Kept only so that each call can look up the shared helper.
	 */
	private Context context;
	public AccompanyDao(Context context) {
		this.context = context;
	}
	
	/**
	 * Removes every row but keeps the table, so later inserts still work.
	 */
	public void deleteAllData() {
		 SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		 try {
			 String DELETE_ALL_DATA_SQL = "DELETE FROM accompany";
			 db.execSQL(DELETE_ALL_DATA_SQL);
		 } catch (Exception e) {
			 e.printStackTrace();
		 }finally {
			 db.close();
		 }
	}
	
	/**
	 * Appends each pair as a new row and never matches existing keys, so reloading the same list
	 * without deleteAllData first stores duplicate keys. A null or empty list returns before any
	 * database handle is opened.
	 */
	public void insertDepot(List<KeyValuePair<String, String>> accompanyList) {
		if(accompanyList==null||accompanyList.size()==0) {
			return;
		}
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			 // All inserts commit together, and an exception before setTransactionSuccessful rolls
			 // back the rows inserted so far.
			 db.beginTransaction();
			 for(KeyValuePair<String, String> depot:accompanyList) {
				ContentValues cv = new ContentValues();
				cv.put("accompany_key", depot.getKey());
				cv.put("accompany_value", depot.getValue());
	            db.insert("accompany",null,cv);				 
			 }
			 db.setTransactionSuccessful();
      
	     } catch (Exception e) {
	    	 e.printStackTrace();  
		 }
	     finally {		 
		    // endTransaction is only valid after beginTransaction has run, so the check covers a
		    // failure before the transaction started.
		    if (db.inTransaction()) db.endTransaction();
		    db.close();
	     }
	}
	
	/**
	 * Runs the same steps as insertDepot: rows are appended, and existing keys are neither updated
	 * nor removed.
	 */
	public void partialSync(List<KeyValuePair<String, String>> accompanyList) {
		if(accompanyList==null||accompanyList.size()==0) {
			return;
		}
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			 db.beginTransaction();
			 for(KeyValuePair<String, String> depot:accompanyList) {
				ContentValues cv = new ContentValues();
				cv.put("accompany_key", depot.getKey());
				cv.put("accompany_value", depot.getValue());
	            db.insert("accompany",null,cv);				 
			 }
			 db.setTransactionSuccessful();
      
	     } catch (Exception e) {
	    	 e.printStackTrace();  
		 }
	     finally {		 
		    if (db.inTransaction()) db.endTransaction();
		    db.close();
	     }
	}
	
	public List<KeyValuePair<String, String>> getAccompanyList(){
	    List<KeyValuePair<String, String>> depotList = new ArrayList<KeyValuePair<String, String>>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		// Columns are read by position, with index 0 as the key and index 1 as the value, so the
		// table must keep that column order.
		Cursor cursor = db.query("accompany",null,null,null,null,null,null);
	    try{
	        while(cursor.moveToNext()){
	        	KeyValuePair<String, String> accompany = new KeyValuePair<String, String>();
	        	accompany.setKey(cursor.getString(0));
	        	accompany.setValue(cursor.getString(1));
	        	depotList.add(accompany);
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
	    
	 return depotList;
	}
	/**
	 * Returns null when no row has the key. If repeated inserts have stored the key more than
	 * once, the loop keeps overwriting, so the last row read is returned.
	 */
	public KeyValuePair<String, String> getAccompany(String key){
	    KeyValuePair<String, String> accompany = null;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = db.query("accompany",null, "accompany_key=?", new String[] {key}, null, null, null);
	    try{
	        while(cursor.moveToNext()){
	        	accompany = new KeyValuePair<String, String>();
	        	accompany.setKey(cursor.getString(0));
	        	accompany.setValue(cursor.getString(1));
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
	    
	 return accompany;
	}
}
