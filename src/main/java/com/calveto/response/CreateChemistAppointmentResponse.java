/*
 * Holds the inherited status plus one ChemistAppointmentId number mapped to that JSON key, with
 * unknown keys ignored while parsing.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateChemistAppointmentResponse extends BaseResponse
{

	@JsonGetter("ChemistAppointmentId")
	@JsonWriteNullProperties
	public Long getChemistAppointmentId()
	{
		return mChemistAppointmentId;
	}

	@JsonSetter("ChemistAppointmentId")
	public void setChemistAppointmentId(Long pChemistAppointmentId)
	{
		mChemistAppointmentId = pChemistAppointmentId;
	}

	/**
	 * A boxed Long, so it stays null when the reply carries no id.
	 */
	private Long mChemistAppointmentId;
}
