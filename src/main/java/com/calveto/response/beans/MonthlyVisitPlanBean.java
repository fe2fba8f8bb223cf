/*
 * Wraps a monthly visit plan: its id, its date string, its approval flag and the list of per-visit
 * detail beans. Jackson 1.x binds each part by key, building every entry of the list as a
 * MonthlyVisitPlanDetailsBean, and skips unknown keys.
 */
package com.calveto.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MonthlyVisitPlanBean implements Serializable {

    private List<MonthlyVisitPlanDetailsBean>               mMonthlyVisitPlanDetails;
    private String                                          mMonthlyVisitDate;
    private Long                                            mMonthlyVisitPlanId;
    /**
     * Stored as a primitive but exposed as Boolean; the getter autoboxes, so it never returns
     * null.
     */
    private boolean                                         mIsApproved;
    
    @JsonGetter(value = "MonthlyVisitPlanDetails")
    @JsonWriteNullProperties
    public List<MonthlyVisitPlanDetailsBean> getMonthlyVisitPlanDetails() {
        return mMonthlyVisitPlanDetails;
    }
    @JsonSetter(value = "MonthlyVisitPlanDetails")
    public void setMonthlyVisitPlanDetails(
            List<MonthlyVisitPlanDetailsBean> pMonthlyVisitPlanDetails) {
        mMonthlyVisitPlanDetails = pMonthlyVisitPlanDetails;
    }
    @JsonGetter(value = "MonthlyVisitDate")
    @JsonWriteNullProperties
    public String getMonthlyVisitDate() {
        return mMonthlyVisitDate;
    }
    @JsonSetter(value = "MonthlyVisitDate")
    public void setMonthlyVisitDate(String pMonthlyVisitDate) {
        mMonthlyVisitDate = pMonthlyVisitDate;
    }
    @JsonGetter(value = "MonthlyVisitPlanId")
    @JsonWriteNullProperties
    public Long getMonthlyVisitPlanId() {
        return mMonthlyVisitPlanId;
    }
    @JsonSetter(value = "MonthlyVisitPlanId")
    public void setMonthlyVisitPlanId(Long pMonthlyVisitPlanId) {
        mMonthlyVisitPlanId = pMonthlyVisitPlanId;
    }
    /**
     * Unlike the other beans' "IsApproved", this key starts with a lowercase i, so only
     * "isApproved" in the JSON reaches the setter.
     */
    @JsonGetter(value = "isApproved")
    @JsonWriteNullProperties
    public Boolean getIsApproved() {
        return mIsApproved;
    }
    @JsonSetter(value = "isApproved")
    public void setIsApproved(Boolean pIsApproved) {
        // Boolean.TRUE.equals maps null and false to false and only true to true, avoiding the
        // NullPointerException that unboxing a null argument would throw.
        mIsApproved = Boolean.TRUE.equals(pIsApproved);
    }
}
