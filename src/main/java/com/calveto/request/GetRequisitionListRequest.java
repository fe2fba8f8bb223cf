/*
 * Carries a date range for a requisition list query. Each end is a string bound to its JSON key
 * through annotated accessors, and unknown keys are skipped on reading.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetRequisitionListRequest extends BaseRequest {
	/**
	 * The end date is declared before the start date, but the JSON keys come from the annotations,
	 * not from field order. Neither value is validated, and neither is compared with the other.
	 */
	private String mEndDate;
	private String mStartDate;

	public GetRequisitionListRequest(Context pContext) {
		super(pContext);
	}

	@JsonGetter("EndDate")
	@JsonWriteNullProperties
	public String getEndDate() {
		return mEndDate;
	}

	@JsonSetter("EndDate")
	public void setEndDate(String pEndDate) {
		this.mEndDate = pEndDate;
	}

	@JsonGetter("StartDate")
	@JsonWriteNullProperties
	public String getStartDate() {
		return mStartDate;
	}

	@JsonSetter("StartDate")
	public void setStartDate(String pStartDate) {
		this.mStartDate = pStartDate;
	}

}
