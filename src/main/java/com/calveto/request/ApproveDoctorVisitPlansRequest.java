/*
 * Names a field-force member and a month and year, exposed to Jackson as FieldForceId, Month and
 * Year on top of the common BaseRequest fields.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDoctorVisitPlansRequest extends BaseRequest {

	/**
	 * Boxed Long that stays null until set, whereas the int month and year below default to 0 and
	 * are not range-checked.
	 */
	private Long mFieldForceId;
	private int mMonth;
	private int mYear;

	public ApproveDoctorVisitPlansRequest(Context pContext) {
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
