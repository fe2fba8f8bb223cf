/*
 * Carries the year and month for a sales target lookup. Both are mapped to JSON through annotated
 * accessors.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetSalesTargetInfoRequest extends BaseRequest {

	public GetSalesTargetInfoRequest(Context pContext) {
		super(pContext);
	}

	/**
	 * Both are boxed and unchecked, so null or an out-of-range month is kept as set.
	 */
	private Integer mYear;
	private Integer mMonth;

	@JsonGetter("Year")
	@JsonWriteNullProperties
	public Integer getYear() {
		return mYear;
	}

	@JsonSetter("Year")
	public void setYear(Integer pYear) {
		this.mYear = pYear;
	}

	@JsonGetter("Month")
	@JsonWriteNullProperties
	public Integer getMonth() {
		return mMonth;
	}

	@JsonSetter("Month")
	public void setMonth(Integer pMonth) {
		this.mMonth = pMonth;
	}

}
