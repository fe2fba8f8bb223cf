/*
 * Holds the inherited status plus one PrescriptionId number mapped to that JSON key, with unknown
 * keys ignored while parsing.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreatePrescriptionResponse extends BaseResponse
{

	@JsonGetter("PrescriptionId")
	@JsonWriteNullProperties
	public Long getPrescriptionId()
	{
		return mPrescriptionId;
	}

	@JsonSetter("PrescriptionId")
	public void setPrescriptionId(Long pPrescriptionId)
	{
		mPrescriptionId = pPrescriptionId;
	}

	/**
	 * A boxed Long, so it stays null when the key is absent.
	 */
	private Long mPrescriptionId;
}
