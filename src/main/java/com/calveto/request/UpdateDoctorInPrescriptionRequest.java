/*
 * Links a prescription to a doctor by sending two ids, "DoctorId" and "PrescriptionId", as JSON.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateDoctorInPrescriptionRequest extends BaseRequest {
	
	/**
	 * Both ids are boxed Longs with no checks, so a missing id is sent as null rather than 0.
	 */
	private Long mDoctorId;
	private Long mPrescriptionId;
	
	public UpdateDoctorInPrescriptionRequest(Context context) {
		super(context);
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

	@JsonGetter("PrescriptionId")
	@JsonWriteNullProperties
	public Long getPrescriptionId() {
		return mPrescriptionId;
	}

	@JsonSetter("PrescriptionId")
	public void setPrescriptionId(Long pPrescriptionId) {
		this.mPrescriptionId = pPrescriptionId;
	}
	
	
	
}
