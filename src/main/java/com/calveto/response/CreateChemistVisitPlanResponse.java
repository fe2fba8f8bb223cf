/*
 * Holds the inherited status plus one ChemistVisitPlanId number mapped to that JSON key, with
 * unknown keys ignored while parsing.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateChemistVisitPlanResponse extends BaseResponse
{

	@JsonGetter("ChemistVisitPlanId")
	@JsonWriteNullProperties
	public Long getChemistVisitPlanId()
	{
		return mChemistVisitPlanId;
	}

	@JsonSetter("ChemistVisitPlanId")
	public void setChemistVisitPlanId(Long pChemistVisitPlanId)
	{
		mChemistVisitPlanId = pChemistVisitPlanId;
	}

	/**
	 * A boxed Long, so it stays null when the reply lacks the key.
	 */
	private Long mChemistVisitPlanId;

}
