/*
 * Sends a list of DoctorVisitPlanBean entries with a field-force id, month and year, each bound to
 * a Jackson key through its getter and setter, plus the shared BaseRequest fields.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.DoctorVisitPlanBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDailyWorkPlansRequest extends BaseRequest {

	private List<DoctorVisitPlanBean> mPlans;
	private Long mFieldForceId;
	private int mMonth;
	private int mYear;

	public ApproveDailyWorkPlansRequest(Context pContext) {
		super(pContext);
		// Starts with an empty list rather than null, so callers can add plans through getPlans()
		// straight away, and an untouched request sends Plans as an empty array.
		mPlans = new ArrayList<DoctorVisitPlanBean>();
	}

	@JsonGetter("Plans")
	@JsonWriteNullProperties
	public List<DoctorVisitPlanBean> getPlans() {
		return mPlans;
	}

	@JsonSetter("Plans")
	public void setPlans(List<DoctorVisitPlanBean> pPlans) {
		// Replaces the list reference with the given one, not a copy; passing null undoes the
		// empty default.
		this.mPlans = pPlans;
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

	@JsonGetter("Month")
	@JsonWriteNullProperties
	public int getMonth() {
		return mMonth;
	}

	@JsonSetter("Month")
	public void setMonth(int pMonth) {
		this.mMonth = pMonth;
	}

	@JsonGetter("Year")
	@JsonWriteNullProperties
	public int getYear() {
		return mYear;
	}

	@JsonSetter("Year")
	public void setYear(int pYear) {
		this.mYear = pYear;
	}

}
