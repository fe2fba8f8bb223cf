/*
 * Carries a field-force id and a plan month and year for a visit-plan list query, mapped by
 * Jackson to FieldForceId, PlanForMonth and PlanForYear.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * ignoreUnknown makes Jackson skip JSON properties that have no matching setter when reading into
 * this class, instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetInstituteVisitPlanListRequest extends BaseRequest {


    /**
     * All three fields are boxed and start null, so any of them may be left unset; no range checks
     * are made here on the month or the year.
     */
    private Integer mPlanForMonth;
    private Long mFieldForceId;
    private Integer mPlanForYear;

    public GetInstituteVisitPlanListRequest(Context pContext) {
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

    @JsonGetter("PlanForYear")
    @JsonWriteNullProperties
    public Integer getPlanForYear() {
        return this.mPlanForYear;
    }

    @JsonSetter("PlanForYear")
    public void setPlanForYear(Integer pPlanForYear) {
        this.mPlanForYear = pPlanForYear;
    }

    @JsonGetter("PlanForMonth")
    @JsonWriteNullProperties
    public Integer getPlanForMonth() {
        return this.mPlanForMonth;
    }

    @JsonSetter("PlanForMonth")
    public void setPlanForMonth(Integer pPlanForMonth) {
        this.mPlanForMonth = pPlanForMonth;
    }
}
