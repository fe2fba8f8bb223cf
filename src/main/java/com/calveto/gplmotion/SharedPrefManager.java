/*
 * Keeps the signed-in user's session values, sync timestamps and image settings in Android
 * SharedPreferences so they outlast an app restart. Most values live in the PREF_FILE file and are
 * reached through the instance that getInstance() returns. The last location time alone is kept in
 * a separate file named by TAG and is handled by static methods. Each setter opens the file,
 * writes one key through an editor, then commits or applies it; each getter reads that key back
 * with a fixed default for when it was never written. Setters reassign the shared pref field,
 * while getters read through a local variable.
 */
package com.calveto.gplmotion;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

	/**
	 * These strings are the keys actually stored on the device; renaming one makes values saved
	 * under the old string unreachable, so the matching getter falls back to its default.
	 */
	private static final String USER_FULL_NAME = "FULL_USER_NAME";
	private static final String USER_ROLL = "USER_ROLL";
	private static final String USER_ID = "USER_ID";
	private static final String LOGED_IN = "LOGED_IN";
	private static final String DATA_DOWNLOADED = "DATA_DOWNLOADED";
	private static final String PERSON_ID = "PERSON_ID";
	private static final String PERSON_CODE = "PERSON_CODE";
	private static final String WORKING_CATEGORY_ID = "WORKING_CATEGORY_ID";
	
	private static final String SURVEYSITE_ID = "SURVEYSITE_ID";
	
	private static final String IMAGE_COMPRESSION_RATE = "IMAGE_COMPRESSION_RATE";
	private static final String IMAGE_CROPPING_WIDTH = "IMAGE_CROPPING_WIDTH";
	private static final String IMAGE_CROPPING_HEIGHT = "IMAGE_CROPPING_HEIGHT";
	private static final String TOKEN_ID = "TOKEN_ID";
	private static final String MOBILE_NUMBER = "MOBILE_NUMBER";
	private static final String LAST_SYNC_LOCATION_TIME = "LAST_SYNC_LOCATION_TIME";
	private static final String DEPOT_ID = "DEPOT_ID";
	private static final String DEPARTMENT_TYPE = "DEPARTMENT_TYPE";

	/**
	 * Public keys that callers pass as syncTag to setLastSyncDate and getLastSyncDate, one per
	 * data set, so each set keeps its own last-sync value.
	 */
	public static final String LAST_SYNC_DATE_INSTITUTE = "LAST_SYNC_DATE_INSTITUTE";
	public static final String LAST_SYNC_DATE_DOCTOR = "LAST_SYNC_DATE_DOCTOR";
	public static final String LAST_SYNC_DATE_CHEMIST = "LAST_SYNC_DATE_CHEMIST";
	public static final String LAST_SYNC_DATE_DEPOT = "LAST_SYNC_DATE_DEPOT";
	public final static String LAST_SYNC_DATE_ACCOMPANY = "LAST_SYNC_DATE_ACCOMPANY";
	public final static String LAST_SYNC_DATE_PROMOTIONAL_RPODUCT = "LAST_SYNC_DATE_PROMOTIONAL_RPODUCT";
	public final static String LAST_SYNC_DATE_PRODUCT = "LAST_SYNC_DATE_RPODUCT";
	public final static String LAST_SYNC_DATE_COMPETITORS = "LAST_SYNC_DATE_COMPETITORS";
	public final static String LAST_SYNC_DATE_COMPETITOR_RPODUCT = "LAST_SYNC_DATE_COMPETITOR_RPODUCT";
	public final static String LAST_SYNC_SAMPLE_PPM_RPODUCT = "LAST_SYNC_SAMPLE_PPM_RPODUCT";
	public final static String LAST_SYNC_DATE_SAMPLE_RPODUCT = "LAST_SYNC_DATE_SAMPLE_RPODUCT";
	
	/**
	 * Built lazily by getInstance(); it carries no values of its own, since every value is stored
	 * in a preferences file.
	 */
	private static SharedPrefManager instance; // this is singleton class
	/**
	 * Used as the name of the separate preferences file that holds only the last location time.
	 */
	private static String TAG = "SharedPrefManager";
	
	/**
	 * Reassigned by every instance setter to the PREF_FILE preferences; the getters never read it.
	 */
	private SharedPreferences pref;
	final private static String PREF_FILE = "BIZMOTION_PREF_FILE"; // bizmotion
																	// data file


	public static SharedPrefManager getInstance() {
		if (instance == null) {
			instance = new SharedPrefManager();
		}
		return instance;
	}

	/**
	 * Writes to the TAG file, not PREF_FILE, so only getLastLocationTime reads this value;
	 * commit() writes synchronously before the method returns.
	 */
	public static void setLastLocationTime(Context context, long timeMilis){
		SharedPreferences prefs = getPreferences(context);
		SharedPreferences.Editor prefsEditor = prefs.edit();	
		prefsEditor.putLong(LAST_SYNC_LOCATION_TIME, timeMilis);
		prefsEditor.commit();
	}

	/**
	 * -9999 marks that no time was stored, so an elapsed time computed from it exceeds the current
	 * time in milliseconds.
	 */
	public static long getLastLocationTime(Context context){
		SharedPreferences prefs = getPreferences(context);
		return prefs.getLong(LAST_SYNC_LOCATION_TIME, -9999);
	}
	
	/**
	 * Opens the TAG-named file in private mode; only the two location-time methods use it.
	 */
	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
	}
	
	public void saveTokenID(Context context, String response) {
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(TOKEN_ID, response);
		editor.commit();
	}
	
	/**
	 * Returns an empty string rather than null when no token was saved.
	 */
	public String getTokenID(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		String token= pref.getString(TOKEN_ID, "");
		return token;
	}
	
	public void saveUserFullName(Context context, String fullName) {
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(USER_FULL_NAME, fullName);
		editor.commit();
	}

	public String getUserFullName(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		String fullName = pref.getString(USER_FULL_NAME, "");
		return fullName;
	}

	public void saveUserId(Context context, String userId) {
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(USER_ID, userId);
		editor.commit();
	}

	/**
	 * Unlike the name and token getters, this returns null when no user ID has been saved.
	 */
	public String getUserId(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		String userId = pref.getString(USER_ID, null);
		return userId;
	}

	public void saveUserRoll(Context context, String userRoll) {
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(USER_ROLL, userRoll);
		editor.commit();
	}

	/**
	 * Returns null when no role was saved; TargetAndSummaryActivity then shows the AM title,
	 * because neither MPO nor SURVEYOR matches null.
	 */
	public String getUserRoll(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		String userRoll = pref.getString(USER_ROLL, null);
		return userRoll;
	}
	
	public void savePersonId(Context context, long personId) {
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong(PERSON_ID, personId);
		editor.commit();
	}

	/**
	 * Returns 0 when no person ID was saved.
	 */
	public long getPersonId(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		long personId = pref.getLong(PERSON_ID, 0);
		return personId;
	}
	
	public void setIsDataDownloaded(Context context, boolean isTrue){
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = pref.edit(); 
		editor.putBoolean(DATA_DOWNLOADED, isTrue);
		editor.commit();
	}
	
	/**
	 * Returns false until setIsDataDownloaded(true) has been committed.
	 */
	public boolean getIsDataDownloaded(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		boolean flag = pref.getBoolean(DATA_DOWNLOADED, false);
		return flag;
	}
	
	public void setIsLogedIn(Context context, boolean isTrue){
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(LOGED_IN, isTrue);
		editor.commit();
	}
	
	/**
	 * Returns false when the flag was never set, so a fresh install reads as logged out.
	 */
	public boolean getIsLogedIn(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		boolean flag = pref.getBoolean(LOGED_IN, false);
		return flag;
	}
	
	public void setPersonCode(Context context, String personCode) {
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(PERSON_CODE, personCode);
		editor.commit();
	}

	public String getPersonCode(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		String personCode = pref.getString(PERSON_CODE, "");
		return personCode;
	}

	public void setMobileNumber(Context context, String personCode) {
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(MOBILE_NUMBER, personCode);
		editor.commit();
	}

	public String getMobileNumber(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		String personCode = pref.getString(MOBILE_NUMBER, "");
		return personCode;
	}
	
	/**
	 * Stores date under whatever key the caller passes, normally one of the LAST_SYNC_* constants;
	 * any other string simply creates a new entry.
	 */
	public void setLastSyncDate(Context context,String date,String syncTag){
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(syncTag, date);
		editor.commit();
	}
	
	/**
	 * Returns null when nothing was stored for that tag.
	 */
	public String getLastSyncDate(Context context,String syncTag){
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		String date = pref.getString(syncTag, null);
		return date;
	}
	
	public void setImageCompRate(Context context, int compressionRate){
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(IMAGE_COMPRESSION_RATE, compressionRate);
		editor.commit();
	}
	
	/**
	 * Falls back to 60 when no rate was saved.
	 */
	public int getImageCompressionRate(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		int compressionRate = pref.getInt(IMAGE_COMPRESSION_RATE, 60);
		return compressionRate;
	}
	
	public void setImageCroppingWidth(Context context, int croppingWidth){
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(IMAGE_CROPPING_WIDTH, croppingWidth);
		editor.commit();
	}
	
	/**
	 * Falls back to 200 when no width was saved; the height getter below uses the same default.
	 */
	public int getImageCroppingWidth(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		int croppingWidth = pref.getInt(IMAGE_CROPPING_WIDTH, 200);
		return croppingWidth;
	}
	
	public void setImageCroppingHeight(Context context, int croppingHeight){
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(IMAGE_CROPPING_HEIGHT, croppingHeight);
		editor.commit();
	}
	
	public int getImageCroppingHeight(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		int croppingHeight = pref.getInt(IMAGE_CROPPING_HEIGHT, 200);
		return croppingHeight;
	}
	
	/**
	 * getLong returns a primitive that is boxed here, so the result is never null; it is 0 when
	 * unset.
	 */
	public Long getSurveySiteID(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		Long siteID = pref.getLong(SURVEYSITE_ID, 0L);
		return siteID;
	}
	
	/**
	 * A null surveySiteID throws NullPointerException on unboxing before anything is written.
	 * apply() writes to disk in the background, unlike the commit() most setters use, but getters
	 * see the new value at once.
	 */
	public void setSurveySiteID(Context context,Long surveySiteID){
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor=pref.edit();
		editor.putLong(SURVEYSITE_ID, surveySiteID);
		editor.apply();
	}
	
	public Long getDepotID(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		Long depotID = pref.getLong(DEPOT_ID, 0L);
		return depotID;
	}
	
	/**
	 * Follows the same unboxing rule and uses apply() as setSurveySiteID does.
	 */
	public void setDepotID(Context context,Long depotID){
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor=pref.edit();
		editor.putLong(DEPOT_ID, depotID);
		editor.apply();
	}
	
	public String getDepartmentType(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		String departmentType = pref.getString(DEPARTMENT_TYPE, "");
		return departmentType;
	}
	
	/**
	 * Uses apply(), so the disk write finishes after the method returns.
	 */
	public void setDepartmentType(Context context,String departmentType){
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(DEPARTMENT_TYPE, departmentType);
		editor.apply();
	}

	public void saveWorkingCategoryId(Context context, long personId) {
		pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong(WORKING_CATEGORY_ID, personId);
		editor.commit();
	}

	/**
	 * Returns 0 when no working category was saved.
	 */
	public long getWorkingCategoryId(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, context.MODE_PRIVATE);
		long personId = pref.getLong(WORKING_CATEGORY_ID, 0);
		return personId;
	}
	
}
