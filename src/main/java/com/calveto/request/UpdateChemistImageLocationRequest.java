/*
 * Carries an image, its extension and a latitude/longitude pair for one chemist, each under its
 * own capitalized JSON key. The image travels as a string field, so whatever encoding the caller
 * chose is sent unchanged.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateChemistImageLocationRequest extends BaseRequest {
	
	/**
	 * The extension and the data are separate fields, and nothing here checks that they match.
	 */
	private String mImageExt;
	private String mImageData;
	/**
	 * Coordinates are boxed Doubles, so a missing position is sent as null rather than 0.0. This
	 * differs from UpdateCurrentLocationRequest, which uses primitives.
	 */
	private Double mLongitude;
	private Double mLatitude;
	private Long mChemistId;
	
	public UpdateChemistImageLocationRequest(Context context) {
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

	
	
	/**
	 * The chemist id ties the image and location to a record; if it is unset, it is written as
	 * null.
	 */
	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	
	@JsonSetter("ChemistId")
	public void setChemistId(Long pChemistId) {
		this.mChemistId = pChemistId;
	}
	
}
