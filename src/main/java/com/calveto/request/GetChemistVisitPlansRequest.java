/*
 * Holds the selector for chemist visit plans: a field force id plus a year and month. Each value
 * is boxed, left null until its setter runs, and mapped to a fixed JSON property name through
 * annotated accessors. Nothing checks that the month falls between 1 and 12 or that the year is
 * plausible.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetChemistVisitPlansRequest extends BaseRequest {
	/**
	 * Boxed Long, so an unset field force id is sent as null rather than zero.
	 */
	private Long mFieldForceId;
	/**
	 * Year and month are separate Integers, not a date, so callers split a date into these two
	 * values themselves.
	 */
	private Integer mPlanForYear;
	private Integer mPlanForMonth;

	/**
	 * @param pContext
	 *            The application's environment.
	 */
	public GetChemistVisitPlansRequest(Context pContext) {
		super(pContext);
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long pFieldForceId) {
		this.mFieldForceId = pFieldForceId;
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
