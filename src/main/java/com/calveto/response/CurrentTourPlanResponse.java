/*
 * Carries the current tour plan: a list of tour plan entries with the month-enabled and approval
 * flags and the plan's year and month. The getter and setter annotations map each value to its
 * JSON name, and the value passes through unchanged.
 */
package com.calveto.response;

import com.calveto.response.beans.TourPlanBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * JSON properties that match no setter are dropped instead of causing a read error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrentTourPlanResponse extends BaseResponse implements Serializable {

    private List<TourPlanBean> mTourPlans;
    private Boolean mCurrentMonthEnabled;
    private Boolean mIsApproved;
    /**
     * Year and month are kept as separate nullable numbers, and nothing here checks their range.
     */
    private Integer mPlanForYear;
    private Integer mPlanForMonth;

    @JsonGetter("TourPlans")
    @JsonWriteNullProperties
    public List<TourPlanBean> getTourPlans() {
        return mTourPlans;
    }

    @JsonSetter("TourPlans")
    public void setTourPlans(List<TourPlanBean> pTourPlans) {
        mTourPlans = pTourPlans;
    }

    @JsonGetter("CurrentMonthEnabled")
    @JsonWriteNullProperties
    public Boolean getCurrentMonthEnabled() {
        return mCurrentMonthEnabled;
    }

    @JsonSetter("CurrentMonthEnabled")
    public void setCurrentMonthEnabled(Boolean pCurrentMonthEnabled) {
        mCurrentMonthEnabled = pCurrentMonthEnabled;
    }


    @JsonGetter("IsApproved")
    @JsonWriteNullProperties
    public Boolean getIsApproved() {
        return mIsApproved;
    }

    @JsonSetter("IsApproved")
    public void setIsApproved(Boolean pIsApproved) {
        mIsApproved = pIsApproved;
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
