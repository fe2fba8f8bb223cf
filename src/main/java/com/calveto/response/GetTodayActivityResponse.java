/*
 * Holds two lists, tour plans and doctor visit plans, each bound to a JSON key by Jackson 1.x.
 * Unknown input keys are ignored. Both lists start null. The overloaded add methods create a list
 * on first use, so a list stays null only if nothing was added or set.
 */
package com.calveto.response;

import com.calveto.response.beans.TodaysTaskDoctorVisitPlanBean;
import com.calveto.response.beans.TourPlanBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTodayActivityResponse extends BaseResponse {

    /**
     * Null until set or first added to, and then written as JSON null.
     */
    private List<TourPlanBean> mTourPlans;
    private List<TodaysTaskDoctorVisitPlanBean> mPlans;

    @JsonGetter("TourPlans")
    @JsonWriteNullProperties
    public List<TourPlanBean> getTourPlans() {
        return mTourPlans;
    }

    @JsonSetter("TourPlans")
    public void setTourPlans(List<TourPlanBean> pTourPlans) {
        mTourPlans = pTourPlans;
    }

    @JsonGetter("Plans")
    @JsonWriteNullProperties
    public List<TodaysTaskDoctorVisitPlanBean> getPlans() {
        return mPlans;
    }

    @JsonSetter("Plans")
    public void setPlans(List<TodaysTaskDoctorVisitPlanBean> pPlans) {
        mPlans = pPlans;
    }

    /**
     * Creates the list on the first add, so callers need not call setTourPlans first. A list
     * passed to the setter is appended to directly.
     */
    public void add(TourPlanBean bean) {
        if (mTourPlans == null) {
            mTourPlans = new ArrayList<>();
        }
        mTourPlans.add(bean);
    }

    /**
     * Same lazy creation as the tour plan overload. Java picks the overload by the argument's
     * static type.
     */
    public void add(TodaysTaskDoctorVisitPlanBean bean) {
        if (mPlans == null) {
            mPlans = new ArrayList<>();
        }
        mPlans.add(bean);
    }
}
