package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadDoctorVisitingCardRequest extends BaseRequest {
	private Long 	mDoctorId;
	private Long 	mSubMarketId;
	private String 	mImageData;
	private String 	mImageExt;

	public UploadDoctorVisitingCardRequest(Context context) {
		super(context);
	}

	/**
	 * @return the mDoctorId
	 */
	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	/**
	 * @param pDoctorId the mDoctorId to set
	 */
	@JsonSetter("DoctorId")
	public void setDoctorId(Long pDoctorId) {
		this.mDoctorId = pDoctorId;
	}

	/**
	 * @return the mSubMarketId
	 */
	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	/**
	 * @param pSubMarketId the mSubMarketId to set
	 */
	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long pSubMarketId) {
		this.mSubMarketId = pSubMarketId;
	}

	/**
	 * @return the mImageData
	 */
	@JsonGetter("ImageData")
	@JsonWriteNullProperties
	public String getImageData() {
		return mImageData;
	}

	/**
	 * @param pImageData the mImageData to set
	 */
	@JsonSetter("ImageData")
	public void setImageData(String pImageData) {
		this.mImageData = pImageData;
	}

	/**
	 * @return the mImageExt
	 */
	@JsonGetter("ImageExt")
	@JsonWriteNullProperties
	public String getImageExt() {
		return mImageExt;
	}

	/**
	 * @param pImageExt the mImageExt to set
	 */
	@JsonSetter("ImageExt")
	public void setImageExt(String pImageExt) {
		this.mImageExt = pImageExt;
	}
}
