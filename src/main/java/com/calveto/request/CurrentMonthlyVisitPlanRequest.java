/*
 * Holds the values that select a monthly visit plan period: a single-day flag plus day, year and
 * month numbers. Each field has an annotated getter and setter pair whose annotation string is the
 * JSON property name, so Jackson maps it in both directions. Nothing ties the day to the flag or
 * keeps month and day within calendar ranges, so callers must supply consistent values.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Request object for current monthly visit plan method.
 */
public class CurrentMonthlyVisitPlanRequest extends BaseRequest {
	/**
	 * Primitive, so it is never null and reads false until set; it always serializes as true or
	 * false, unlike the boxed Integer fields below, which stay null until their setters run.
	 */
	private boolean mPlanForSingleDay;
	private Integer mPlanForDay;
	private Integer mPlanForYear;
	private Integer mPlanForMonth;

	/**
	 * @param pContext
	 *            The application's environment.
	 */
	public CurrentMonthlyVisitPlanRequest(Context pContext) {
		super(pContext);
	}

	@JsonGetter("PlanForSingleDay")
	@JsonWriteNullProperties
	public boolean getPlanForSingleDay() {
		return mPlanForSingleDay;
	}

	@JsonSetter("PlanForSingleDay")
	public void setPlanForSingleDay(boolean pPlanForSingleDay) {
		this.mPlanForSingleDay = pPlanForSingleDay;
	}

	@JsonGetter("PlanForDay")
	@JsonWriteNullProperties
	public Integer getPlanForDay() {
		return mPlanForDay;
	}

	@JsonSetter("PlanForDay")
	public void setPlanForDay(Integer pPlanForDay) {
		this.mPlanForDay = pPlanForDay;
	}

	@JsonGetter("PlanForYear")
	@JsonWriteNullProperties
	public Integer getPlanForYear() {
		return mPlanForYear;
	}

	@JsonSetter("PlanForYear")
	public void setPlanForYear(Integer pPlanForYear) {
		this.mPlanForYear = pPlanForYear;
	}

	@JsonGetter("PlanForMonth")
	@JsonWriteNullProperties
	public Integer getPlanForMonth() {
		return mPlanForMonth;
	}

	@JsonSetter("PlanForMonth")
	public void setPlanForMonth(Integer pPlanForMonth) {
		this.mPlanForMonth = pPlanForMonth;
	}

}
