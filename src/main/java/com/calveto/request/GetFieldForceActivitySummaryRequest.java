/*
 * Carries a start date and an end date for a field-force activity summary, which Jackson reads and
 * writes as StartDate and EndDate.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetFieldForceActivitySummaryRequest extends BaseRequest {


    /**
     * Dates are kept as strings exactly as set; no format is enforced here, and the order of the
     * two dates is not checked.
     */
    private String mEndDate;
    private String mStartDate;

    public GetFieldForceActivitySummaryRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("EndDate")
    @JsonWriteNullProperties
    public String getEndDate() {
        return this.mEndDate;
    }

    @JsonSetter("EndDate")
    public void setEndDate(String pEndDate) {
        this.mEndDate = pEndDate;
    }

    @JsonGetter("StartDate")
    @JsonWriteNullProperties
    public String getStartDate() {
        return this.mStartDate;
    }

    @JsonSetter("StartDate")
    public void setStartDate(String pStartDate) {
        this.mStartDate = pStartDate;
    }
}
