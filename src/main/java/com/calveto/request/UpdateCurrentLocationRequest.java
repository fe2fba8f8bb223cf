/*
 * Collects a device status snapshot for one report: position, a timestamp string, the device
 * identifier, memory and storage figures, battery charge, and cell network codes. Each value is
 * written to JSON under the capitalized key set on its getter. Latitude and longitude are
 * primitive doubles while every other field is an object. As a result the two coordinates are
 * always written as numbers, and all other fields can be null.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateCurrentLocationRequest extends BaseRequest {
	
	/**
	 * Primitive fields start at 0.0. If setLatitude is never called, the JSON carries "Latitude":
	 * 0.0, which looks the same as a real zero coordinate.
	 */
	private double mLatitude;
	private double mLongitude;
	private String mUpdatedOn;
	private String mImeiNumber;
	
	/**
	 * Memory figures are strings, so units and number format are left to whoever fills them in.
	 */
	private String mTotalMemory;
	private String mAvailableMemory;
	
	/**
	 * The secondary memory pair uses the same string form as the main memory pair.
	 */
	private String mTotalSecondaryMemory;
	private String mAvailableSecondaryMemory;
	
	/**
	 * A boxed Double, so an unknown battery level goes out as null.
	 */
	private Double mBatteryCharge;
	/**
	 * The four cell fields are plain strings, so codes with leading zeros keep them; no numeric
	 * parse happens here.
	 */
	private String mMCC;
	private String mMNC;
	private String mLAC;
	private String mCellId;
	
	public UpdateCurrentLocationRequest(Context context) {
		super(context);
	}

	@JsonGetter("AvailableSecondaryMemory")
	@JsonWriteNullProperties
	public String getAvailableSecondaryMemory() {
		return mAvailableSecondaryMemory;
	}

	@JsonSetter("AvailableSecondaryMemory")
	public void setAvailableSecondaryMemory(String pAvailableSecondaryMemory) {
		this.mAvailableSecondaryMemory = pAvailableSecondaryMemory;
	}

	@JsonGetter("TotalSecondaryMemory")
	@JsonWriteNullProperties
	public String getTotalSecondaryMemory() {
		return mTotalSecondaryMemory;
	}

	@JsonSetter("TotalSecondaryMemory")
	public void setTotalSecondaryMemory(String pTotalSecondaryMemory) {
		this.mTotalSecondaryMemory = pTotalSecondaryMemory;
	}

	@JsonGetter("AvailableMemory")
	@JsonWriteNullProperties
	public String getAvailableMemory() {
		return mAvailableMemory;
	}

	@JsonSetter("AvailableMemory")
	public void setAvailableMemory(String pAvailableMemory) {
		this.mAvailableMemory = pAvailableMemory;
	}

	@JsonGetter("TotalMemory")
	@JsonWriteNullProperties
	public String getTotalMemory() {
		return mTotalMemory;
	}

	@JsonSetter("TotalMemory")
	public void setTotalMemory(String pTotalMemory) {
		this.mTotalMemory = pTotalMemory;
	}

	/**
	 * The JSON key is "IMEINumber" even though the Java property is named ImeiNumber, which
	 * matches the key used by RegisterIMEIRequest.
	 */
	@JsonGetter("IMEINumber")
	@JsonWriteNullProperties
	public String getImeiNumber() {
		return mImeiNumber;
	}

	@JsonSetter("IMEINumber")
	public void setImeiNumber(String pImeiNumber) {
		this.mImeiNumber = pImeiNumber;
	}

	@JsonGetter("BatteryCharge")
	@JsonWriteNullProperties
	public Double getBatteryCharge() {
		return mBatteryCharge;
	}

	@JsonSetter("BatteryCharge")
	public void setBatteryCharge(Double pBatteryCharge) {
		this.mBatteryCharge = pBatteryCharge;
	}

	@JsonGetter("UpdatedOn")
	@JsonWriteNullProperties
	public String getUpdatedOn() {
		return mUpdatedOn;
	}

	@JsonSetter("UpdatedOn")
	public void setUpdatedOn(String pUpdatedOn) {
		this.mUpdatedOn = pUpdatedOn;
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(double pLongitude) {
		this.mLongitude = pLongitude;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(double pLatitude) {
		this.mLatitude = pLatitude;
	}

	@JsonGetter("MCC")
	@JsonWriteNullProperties
	public String getMCC() {
		return mMCC;
	}

	public void setMCC(String pMCC) {
		this.mMCC = pMCC;
	}

	@JsonGetter("MNC")
	@JsonWriteNullProperties
	public String getMNC() {
		return mMNC;
	}

	public void setMNC(String pMNC) {
		this.mMNC = pMNC;
	}

	@JsonGetter("LAC")
	@JsonWriteNullProperties
	public String getLAC() {
		return mLAC;
	}

	public void setLAC(String pLAC) {
		this.mLAC = pLAC;
	}

	@JsonGetter("CellId")
	@JsonWriteNullProperties
	public String getCellId() {
		return mCellId;
	}

	@JsonSetter("CellId")
	public void setCellId(String pCellId) {
		this.mCellId = pCellId;
	}
	
	
}
