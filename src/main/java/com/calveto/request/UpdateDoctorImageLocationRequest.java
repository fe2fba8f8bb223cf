/*
 * Carries an image with its extension and a coordinate pair for a doctor, identified by both a
 * doctor id and a chamber id. It has the same image and location fields as
 * UpdateChemistImageLocationRequest, with the single chemist id replaced by these two ids, each
 * under its own JSON key.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateDoctorImageLocationRequest extends BaseRequest {
	
	/**
	 * The image is a string with a separate extension string, and neither is checked here.
	 */
	private String mImageExt;
	private String mImageData;
	/**
	 * The coordinates are boxed, so null is written when no position is known.
	 */
	private Double mLongitude;
	private Double mLatitude;
	/**
	 * The two ids are independent boxed Longs. Setting one does not fill in the other, and either
	 * one left unset is written as null.
	 */
	private Long mChamberId;
	private Long mDoctorId;
	
	public UpdateDoctorImageLocationRequest(Context context) {
		super(context);
	}

	@JsonGetter("ImageExt")
	@JsonWriteNullProperties
	public String getImageExt() {
		return mImageExt;
	}

	@JsonSetter("ImageExt")
	public void setImageExt(String pImageExt) {
		this.mImageExt = pImageExt;
	}

	@JsonGetter("ImageData")
	@JsonWriteNullProperties
	public String getImageData() {
		return mImageData;
	}

	@JsonSetter("ImageData")
	public void setImageData(String pImageData) {
		this.mImageData = pImageData;
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double pLongitude) {
		this.mLongitude = pLongitude;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double pLatitude) {
		this.mLatitude = pLatitude;
	}

	@JsonGetter("ChamberId")
	@JsonWriteNullProperties
	public Long getChamberId() {
		return mChamberId;
	}

	@JsonSetter("ChamberId")
	public void setChamberId(Long pChamberId) {
		this.mChamberId = pChamberId;
	}

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long pDoctorId) {
		this.mDoctorId = pDoctorId;
	}
	
}
