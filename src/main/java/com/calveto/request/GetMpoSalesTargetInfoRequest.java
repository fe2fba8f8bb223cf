/*
 * Carries a year and a month for a sales target query, which Jackson serializes under XYear and
 * XMonth, the same names GetForcastingRequest uses.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetMpoSalesTargetInfoRequest extends BaseRequest {


    private Integer mYear;
    private Integer mMonth;

    public GetMpoSalesTargetInfoRequest(Context pContext) {
        super(pContext);
    }

    /**
     * The Java method is getYear but the wire name is XYear; the annotation, not the method name,
     * decides what is sent and read.
     */
    @JsonGetter("XYear")
    @JsonWriteNullProperties
    public Integer getYear() {
        return this.mYear;
    }

    @JsonSetter("XYear")
    public void setYear(Integer pYear) {
        this.mYear = pYear;
    }

    @JsonGetter("XMonth")
    @JsonWriteNullProperties
    public Integer getMonth() {
        return this.mMonth;
    }

    @JsonSetter("XMonth")
    public void setMonth(Integer pMonth) {
        this.mMonth = pMonth;
    }
}
