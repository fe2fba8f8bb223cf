/*
 * Carries one doctor id, mapped to the DoctorId JSON key, for a visiting cards lookup. The
 * class-level annotation lets Jackson skip unknown keys when reading.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GetDoctorVisitingCardsRequest extends BaseRequest
{
	/**
	 * Boxed, so it is null until setDoctorId is called.
	 */
	private Long mDoctorId;
	
	public GetDoctorVisitingCardsRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId()
	{
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long pDoctorId)
	{
		this.mDoctorId = pDoctorId;
	}
	
	
}
