/*
 * Holds the inherited status plus one DoctorVisitPlanId number mapped to that JSON key, with
 * unknown keys ignored while parsing.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateDailyWorkPlanResponse extends BaseResponse
{

	@JsonGetter("DoctorVisitPlanId")
	@JsonWriteNullProperties
	public Long getDoctorVisitPlanId()
	{
		return mDoctorVisitPlanId;
	}

	@JsonSetter("DoctorVisitPlanId")
	public void setDoctorVisitPlanId(Long pDoctorVisitPlanId)
	{
		mDoctorVisitPlanId = pDoctorVisitPlanId;
	}

	/**
	 * A boxed Long, so it stays null when the reply lacks the key.
	 */
	private Long mDoctorVisitPlanId;

}
