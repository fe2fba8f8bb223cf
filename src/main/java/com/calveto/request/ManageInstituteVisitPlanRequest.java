/*
 * Bundles a month, a year and a list of institute visit plan beans into one JSON request. Each
 * value is reached through a getter and setter pair sharing an explicit key, and all three stay
 * null until set.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.InstituteVisitPlanRequestBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ManageInstituteVisitPlanRequest extends BaseRequest {
	/**
	 * Month and year are separate Integer wrappers with no range check here, so any value,
	 * including null, is sent exactly as given.
	 */
	private Integer mPlanForMonth;
	private Integer mPlanForYear;
	private List<InstituteVisitPlanRequestBean> mInstituteVisitPlans;
	
	public ManageInstituteVisitPlanRequest(Context context) {
		super(context);
	}
	
	@JsonGetter("PlanForMonth")
	@JsonWriteNullProperties
	public Integer getPlanForMonth() {
		return mPlanForMonth;
	}

	@JsonSetter("PlanForMonth")
	public void setPlanForMonth( Integer pPlanForMonth ) {
		this.mPlanForMonth = pPlanForMonth;
	}

	@JsonGetter("PlanForYear")
	@JsonWriteNullProperties
	public Integer getPlanForYear() {
		return mPlanForYear;
	}

	@JsonSetter("PlanForYear")
	public void setPlanForYear( Integer pPlanForYear ) {
		this.mPlanForYear = pPlanForYear;
	}

	@JsonGetter("InstituteVisitPlans")
	@JsonWriteNullProperties
	public List<InstituteVisitPlanRequestBean> getInstituteVisitPlans() {
		return mInstituteVisitPlans;
	}

	@JsonSetter("InstituteVisitPlans")
	public void setInstituteVisitPlans( List<InstituteVisitPlanRequestBean> pInstituteVisitPlans ) {
		// Stores the caller's list reference directly; later changes to that list are seen by the
		// getter and by serialization.
		this.mInstituteVisitPlans = pInstituteVisitPlans;
	}
}
