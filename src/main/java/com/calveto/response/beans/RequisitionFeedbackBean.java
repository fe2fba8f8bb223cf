/*
 * Holds one feedback entry and serves as the element type of RequisitionBean's
 * RequisitionFeedbackList. Jackson fills it from JSON through the annotated setters and writes it
 * back through the annotated getters. Each accessor touches only its own field, so nothing is
 * checked or derived, and unknown incoming keys are skipped.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequisitionFeedbackBean implements Serializable {

    private String mRequisitionType;
    /**
     * Expense is a nullable Double, so an absent Expense key leaves it null rather than 0.0.
     */
    private Double mExpense;
    private String mBillCode;
    /**
     * The two status flags are primitive booleans, so they start false and a missing key reads as
     * false. Unlike the Boolean flags in RequisitionBean they cannot express an unset state, and
     * their getters always return a value.
     */
    private boolean mDoctorReceivalStatus;
    private boolean mHOApproved;
    private String mDescription;
    /**
     * RequisitionId uses the same key name as RequisitionBean, but nothing here ties it to the
     * enclosing bean's id, so a mismatched entry is stored as given.
     */
    private Long mRequisitionId;
    private Long mRequisitionFeedbackId;

    
    @JsonGetter("RequisitionType")
    @JsonWriteNullProperties
    public String getRequisitionType() {
		return mRequisitionType;
	}

    @JsonSetter("RequisitionType")
	public void setRequisitionType(String pRequisitionType) {
		this.mRequisitionType = pRequisitionType;
	}

	@JsonGetter("Expense")
    @JsonWriteNullProperties
    public Double getExpense() {
        return mExpense;
    }

    @JsonSetter("Expense")
    public void setExpense(Double pExpense) {
        this.mExpense = pExpense;
    }

    @JsonGetter("BillCode")
    @JsonWriteNullProperties
    public String getBillCode() {
        return mBillCode;
    }

    @JsonSetter("BillCode")
    public void setBillCode(String pBillCode) {
        this.mBillCode = pBillCode;
    }

    @JsonGetter("DoctorReceivalStatus")
    @JsonWriteNullProperties
    public boolean getDoctorReceivalStatus() {
        return mDoctorReceivalStatus;
    }

    @JsonSetter("DoctorReceivalStatus")
    public void setDoctorReceivalStatus(boolean pDoctorReceivalStatus) {
        this.mDoctorReceivalStatus = pDoctorReceivalStatus;
    }

    @JsonGetter("HOApproved")
    @JsonWriteNullProperties
    public boolean getHOApproved() {
        return mHOApproved;
    }

    @JsonSetter("HOApproved")
    public void setHOApproved(boolean pHOApproved) {
        this.mHOApproved = pHOApproved;
    }

    @JsonGetter("Description")
    @JsonWriteNullProperties
    public String getDescription() {
        return mDescription;
    }

    @JsonSetter("Description")
    public void setDescription(String pDescription) {
        this.mDescription = pDescription;
    }

    @JsonGetter("RequisitionId")
    @JsonWriteNullProperties
    public Long getRequisitionId() {
        return mRequisitionId;
    }

    @JsonSetter("RequisitionId")
    public void setRequisitionId(Long pRequisitionId) {
        this.mRequisitionId = pRequisitionId;
    }

    @JsonGetter("RequisitionFeedbackId")
    @JsonWriteNullProperties
    public Long getRequisitionFeedbackId() {
        return mRequisitionFeedbackId;
    }

    @JsonSetter("RequisitionFeedbackId")
    public void setRequisitionFeedbackId(Long pRequisitionFeedbackId) {
        this.mRequisitionFeedbackId = pRequisitionFeedbackId;
    }

}
