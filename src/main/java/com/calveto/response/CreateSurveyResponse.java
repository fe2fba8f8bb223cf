/*
 * Holds the inherited status plus one SurveyId number mapped to that JSON key, with unknown keys
 * ignored.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateSurveyResponse extends BaseResponse
{

	@JsonGetter("SurveyId")
	@JsonWriteNullProperties
	public Long getSurveyId()
	{
		return mSurveyId;
	}

	@JsonSetter("SurveyId")
	public void setSurveyId(Long pSurveyId)
	{
		mSurveyId = pSurveyId;
	}

	/**
	 * A boxed Long, so it stays null without the key.
	 */
	private Long mSurveyId;

}
