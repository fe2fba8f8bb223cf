/*
 * Holds the values for saving feedback on a requisition: two image lists, a receipt flag, an
 * expense amount, a bill code, a description, and the ids of the requisition and of the feedback.
 * Each field has a getter and setter pair whose Jackson annotations set the JSON key. The
 * capitalized key, for example "Expense", is what Jackson writes, not the Java field name.
 * Whatever BaseRequest adds is built from the Context passed to the constructor.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.ImageBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys are skipped when Jackson reads JSON into this class, instead of failing the whole
 * read.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class ManageRequisitionFeedbackRequest extends BaseRequest {
	
	private List<ImageBean> mBillImage; 
	private List<ImageBean> mEventImage;
	/**
	 * The boxed Boolean allows three states: true, false, or null when never set.
	 */
	private Boolean mDoctorReceivalStatus;
	private Double mExpense;
	private String mBillCode;
	private String mDescription;
	private Long mRequisitionId;
	private Long mRequisitionFeedbackId;
	
	/**
	 * The Context is only handed to BaseRequest; this class keeps no reference of its own.
	 */
	public ManageRequisitionFeedbackRequest(Context context) {
		super(context);
	}

	/**
	 * The setter stores the caller's list itself, not a copy, so changes to that list before
	 * serializing show up in the JSON.
	 */
	@JsonGetter("BillImage")
	@JsonWriteNullProperties
	public List<ImageBean> getBillImage() {
		return mBillImage;
	}

	@JsonSetter("BillImage")
	public void setBillImage(List<ImageBean> pBillImage) {
		this.mBillImage = pBillImage;
	}

	@JsonGetter("EventImage")
	@JsonWriteNullProperties
	public List<ImageBean> getEventImage() {
		return mEventImage;
	}

	@JsonSetter("EventImage")
	public void setEventImage(List<ImageBean> pEventImage) {
		this.mEventImage = pEventImage;
	}

	@JsonGetter("DoctorReceivalStatus")
	@JsonWriteNullProperties
	public Boolean getDoctorReceivalStatus() {
		return mDoctorReceivalStatus;
	}

	@JsonSetter("DoctorReceivalStatus")
	public void setDoctorReceivalStatus(Boolean pDoctorReceivalStatus) {
		this.mDoctorReceivalStatus = pDoctorReceivalStatus;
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
