/*
 * Summarises one field force's monthly visit plan: whose it is, the month and year it covers, a
 * day count and whether it is approved. Jackson 1.x maps each value to a capitalised JSON key
 * through its getter and setter and ignores any other keys. Implementing Serializable also lets
 * the bean pass through Java object streams; all its fields are primitives, strings or Long.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MonthlyFFDoctorVisitPlanBean implements Serializable {

    /**
     * Primitive, so a missing key reads as 0, the same as a plan with no days.
     */
    private int                         mNumberOfDays;
    /**
     * Also primitive: a response without IsApproved yields false, so a flag that was not sent
     * looks the same as not approved.
     */
    private boolean                     mIsApproved;
    private Long                        mFieldForceId;
    private String                      mFieldForceName;
    /**
     * Month and year are kept as plain ints with no range check; a month of 13 or 0, for example,
     * is stored as is.
     */
    private int                         mScheduledForMonth;
    private int                         mScheduledForYear;

    @JsonGetter(value = "NumberOfDays")
    @JsonWriteNullProperties        
    public int getNumberOfDays() {
        return mNumberOfDays;
    }

    @JsonSetter(value = "NumberOfDays")
    public void setNumberOfDays(int pNumberOfDays) {
        mNumberOfDays = pNumberOfDays;
    }
    @JsonGetter(value = "IsApproved")
    @JsonWriteNullProperties
    public boolean getIsApproved() {
        return mIsApproved;
    }
    @JsonSetter(value = "IsApproved")
    public void setIsApproved(boolean pIsApproved) {
        mIsApproved = pIsApproved;
    }
    @JsonGetter(value = "FieldForceId")
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }
    @JsonSetter(value = "FieldForceId")
    public void setFieldForceId(Long pFieldForceId) {
        mFieldForceId = pFieldForceId;
    }
    @JsonGetter(value = "FieldForceName")
    @JsonWriteNullProperties
    public String getFieldForceName() {
        return mFieldForceName;
    }
    @JsonSetter(value = "FieldForceName")
    public void setFieldForceName(String pFieldForceName) {
        mFieldForceName = pFieldForceName;
    }
    @JsonGetter(value = "ScheduledForMonth")
    @JsonWriteNullProperties
    public int getScheduledForMonth() {
        return mScheduledForMonth;
    }
    @JsonSetter(value = "ScheduledForMonth")
    public void setScheduledForMonth(int pScheduledForMonth) {
        mScheduledForMonth = pScheduledForMonth;
    }
    @JsonGetter(value = "ScheduledForYear")
    @JsonWriteNullProperties
    public int getScheduledForYear() {
        return mScheduledForYear;
    }
    @JsonSetter(value = "ScheduledForYear")
    public void setScheduledForYear(int pScheduledForYear) {
        mScheduledForYear = pScheduledForYear;
    }
}
