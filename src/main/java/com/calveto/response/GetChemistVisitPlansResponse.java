/*
 * Carries a month's chemist visit plans with an approval flag and the plan year and month, each
 * mapped to JSON through paired accessors; unknown properties are ignored on read.
 */
package com.calveto.response;

import com.calveto.response.beans.ChemistVisitPlanBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Java serialization of an instance also writes the plans list, so that list and its elements must
 * be serializable at run time.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetChemistVisitPlansResponse extends BaseResponse implements Serializable {

    /**
     * Primitive boolean defaults to false, so a reply without Approved reads as not approved
     * rather than unknown.
     */
    private boolean mApproved;
    private List<ChemistVisitPlanBean> mPlans;
    /**
     * Year and month are unchecked nullable numbers.
     */
    private Integer mPlanForYear;
    private Integer mPlanForMonth;

    @JsonGetter("Approved")
    @JsonWriteNullProperties
    public boolean getApproved() {
        return mApproved;
    }

    @JsonSetter("Approved")
    public void setApproved(boolean pApproved) {
        mApproved = pApproved;
    }

    @JsonGetter("Plans")
    @JsonWriteNullProperties
    public List<ChemistVisitPlanBean> getPlans() {
        return mPlans;
    }

    @JsonSetter("Plans")
    public void setPlans(List<ChemistVisitPlanBean> pPlans) {
        mPlans = pPlans;
    }


    @JsonGetter("PlanForYear")
    @JsonWriteNullProperties
    public Integer getPlanForYear() {
        return mPlanForYear;
    }

    @JsonSetter("PlanForYear")
    public void setPlanForYear(Integer pPlanForYear) {
        mPlanForYear = pPlanForYear;
    }

    @JsonGetter("PlanForMonth")
    @JsonWriteNullProperties
    public Integer getPlanForMonth() {
        return mPlanForMonth;
    }

    @JsonSetter("PlanForMonth")
    public void setPlanForMonth(Integer pPlanForMonth) {
        mPlanForMonth = pPlanForMonth;
    }
}
