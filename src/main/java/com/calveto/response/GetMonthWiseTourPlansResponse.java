/*
 * Reply body that adds one list of monthly field-force tour plans to what BaseResponse holds, read
 * and written under the JSON key "MonthlyFFTourPlans".
 */
package com.calveto.response;

import com.calveto.response.beans.MonthlyFFTourPlanBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMonthWiseTourPlansResponse extends BaseResponse {

    /**
     * Stays null when the reply has no "MonthlyFFTourPlans" key; an empty JSON array gives an
     * empty list instead.
     */
    private List<MonthlyFFTourPlanBean> mMonthlyFFTourPlans;

    @JsonGetter("MonthlyFFTourPlans")
    @JsonWriteNullProperties
    public List<MonthlyFFTourPlanBean> getMonthlyFFTourPlans() {
        return mMonthlyFFTourPlans;
    }

    @JsonSetter("MonthlyFFTourPlans")
    public void setMonthlyFFTourPlans(List<MonthlyFFTourPlanBean> pMonthlyFFTourPlans) {
        mMonthlyFFTourPlans = pMonthlyFFTourPlans;
    }
}
