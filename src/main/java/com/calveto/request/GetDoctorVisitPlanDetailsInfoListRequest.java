/*
 * Carries a day, month and year triple plus a person id for a visit plan details query. Each is
 * bound to a JSON key of the same name through annotated accessors. The class-level annotation
 * lets Jackson read JSON that holds extra keys without failing. No field is validated, so a triple
 * that forms no real date is kept as given.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON keys are skipped on read instead of causing an error.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class GetDoctorVisitPlanDetailsInfoListRequest extends BaseRequest
{
	/**
	 * Three separate Integer wrappers with no range or calendar check, so a day of 31 with a month
	 * of 2 is stored unchanged.
	 */
	private Integer mXDay;
	private Integer mXMonth;
	private Integer mXYear;
	private Long mPersonId;
	
	public GetDoctorVisitPlanDetailsInfoListRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("XDay")
	@JsonWriteNullProperties
	public Integer getXDay()
	{
		return mXDay;
	}

	@JsonSetter("XDay")
	public void setXDay(Integer pXDay)
	{
		this.mXDay = pXDay;
	}

	@JsonGetter("XMonth")
	@JsonWriteNullProperties
	public Integer getXMonth()
	{
		return mXMonth;
	}

	@JsonSetter("XMonth")
	public void setXMonth(Integer pXMonth)
	{
		this.mXMonth = pXMonth;
	}

	@JsonGetter("XYear")
	@JsonWriteNullProperties
	public Integer getXYear()
	{
		return mXYear;
	}

	@JsonSetter("XYear")
	public void setXYear(Integer pXYear)
	{
		this.mXYear = pXYear;
	}

	@JsonGetter("PersonId")
	@JsonWriteNullProperties
	public Long getPersonId()
	{
		return mPersonId;
	}

	@JsonSetter("PersonId")
	public void setPersonId(Long pPersonId)
	{
		this.mPersonId = pPersonId;
	}
}
