/*
 * Describes a visit plan for a month, or for one day of it, as a JSON request. It holds month,
 * year and day numbers, a single-day flag, and the list of daily plans, each mapped to an explicit
 * JSON key. Nothing here checks that the day fits the month or that the flag agrees with the day
 * field. Callers must keep those consistent.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.visitPlan.DailyVisitPlanBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateMonthlyVisitPlanRequest extends BaseRequest {

    private Integer mPlanForMonth;

    @JsonGetter("PlanForMonth")
    @JsonWriteNullProperties
    public Integer getPlanForMonth() {
        return mPlanForMonth;
    }

    @JsonSetter("PlanForMonth")
    public void setPlanForMonth(Integer pPlanForMonth) {
        this.mPlanForMonth = pPlanForMonth;
    }

    private Integer mPlanForYear;

    @JsonGetter("PlanForYear")
    @JsonWriteNullProperties
    public Integer getPlanForYear() {
        return mPlanForYear;
    }

    @JsonSetter("PlanForYear")
    public void setPlanForYear(Integer pPlanForYear) {
        this.mPlanForYear = pPlanForYear;
    }

    /**
     * Boxed, so it can stay null when the whole month is planned. No bounds check ties it to the
     * month's length.
     */
    private Integer mPlanForDay;

    @JsonGetter("PlanForDay")
    @JsonWriteNullProperties
    public Integer getPlanForDay() {
        return mPlanForDay;
    }

    @JsonSetter("PlanForDay")
    public void setPlanForDay(Integer pPlanForDay) {
        this.mPlanForDay = pPlanForDay;
    }


    /**
     * Primitive boolean, unlike the boxed fields around it. It can never be null and serializes as
     * false until setPlanForSingleDay(true) is called.
     */
    private boolean mPlanForSingleDay;

    @JsonGetter("PlanForSingleDay")
    @JsonWriteNullProperties
    public boolean getPlanForSingleDay() {
        return mPlanForSingleDay;
    }

    @JsonSetter("PlanForSingleDay")
    public void setPlanForSingleDay(boolean pPlanForSingleDay) {
        this.mPlanForSingleDay = pPlanForSingleDay;
    }

    public CreateMonthlyVisitPlanRequest(Context context) {
        super(context);
    }

    /**
     * The Java name differs from the JSON key "DailyVisitPlanList". Renaming the field or methods
     * is safe only while both annotations keep that key.
     */
    private List<DailyVisitPlanBean> dailyVisitPlanBeanList;

    /**
     * @return The dailyVisitPlanBeanList
     */
    @JsonGetter("DailyVisitPlanList")
    @JsonWriteNullProperties
    public List<DailyVisitPlanBean> getDailyVisitPlanBeanList() {
        return dailyVisitPlanBeanList;
    }

    /**
     * @param dailyVisitPlanBeanList The DailyVisitPlanList
     */
    @JsonSetter("DailyVisitPlanList")
    public void setDailyVisitPlanBeanList(List<DailyVisitPlanBean> dailyVisitPlanBeanList) {
        this.dailyVisitPlanBeanList = dailyVisitPlanBeanList;
    }
}
