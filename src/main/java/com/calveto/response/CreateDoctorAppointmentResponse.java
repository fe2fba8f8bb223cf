/*
 * Holds the inherited status plus one DoctorAppointmentId number mapped to that JSON key, with
 * unknown keys ignored while parsing.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateDoctorAppointmentResponse extends BaseResponse
{

	@JsonGetter("DoctorAppointmentId")
	@JsonWriteNullProperties
	public Long getDoctorAppointmentId()
	{
		return mDoctorAppointmentId;
	}

	@JsonSetter("DoctorAppointmentId")
	public void setDoctorAppointmentId(Long pDoctorAppointmentId)
	{
		mDoctorAppointmentId = pDoctorAppointmentId;
	}

	/**
	 * A boxed Long, so it stays null when the reply lacks the key.
	 */
	private Long mDoctorAppointmentId;

}
