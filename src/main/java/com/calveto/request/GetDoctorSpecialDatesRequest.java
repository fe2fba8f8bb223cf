/*
 * Carries a single doctor id for a special-dates lookup. The field DoctorID is bound to the JSON
 * key DoctorId by its accessor annotations.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorSpecialDatesRequest extends BaseRequest 
{

	public GetDoctorSpecialDatesRequest(Context context) 
	{
		super(context);
	}

	/**
	 * Boxed, so it is null until setDoctorID is called.
	 */
	private Long DoctorID;

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorID() {
		return DoctorID;
	}

	@JsonSetter("DoctorId")
	public void setDoctorID(Long doctorID) {
		DoctorID = doctorID;
	}
}
