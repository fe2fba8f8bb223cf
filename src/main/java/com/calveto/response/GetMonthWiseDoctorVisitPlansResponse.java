/*
 * Holds a reply with a field force member's monthly doctor visit plans, bound by Jackson to the
 * JSON name MonthlyFFDoctorVisitPlans.
 */
package com.calveto.response;

import com.calveto.response.beans.MonthlyFFDoctorVisitPlanBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON fields are skipped during parsing; if the plan list is missing, the getter returns
 * null rather than an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMonthWiseDoctorVisitPlansResponse extends BaseResponse {

    private List<MonthlyFFDoctorVisitPlanBean> mMonthlyFFDoctorVisitPlans;

    /**
     * JsonWriteNullProperties keeps this property in serialized output even when the list is null.
     */
    @JsonGetter("MonthlyFFDoctorVisitPlans")
    @JsonWriteNullProperties
    public List<MonthlyFFDoctorVisitPlanBean> getMonthlyFFDoctorVisitPlans() {
        return mMonthlyFFDoctorVisitPlans;
    }

    @JsonSetter("MonthlyFFDoctorVisitPlans")
    public void setMonthlyFFDoctorVisitPlans(List<MonthlyFFDoctorVisitPlanBean> pMonthlyFFDoctorVisitPlans) {
        mMonthlyFFDoctorVisitPlans = pMonthlyFFDoctorVisitPlans;
    }
}
