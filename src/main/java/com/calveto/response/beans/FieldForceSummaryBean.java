/*
 * Summarises one field-force member for a JSON response: contact details, location, order and
 * appointment totals, and an amount due. Counts and order money are primitives, so they read as 0
 * when unset, while location and identity fields are boxed and stay null. Jackson maps each field
 * through PascalCase keys and skips unknown incoming keys.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * No serialVersionUID is declared, so changing the fields alters the computed one and breaks
 * reading copies serialized earlier.
 */
@SuppressWarnings("serial")
@JsonIgnoreProperties(ignoreUnknown = true)
public class FieldForceSummaryBean implements Serializable {

	private String mMobileNumber;
	
	/**
	 * Primitive, so an unset count reads and serializes as 0 and cannot be told apart from a real
	 * count of zero.
	 */
	private int mTotalAppointmentCount;
	/**
	 * Held as a double, so money totals carry binary rounding; for example, adding 0.1 and 0.2
	 * gives 0.30000000000000004.
	 */
	private double mTotalOrderMoney;
	private int mTotalOrderCount;
	
	/**
	 * Boxed, so a missing position stays null rather than defaulting to 0.0 like the primitive
	 * totals above.
	 */
	private Double mLongitude;
	private Double mLatitude;

	private String mFullName;
	private Long mFieldForceId;
	private String mEmailAddress;
	/**
	 * Starts at 0.0, so an untouched bean reports nothing due. The boxed setter still accepts
	 * null, and after that the getter returns null.
	 */
	private Double mDueAmount = 0.0d;
	
	@JsonGetter("MobileNumber")
	@JsonWriteNullProperties
	public String getMobileNumber() {
		return mMobileNumber;
	}
	
	@JsonSetter("MobileNumber")
	public void setMobileNumber(String pMobileNumber) {
		mMobileNumber = pMobileNumber;
	}
	
	@JsonGetter("TotalAppointmentCount")
	@JsonWriteNullProperties
	public int getTotalAppointmentCount() {
		return mTotalAppointmentCount;
	}
	
	@JsonSetter("TotalAppointmentCount")
	public void setTotalAppointmentCount(int pTotalAppointmentCount) {
		mTotalAppointmentCount = pTotalAppointmentCount;
	}
	
	@JsonGetter("TotalOrderMoney")
	@JsonWriteNullProperties
	public double getTotalOrderMoney() {
		return mTotalOrderMoney;
	}
	
	@JsonSetter("TotalOrderMoney")
	public void setTotalOrderMoney(double pTotalOrderMoney) {
		mTotalOrderMoney = pTotalOrderMoney;
	}
	
	@JsonGetter("TotalOrderCount")
	@JsonWriteNullProperties
	public int getTotalOrderCount() {
		return mTotalOrderCount;
	}
	
	@JsonSetter("TotalOrderCount")
	public void setTotalOrderCount(int pTotalOrderCount) {
		mTotalOrderCount = pTotalOrderCount;
	}
	
	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}
	
	@JsonSetter("Longitude")
	public void setLongitude(Double pLongitude) {
		mLongitude = pLongitude;
	}
	
	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}
	
	@JsonSetter("Latitude")
	public void setLatitude(Double pLatitude) {
		mLatitude = pLatitude;
	}
	
	@JsonGetter("FullName")
	@JsonWriteNullProperties
	public String getFullName() {
		return mFullName;
	}
	
	@JsonSetter("FullName")
	public void setFullName(String pFullName) {
		mFullName = pFullName;
	}
	
	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}
	
	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long pFieldForceId) {
		mFieldForceId = pFieldForceId;
	}
	
	@JsonGetter("EmailAddress")
	@JsonWriteNullProperties
	public String getEmailAddress() {
		return mEmailAddress;
	}
	
	@JsonSetter("EmailAddress")
	public void setEmailAddress(String pEmailAddress) {
		mEmailAddress = pEmailAddress;
	}
	
	@JsonGetter("DueAmount")
	@JsonWriteNullProperties
	public Double getDueAmount() {
		return mDueAmount;
	}
	
	@JsonSetter("DueAmount")
	public void setDueAmount(Double pDueAmount) {
		mDueAmount = pDueAmount;
	}
}
