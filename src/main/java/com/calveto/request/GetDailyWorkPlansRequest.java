/*
 * Holds the filters of a daily work plan query: a field force id, a plan month and year, and a
 * from/to date range. Each is bound to a capitalized JSON key through its accessor pair. Nothing
 * here ties the month and year to the date range, so a caller may fill either group, both or
 * neither, and every unset value stays null.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDailyWorkPlansRequest extends BaseRequest
{
	private Long mFieldForceId;
	/**
	 * Integer wrappers, so an unset month or year is null rather than 0. No range check is made: a
	 * month of 13 passes through unchanged.
	 */
	private Integer mPlanForMonth;
	private Integer mPlanForYear;
	private String mFromDate;
	private String mToDate;
	
	
	@JsonGetter("ToDate")
	@JsonWriteNullProperties
	public String getToDate()
	{
		return mToDate;
	}

	@JsonSetter("ToDate")
	public void setToDate(String pToDate)
	{
		this.mToDate = pToDate;
	}

	@JsonGetter("FromDate")
	@JsonWriteNullProperties
	public String getFromDate()
	{
		return mFromDate;
	}

	@JsonSetter("FromDate")
	public void setFromDate(String pFromDate)
	{
		this.mFromDate = pFromDate;
	}

	/**
	 * Only hands the Context to BaseRequest; where it sits among the accessors has no effect on
	 * JSON key order or behaviour.
	 */
	public GetDailyWorkPlansRequest(Context context)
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
