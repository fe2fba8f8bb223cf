/*
 * Wraps a list of doctor visit plans as the single "DoctorVisitPlans" key of a JSON request. The
 * Context goes to BaseRequest's constructor.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.DoctorVisitPlanRequestBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateDoctorVisitPlanRequest extends BaseRequest {

    private List<DoctorVisitPlanRequestBean> mDoctorVisitPlans;

    @JsonGetter("DoctorVisitPlans")
    @JsonWriteNullProperties
    public List<DoctorVisitPlanRequestBean> getDoctorVisitPlans() {
        return mDoctorVisitPlans;
    }

    /**
     * Stores the caller's list reference without copying it. Later edits to that list appear in
     * the serialized body, and null is sent as null.
     */
    @JsonSetter("DoctorVisitPlans")
    public void setDoctorVisitPlans(List<DoctorVisitPlanRequestBean> pDoctorVisitPlans) {
        this.mDoctorVisitPlans = pDoctorVisitPlans;
    }

    public CreateDoctorVisitPlanRequest(Context context) {
        super(context);
    }
}
