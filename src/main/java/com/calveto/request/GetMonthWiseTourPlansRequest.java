/*
 * Carries the filters for a month-wise tour plan query, with the same five properties and wire
 * names as the doctor visit plan request: ApprovedOnly, PendingOnly, FieldForceId, Year and Month.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetMonthWiseTourPlansRequest extends BaseRequest {


    /**
     * As primitive booleans, both flags default to false and are always present in the output;
     * they are stored separately, and the class does not stop a caller from setting both to true.
     */
    private boolean mApprovedOnly;
    private boolean mPendingOnly;
    private Long mFieldForceId;
    /**
     * Unset year or month is sent as 0, since ints cannot be null; only FieldForceId can be left
     * null.
     */
    private int mYear;
    private int mMonth;

    public GetMonthWiseTourPlansRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("ApprovedOnly")
    @JsonWriteNullProperties
    public boolean getApprovedOnly() {
        return this.mApprovedOnly;
    }

    @JsonSetter("ApprovedOnly")
    public void setApprovedOnly(boolean pApprovedOnly) {
        this.mApprovedOnly = pApprovedOnly;
    }

    @JsonGetter("PendingOnly")
    @JsonWriteNullProperties
    public boolean getPendingOnly() {
        return this.mPendingOnly;
    }

    @JsonSetter("PendingOnly")
    public void setPendingOnly(boolean pPendingOnly) {
        this.mPendingOnly = pPendingOnly;
    }

    @JsonGetter("FieldForceId")
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return this.mFieldForceId;
    }

    @JsonSetter("FieldForceId")
    public void setFieldForceId(Long pFieldForceId) {
        this.mFieldForceId = pFieldForceId;
    }

    @JsonGetter("Year")
    @JsonWriteNullProperties
    public int getYear() {
        return this.mYear;
    }

    @JsonSetter("Year")
    public void setYear(int pYear) {
        this.mYear = pYear;
    }

    @JsonGetter("Month")
    @JsonWriteNullProperties
    public int getMonth() {
        return this.mMonth;
    }

    @JsonSetter("Month")
    public void setMonth(int pMonth) {
        this.mMonth = pMonth;
    }
}
