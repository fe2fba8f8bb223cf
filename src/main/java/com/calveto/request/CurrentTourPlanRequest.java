/*
 * Holds the period selector for a tour plan request: a single-day flag and day, year and month
 * numbers, each exposed under a fixed JSON property name through annotated accessors. The field
 * set and property names match CurrentMonthlyVisitPlanRequest, but the two classes share no code,
 * so a change to one must be repeated by hand in the other.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Request object for current tour plan method.
 */
public class CurrentTourPlanRequest extends BaseRequest {

	/**
	 * Defaults to false because it is a primitive boolean, whereas an unset day, year or month is
	 * sent as null.
	 */
	private boolean mPlanForSingleDay;
	private Integer mPlanForDay;
	private Integer mPlanForYear;
	private Integer mPlanForMonth;

	/**
	 * @param pContext
	 *            The application's environment.
	 */
	public CurrentTourPlanRequest(Context pContext) {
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
