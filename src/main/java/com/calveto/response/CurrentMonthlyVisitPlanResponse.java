/*
 * Holds the decoded current-month visit plan: a list of daily plan entries, a list of monthly plan
 * entries, two flags, and the year and month the plan covers. Jackson reads and writes each value
 * through its paired getter and setter, and their annotations fix capitalized JSON names such as
 * DailyVisitPlanList and PlanForMonth. No logic runs here, so each value passes through exactly as
 * it was set.
 */
package com.calveto.response;

import com.calveto.response.beans.MonthlyVisitPlanBean;
import com.calveto.response.beans.visitPlan.DailyVisitPlanBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * With ignoreUnknown set, JSON properties that match no setter are skipped rather than failing the
 * read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrentMonthlyVisitPlanResponse extends BaseResponse implements Serializable {

    /**
     * The setter stores the given list and the getter returns that same reference without copying
     * it, so changes made through either show up here.
     */
    private List<DailyVisitPlanBean> mDailyVisitPlanList;
    private List<MonthlyVisitPlanBean> mMonthlyVisitPlans;
    /**
     * Boxed Boolean and Integer fields stay null when the JSON leaves them out, which keeps an
     * absent value apart from false or zero.
     */
    private Boolean mCurrentMonthEnabled;
    private Boolean mIsApproved;
    private Integer mPlanForYear;
    private Integer mPlanForMonth;


    @JsonGetter("DailyVisitPlanList")
    @JsonWriteNullProperties
    public List<DailyVisitPlanBean> getDailyVisitPlanList() {
        return mDailyVisitPlanList;
    }

    @JsonSetter("DailyVisitPlanList")
    public void setDailyVisitPlanList(List<DailyVisitPlanBean> pDailyVisitPlanList) {
        mDailyVisitPlanList = pDailyVisitPlanList;
    }

    @JsonGetter("MonthlyVisitPlans")
    @JsonWriteNullProperties
    public List<MonthlyVisitPlanBean> getMonthlyVisitPlans() {
        return mMonthlyVisitPlans;
    }

    @JsonSetter("MonthlyVisitPlans")
    public void setMonthlyVisitPlans(List<MonthlyVisitPlanBean> pMonthlyVisitPlans) {
        mMonthlyVisitPlans = pMonthlyVisitPlans;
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
