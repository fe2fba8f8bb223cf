/*
 * Carries the filters for a month-wise doctor visit plan query: two status flags, a field-force
 * id, and a year and a month, each mapped by Jackson to the name in its annotations.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetMonthWiseDoctorVisitPlansRequest extends BaseRequest {


    /**
     * Primitive booleans start false and cannot be null, so both flags are always written, as
     * false if never set; each flag is stored on its own, and nothing here keeps both from being
     * true at once.
     */
    private boolean mApprovedOnly;
    private boolean mPendingOnly;
    private Long mFieldForceId;
    /**
     * Year and month are primitive ints, so an unset value goes out as 0 rather than null, unlike
     * the boxed FieldForceId.
     */
    private int mYear;
    private int mMonth;

    public GetMonthWiseDoctorVisitPlansRequest(Context pContext) {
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
