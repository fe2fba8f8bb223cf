/*
 * Holds one field force's monthly tour plan summary: its id and name, a day count, an approval
 * flag and the date the plan is for. It follows the same Jackson 1.x pattern, with one capitalised
 * key per accessor pair and unknown keys skipped. The bean is Serializable, so it can also pass
 * through Java object streams.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MonthlyFFTourPlanBean implements Serializable {

    private Long                        mFieldForceId;
    private String                      mFieldForceName;
    /**
     * The primitive int and boolean default to 0 and false when their keys are missing, unlike the
     * id, which stays null.
     */
    private int                         mNumberOfDays;
    private boolean                     mIsApproved;
    /**
     * Kept as a String, not parsed: whatever date format the sender uses passes through unchanged,
     * and a value that is not a date is not rejected here.
     */
    private String                      mTourPlanForDate;
    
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
    
    @JsonGetter(value = "TourPlanForDate")
    @JsonWriteNullProperties
    public String getTourPlanForDate() {
        return mTourPlanForDate;
    }
    
    @JsonSetter(value = "TourPlanForDate")
    public void setTourPlanForDate(String pTourPlanForDate) {
        mTourPlanForDate = pTourPlanForDate;
    }
}
