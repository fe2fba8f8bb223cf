/*
 * Sends updated values for one doctor: a code string, a percentage, a weekly count, a visit type
 * and the doctor id. Two getter and setter pairs keep an m prefix in their Java names, but their
 * annotations still give the JSON keys "HitRxPercent" and "NopWeek".
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateDoctorRequest extends BaseRequest {

	private String mFourPCode;
	/**
	 * Serialized as "HitRxPercent", so the JSON key differs from the field name; renaming one does
	 * not rename the other.
	 */
	private Double mHitRx;
	/**
	 * A boxed Integer written under "NopWeek"; an unset value goes out as null.
	 */
	private Integer mNop;
    private Long mDoctorId;
    private String mDoctorVisitType;
	
	public UpdateDoctorRequest(Context context) {
		super(context);
	}

	@JsonGetter("FourPCode")
	@JsonWriteNullProperties
	public String getFourPCode() {
		return mFourPCode;
	}

	@JsonSetter("FourPCode")
	public void setFourPCode(String pFourPCode) {
		this.mFourPCode = pFourPCode;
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

	@JsonGetter("HitRxPercent")
	@JsonWriteNullProperties
	public Double getmHitRx() {
		return mHitRx;
	}

	@JsonSetter("HitRxPercent")
	public void setmHitRx(Double mHitRx) {
		this.mHitRx = mHitRx;
	}
	
	@JsonGetter("NopWeek")
	@JsonWriteNullProperties
	public Integer getmNop() {
		return mNop;
	}

	@JsonSetter("NopWeek")
	public void setmNop(Integer mNop) {
		this.mNop = mNop;
	}

	/**
	 * The visit type is a free string, and no fixed set of values is enforced here.
	 */
	@JsonGetter("DoctorVisitType")
	@JsonWriteNullProperties
	public String getDoctorVisitType() {
		return mDoctorVisitType;
	}

	@JsonSetter("DoctorVisitType")
	public void setDoctorVisitType(String pDoctorVisitType) {
		this.mDoctorVisitType = pDoctorVisitType;
	}

	
	
}
