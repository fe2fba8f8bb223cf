/*
 * Holds the inherited status plus one DoctorForcastingId number mapped to that JSON key, with
 * unknown keys ignored while parsing.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateForcastingResponse extends BaseResponse
{

	@JsonGetter("DoctorForcastingId")
	@JsonWriteNullProperties
	public Long getDoctorForcastingId()
	{
		return mDoctorForcastingId;
	}

	@JsonSetter("DoctorForcastingId")
	public void setDoctorForcastingId(Long pDoctorForcastingId)
	{
		mDoctorForcastingId = pDoctorForcastingId;
	}

	/**
	 * A boxed Long, so it stays null when the reply lacks the key.
	 */
	private Long mDoctorForcastingId;
}
