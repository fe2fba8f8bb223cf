/*
 * Carries one doctor visit id, mapped to the DoctorVisitId JSON key, for a visit details lookup.
 * The id stays null until its setter runs.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorVisitDetailsRequest extends BaseRequest 
{

	/**
	 * A Long wrapper, so an unset id is null rather than 0.
	 */
	private Long mDoctorVisitId;
	
	public GetDoctorVisitDetailsRequest(Context context) 
	{
		super(context);
	}

	@JsonGetter("DoctorVisitId")
	@JsonWriteNullProperties
	public Long getDoctorVisitId() {
		return mDoctorVisitId;
	}

	@JsonSetter("DoctorVisitId")
	public void setDoctorVisitId(Long pDoctorVisitId) {
		this.mDoctorVisitId = pDoctorVisitId;
	}
}
