/*
 * Binds a request describing one doctor's visit plan: the plan and field force identifiers, the
 * doctor, month, year and visit shift, the promoted product identifiers and the scheduled visit
 * days. Jackson maps each value under the capitalized key named in its getter and setter
 * annotations, and it skips unknown input keys. The two list getters create an empty list on first
 * read, so callers and the serializer get a list rather than null.
 */
package com.calveto.response.beans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitPlanRequestBean {


    private Long mDoctorVisitPlanId;
    private Long mFieldForceId;
    /**
     * Identifiers of promoted products. The field stays null until it is set or first read through
     * its getter.
     */
    private List<Long> mPromotedProducts;
    /**
     * Days on which visits are scheduled, held as integers. This class places no range on them.
     */
    private List<Integer> mScheduledVisitDays;
    private List<SelectedProductBean> productBeanList;
    private Integer mMonth;
    private Integer mYear;
    private Long mDoctorId;
    private String mVisitShift;

    @JsonGetter("DoctorVisitPlanId")
    @JsonWriteNullProperties
    public Long getDoctorVisitPlanId() {
        return mDoctorVisitPlanId;
    }

    @JsonSetter("DoctorVisitPlanId")
    public void setDoctorVisitPlanId(Long pDoctorVisitPlanId) {
        mDoctorVisitPlanId = pDoctorVisitPlanId;
    }

    @JsonGetter("FieldForceId")
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }

    @JsonSetter("FieldForceId")
    public void setFieldForceId(Long pFieldForceId) {
        mFieldForceId = pFieldForceId;
    }

    @JsonGetter("PromotedProducts")
    @JsonWriteNullProperties
    public List<Long> getPromotedProducts() {
        // A null list is replaced with a new empty list, which is stored. The list may be null
        // because it was never set or because it was set to null. Items added to the returned list
        // therefore persist, and JSON output shows [] instead of null.
        if (mPromotedProducts == null) {
            mPromotedProducts = new ArrayList<>();
        }
        return mPromotedProducts;
    }

    @JsonSetter("PromotedProducts")
    public void setPromotedProducts(List<Long> pPromotedProducts) {
        mPromotedProducts = pPromotedProducts;
    }

    @JsonGetter("ScheduledVisitDays")
    @JsonWriteNullProperties
    public List<Integer> getScheduledVisitDays() {
        // Uses the same lazy creation as the promoted product list. The returned list is the
        // stored one, so edits made through it change this bean.
        if (mScheduledVisitDays == null) {
            mScheduledVisitDays = new ArrayList<>();
        }
        return mScheduledVisitDays;
    }

    @JsonSetter("ScheduledVisitDays")
    public void setScheduledVisitDays(List<Integer> pScheduledVisitDays) {
        mScheduledVisitDays = pScheduledVisitDays;
    }

    @JsonGetter("Month")
    @JsonWriteNullProperties
    public Integer getMonth() {
        return mMonth;
    }

    @JsonSetter("Month")
    public void setMonth(Integer pMonth) {
        mMonth = pMonth;
    }

    @JsonGetter("Year")
    @JsonWriteNullProperties
    public Integer getYear() {
        return mYear;
    }

    @JsonSetter("Year")
    public void setYear(Integer pYear) {
        mYear = pYear;
    }

    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter("DoctorId")
    public void setDoctorId(Long pDoctorId) {
        mDoctorId = pDoctorId;
    }

    @JsonGetter("VisitShift")
    @JsonWriteNullProperties
    public String getVisitShift() {
        return mVisitShift;
    }

    @JsonSetter("VisitShift")
    public void setVisitShift(String mVisitShift) {
        // The parameter shadows the field, so the this. prefix is needed for the assignment to
        // reach the field.
        this.mVisitShift = mVisitShift;
    }



}
