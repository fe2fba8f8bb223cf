/*
 * Holds one month's batch of daily work plans so it can be serialized into a JSON request body.
 * Each getter names the JSON key it writes, and each setter names the key it reads back. The
 * month, year and plan list are independent boxed fields that stay null until set, and the Context
 * is passed straight to BaseRequest's constructor.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.DailyWorkPlanRequestBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateDailyWorkPlanRequest extends BaseRequest {

    /**
     * Boxed so that an unset month stays null instead of defaulting to 0. Like the year, it is
     * stored without any range check.
     */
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

    private List<DailyWorkPlanRequestBean> mDailyWorkPlans;

    @JsonGetter("DailyWorkPlans")
    @JsonWriteNullProperties
    public List<DailyWorkPlanRequestBean> getDailyWorkPlans() {
        return mDailyWorkPlans;
    }

    @JsonSetter("DailyWorkPlans")
    public void setDailyWorkPlans(List<DailyWorkPlanRequestBean> pDailyWorkPlans) {
        this.mDailyWorkPlans = pDailyWorkPlans;
    }

    public CreateDailyWorkPlanRequest(Context context) {
        super(context);
    }
}
