/*
 * Holds a field-force id plus a month and year, mapped by Jackson to FieldForceId, Month and Year
 * on top of the BaseRequest fields.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveChemistVisitPlansRequest extends BaseRequest {

	private Long mFieldForceId;
	/**
	 * Month and year are ints, so an unset value goes out as 0; there is no range check here, so
	 * the caller decides the numbering used.
	 */
	private int mMonth;
	private int mYear;
	
	public ApproveChemistVisitPlansRequest(Context pContext) {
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
