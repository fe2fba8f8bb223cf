/*
 * Holds one order summary as a flat set of values that Jackson maps to and from JSON, with each
 * getter and setter pair bound to the same explicit JSON key. No method computes or checks
 * anything: every setter only stores its argument and every getter only returns the stored field,
 * so values come out exactly as they went in. Unknown JSON keys are skipped on reading because of
 * the class-level ignoreUnknown setting.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderSummaryBean implements Serializable{
	 private String mOrderCode;
	 private String mPaymentType;
	 /**
	  * Primitive, so it reads 0.0 when TotalAmount never arrives, unlike the wrapper fields, which
	  * stay null.
	  */
	 private double mTotalAmount;
	 private String mFieldForceName;
	 private Long mFieldForceId;
	 private String mChemistName;
	 private Long mChemistId;
	 private Long mOrderId;
	 /**
	  * Dates here and in mCreatedOn are kept as strings, and this class does no parsing or format
	  * check on them.
	  */
	 private String mOrderDate;
	 private Long mInvoiceId;
	 /**
	  * Starts as false rather than null, so isSelected returns false until setSelected is called;
	  * passing null to setSelected does make it null.
	  */
	 private Boolean mIsSelected = false;
	 private String mCreatedOn;
	 private Boolean mIsApproved;
	
	@JsonGetter("OrderCode")
	@JsonWriteNullProperties
	public String getOrderCode() {
		return mOrderCode;
	}

	@JsonSetter("OrderCode")
	public void setOrderCode(String pOrderCode) {
		mOrderCode = pOrderCode;
	}
	
	/**
	 * The JSON key is lower-case isApproved, unlike the capitalised keys on every other annotated
	 * accessor here, so clients must send and read it with that exact spelling.
	 */
	@JsonGetter("isApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("isApproved")
	public void setIsApproved(Boolean pIsApproved) {
		mIsApproved = pIsApproved;
	}
	
	
	

	@JsonGetter("PaymentType")
	@JsonWriteNullProperties
	public String getPaymentType() {
		return mPaymentType;
	}

	@JsonSetter("PaymentType")
	public void setPaymentType(String pPaymentType) {
		mPaymentType = pPaymentType;
	}
	
	
	

	@JsonGetter("TotalAmount")
	@JsonWriteNullProperties
	public double getTotalAmount() {
		return mTotalAmount;
	}

	@JsonSetter("TotalAmount")
	public void setTotalAmount(double pTotalAmount) {
		mTotalAmount = pTotalAmount;
	}
	
	
	

	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}

	@JsonSetter("FieldForceName")
	public void setFieldForceName(String pFieldForceName) {
		mFieldForceName = pFieldForceName;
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
	
	
	

	@JsonGetter("ChemistName")
	@JsonWriteNullProperties
	public String getChemistName() {
		return mChemistName;
	}

	@JsonSetter("ChemistName")
	public void setChemistName(String pChemistName) {
		mChemistName = pChemistName;
	}
	
	
	

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long pChemistId) {
		mChemistId = pChemistId;
	}
	
	
	

	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId() {
		return mOrderId;
	}

	@JsonSetter("OrderId")
	public void setOrderId(Long pOrderId) {
		mOrderId = pOrderId;
	}
	
	
	

	@JsonGetter("OrderDate")
	@JsonWriteNullProperties
	public String getOrderDate() {
		return mOrderDate;
	}

	@JsonSetter("OrderDate")
	public void setOrderDate(String OrderDate) {
		this.mOrderDate = OrderDate;
	}
	
	
	
	
	
	
	
	

	@JsonGetter("InvoiceId")
	@JsonWriteNullProperties
	public Long getInvoiceId() {
		return mInvoiceId;
	}

	@JsonSetter("InvoiceId")
	public void setInvoiceId(Long pInvoiceId) {
		mInvoiceId = pInvoiceId;
	}
	
	
	

	/**
	 * Has no Jackson name annotation, so whether the selection flag appears in JSON, and under
	 * what key, is left to the mapper's default bean rules.
	 */
	public Boolean isSelected() {
		return mIsSelected;
	}

	public void setSelected(Boolean mIsSelected) {
		this.mIsSelected = mIsSelected;
	}
	
	
	

	@JsonGetter("CreatedOn")
	@JsonWriteNullProperties
	public String getCreatedOn() {
		return mCreatedOn;
	}

	@JsonSetter("CreatedOn")
	public void setCreatedOn(String pCreatedOn) {
		mCreatedOn = pCreatedOn;
	}
	
	
	
}
