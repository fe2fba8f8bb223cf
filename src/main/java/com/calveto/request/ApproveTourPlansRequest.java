/*
 * Holds only a month and year, written as Month and Year alongside the BaseRequest fields such as
 * UserId and MemberId.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveTourPlansRequest extends BaseRequest {

	/**
	 * Both ints default to 0 when unset and are sent without any range check.
	 */
	private int mMonth;
	private int mYear;

	public ApproveTourPlansRequest(Context pContext) {
		super(pContext);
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
