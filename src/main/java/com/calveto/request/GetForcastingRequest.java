/*
 * Carries a field-force id and a year and month for a forecasting query; Jackson reads and writes
 * them as FieldForceId, XYear and XMonth, the names fixed by the annotations.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetForcastingRequest extends BaseRequest {


    private Long mFieldForceId;
    /**
     * XYear and XMonth are boxed, so either may be left null; the class does not check their
     * range, nor whether the month counts from zero or from one.
     */
    private Integer mXYear;
    private Integer mXMonth;

    public GetForcastingRequest(Context pContext) {
        super(pContext);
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

    @JsonGetter("XYear")
    @JsonWriteNullProperties
    public Integer getXYear() {
        return this.mXYear;
    }

    @JsonSetter("XYear")
    public void setXYear(Integer pXYear) {
        this.mXYear = pXYear;
    }

    @JsonGetter("XMonth")
    @JsonWriteNullProperties
    public Integer getXMonth() {
        return this.mXMonth;
    }

    @JsonSetter("XMonth")
    public void setXMonth(Integer pXMonth) {
        this.mXMonth = pXMonth;
    }
}
