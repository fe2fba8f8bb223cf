/*
 * Holds a field force id and a plan month and year for a doctor visit plan query, each bound to a
 * capitalized JSON key through annotated accessors. Values default to null and are not
 * range-checked.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorVisitPlansRequest extends BaseRequest
{
	private Long mFieldForceId;
	/**
	 * Month and year are independent Integers. Setting one without the other leaves the other
	 * null.
	 */
	private Integer mPlanForMonth;
	private Integer mPlanForYear;
	
	public GetDoctorVisitPlansRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId()
	{
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long pFieldForceId)
	{
		this.mFieldForceId = pFieldForceId;
	}

	@JsonGetter("PlanForYear")
	@JsonWriteNullProperties
	public Integer getPlanForYear()
	{
		return mPlanForYear;
	}

	@JsonSetter("PlanForYear")
	public void setPlanForYear(Integer pPlanForYear)
	{
		this.mPlanForYear = pPlanForYear;
	}
	
	@JsonGetter("PlanForMonth")
	@JsonWriteNullProperties
	public Integer getPlanForMonth()
	{
		return mPlanForMonth;
	}

	@JsonSetter("PlanForMonth")
	public void setPlanForMonth(Integer pPlanForMonth)
	{
		this.mPlanForMonth = pPlanForMonth;
	}
}
