/*
 * Carries the institute visit plans for one year and month in a JSON response under PlanForYear,
 * PlanForMonth and Plans, ignoring unknown keys on input. Plans can be set as a list or appended
 * one by one through add, which creates the list on first use.
 */
package com.calveto.response;

import com.calveto.response.beans.InstituteVisitPlanBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetInstituteVisitPlanListResponse extends BaseResponse {

    /**
     * Stored as primitive ints while the accessors use Integer, so values are boxed on the way out
     * and unboxed on the way in; a null passed to either setter throws NullPointerException, and
     * an unset year or month reads as 0.
     */
    private int                          mPlanForYear;
    private int                          mPlanForMonth;
    private List<InstituteVisitPlanBean> mPlans;

    public GetInstituteVisitPlanListResponse() {
        ;
    }

    /**
     * @return the planForYear
     */
    @JsonGetter("PlanForYear")
    @JsonWriteNullProperties
    public Integer getPlanForYear() {
        return mPlanForYear;
    }

    /**
     * @param pPlanForYear the planForYear to set
     */
    @JsonSetter("PlanForYear")
    public void setPlanForYear(Integer pPlanForYear) {
        mPlanForYear = pPlanForYear;
    }

    /**
     * @return the planForMonth
     */
    @JsonGetter("PlanForMonth")
    @JsonWriteNullProperties
    public Integer getPlanForMonth() {
        return mPlanForMonth;
    }

    /**
     * @param pPlanForMonth the planForMonth to set
     */
    @JsonSetter("PlanForMonth")
    public void setPlanForMonth(Integer pPlanForMonth) {
        mPlanForMonth = pPlanForMonth;
    }

    /**
     * @return the plans
     */
    @JsonGetter("Plans")
    @JsonWriteNullProperties
    public List<InstituteVisitPlanBean> getPlans() {
        return mPlans;
    }

    /**
     * @param pPlans the plans to set
     */
    @JsonSetter("Plans")
    public void setPlans(List<InstituteVisitPlanBean> pPlans) {
        mPlans = pPlans;
    }

    public void add(InstituteVisitPlanBean bean) {
        // The constructor leaves the list null, so this check lets add work on a fresh response.
        if (null == mPlans) {
            mPlans = new ArrayList<InstituteVisitPlanBean>();
        }
        mPlans.add(bean);
    }
}
