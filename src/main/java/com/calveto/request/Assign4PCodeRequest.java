/*
 * Pairs a FourPCode string with a doctor id for Jackson to serialize as FourPCode and DoctorId,
 * together with the BaseRequest fields.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class Assign4PCodeRequest extends BaseRequest {

	/**
	 * Sent exactly as given; nothing here trims it or checks its length or format.
	 */
	private String mFourPCode;
	private Long mDoctorId;

	public Assign4PCodeRequest(Context pContext) {
		super(pContext);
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
}
