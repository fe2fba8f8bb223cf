/*
 * Carries one doctor code, bound to the DoctorCode JSON key, for a doctor details lookup. It stays
 * null until set.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorDetailsRequest extends BaseRequest
{
	private String mDoctorCode;
	
	/**
	 * Passes the Context to BaseRequest and leaves the doctor code null.
	 */
	public GetDoctorDetailsRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("DoctorCode")
	@JsonWriteNullProperties
	public String getDoctorCode()
	{
		return mDoctorCode;
	}

	@JsonSetter("DoctorCode")
	public void setDoctorCode(String pDoctorId)
	{
		this.mDoctorCode = pDoctorId;
	}
	
	
}
