/*
 * Identifies a field-force member and a month and year for Jackson to write as FieldForceId, Month
 * and Year, plus the fields inherited from BaseRequest.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveForcastingRequest extends BaseRequest {

	private Long mFieldForceId;
	/**
	 * An unset month or year is sent as 0, and values pass through with no check against a
	 * calendar range.
	 */
	private int mMonth;
	private int mYear;
	
	public ApproveForcastingRequest(Context pContext) {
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
