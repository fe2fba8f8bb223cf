/*
 * Carries the values for acting on a doctor creation request: its id, the doctor's id, name,
 * degree, addresses, sub-market, an approval flag and two images each paired with an extension
 * string. It is a Jackson 1.x bean whose getters name the JSON properties and are all marked
 * JsonWriteNullProperties, so unset fields are meant to be sent as null. The class-level
 * JsonIgnoreProperties lets it be read back from JSON that holds extra properties.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * With ignoreUnknown set, Jackson skips JSON properties that have no matching setter here instead
 * of failing, so a payload with extra keys still maps onto this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageDoctorCreationRequestRequest extends BaseRequest {
	
	/**
	 * AMApproved is a boxed Boolean with no default, so true, false and null are three distinct
	 * values on the wire.
	 */
	private Boolean mAMApproved;
	/**
	 * Each image travels as a String next to its own extension string; the class does not check
	 * that both halves of a pair are set together.
	 */
	private String mCardImageExt;
	private String mCardImage;
	private String mPadImageExt;
	private String mPadImage;
	private Long mSubMarketId;
	private String mDegree;
	private String mChamberAddress;
	private String mOfficeAddress;
	/**
	 * DoctorId and DoctorCreationRequestId are separate Longs, both null until set; nothing here
	 * requires either.
	 */
	private Long mDoctorId;
	private String mDoctorName;
	private Long mDoctorCreationRequestId;

	public ManageDoctorCreationRequestRequest(Context context) {
		super(context);
	}

	@JsonGetter("AMApproved")
	@JsonWriteNullProperties
	public Boolean getAMApproved() {
		return mAMApproved;
	}

	@JsonSetter("AMApproved")
	public void setAMApproved(Boolean mAMApproved) {
		this.mAMApproved = mAMApproved;
	}

	@JsonGetter("CardImageExt")
	@JsonWriteNullProperties
	public String getCardImageExt() {
		return mCardImageExt;
	}

	@JsonSetter("CardImageExt")
	public void setCardImageExt(String mCardImageExt) {
		this.mCardImageExt = mCardImageExt;
	}

	@JsonGetter("CardImage")
	@JsonWriteNullProperties
	public String getCardImage() {
		return mCardImage;
	}

	@JsonSetter("CardImage")
	public void setCardImage(String mCardImage) {
		this.mCardImage = mCardImage;
	}

	@JsonGetter("PadImageExt")
	@JsonWriteNullProperties
	public String getPadImageExt() {
		return mPadImageExt;
	}

	@JsonSetter("PadImageExt")
	public void setPadImageExt(String mPadImageExt) {
		this.mPadImageExt = mPadImageExt;
	}

	@JsonGetter("PadImage")
	@JsonWriteNullProperties
	public String getPadImage() {
		return mPadImage;
	}

	@JsonSetter("PadImage")
	public void setPadImage(String mPadImage) {
		this.mPadImage = mPadImage;
	}

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long mSubMarketId) {
		this.mSubMarketId = mSubMarketId;
	}

	@JsonGetter("Degree")
	@JsonWriteNullProperties
	public String getDegree() {
		return mDegree;
	}

	@JsonSetter("Degree")
	public void setDegree(String mDegree) {
		this.mDegree = mDegree;
	}

	@JsonGetter("ChamberAddress")
	@JsonWriteNullProperties
	public String getChamberAddress() {
		return mChamberAddress;
	}

	@JsonSetter("ChamberAddress")
	public void setChamberAddress(String mChamberAddress) {
		this.mChamberAddress = mChamberAddress;
	}

	@JsonGetter("OfficeAddress")
	@JsonWriteNullProperties
	public String getOfficeAddress() {
		return mOfficeAddress;
	}

	@JsonSetter("OfficeAddress")
	public void setOfficeAddress(String mOfficeAddress) {
		this.mOfficeAddress = mOfficeAddress;
	}

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long mDoctorId) {
		this.mDoctorId = mDoctorId;
	}

	@JsonGetter("DoctorName")
	@JsonWriteNullProperties
	public String getDoctorName() {
		return mDoctorName;
	}

	@JsonSetter("DoctorName")
	public void setDoctorName(String mDoctorName) {
		this.mDoctorName = mDoctorName;
	}

	@JsonGetter("DoctorCreationRequestId")
	@JsonWriteNullProperties
	public Long getDoctorCreationRequestId() {
		return mDoctorCreationRequestId;
	}

	@JsonSetter("DoctorCreationRequestId")
	public void setDoctorCreationRequestId(Long mDoctorCreationRequestId) {
		this.mDoctorCreationRequestId = mDoctorCreationRequestId;
	}

}
