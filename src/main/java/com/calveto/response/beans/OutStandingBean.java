/*
 * Carries one outstanding-balance row with invoice, customer and code fields, mapped to and from
 * JSON through Jackson getter and setter pairs that each name their JSON key explicitly. Each
 * setter stores its argument unchanged and each getter returns it, with no arithmetic or
 * validation, so Outstanding, TotalCollection and NetValue never constrain one another here.
 * Unlike the order summary bean, this class has no ignoreUnknown setting, so a JSON key with no
 * matching setter is handled by the mapper's default behaviour.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class OutStandingBean implements Serializable {
	/**
	 * CmDate and CsDate, like InvoiceDate, are plain strings, and the class keeps whatever text is
	 * supplied without parsing it.
	 */
	private String mCmDate;
	private String mCsDate;
	private String mPromCode;
	private String mPromName;
	private String mZMName;
	private String mZMCode;
	private String mAMName;
	private String mAMCode;
	/**
	 * The three money fields are Double wrappers, so each is null until set, and callers that
	 * unbox them must handle that case.
	 */
	private Double mOutstanding;
	private Double mTotalCollection;
	private Double mNetValue;
	private String mPaymentMode;
	private String mCustomerAddress;
	private String mCustomerName;
	private String mCustomerCode;
	private String mInvoiceDate;
	private String mInvoiceNo;
	
	

	/**
	 * Outstanding is not derived from NetValue or TotalCollection here, and this class enforces no
	 * relation among the three values.
	 */
	@JsonGetter("Outstanding")
	@JsonWriteNullProperties
	public Double getOutstanding() {
		return mOutstanding;
	}

	@JsonSetter("Outstanding")
	public void setOutstanding(Double pOutstanding) {
		this.mOutstanding = pOutstanding;
	}
	
	
	

	@JsonGetter("TotalCollection")
	@JsonWriteNullProperties
	public Double getTotalCollection() {
		return mTotalCollection;
	}

	@JsonSetter("TotalCollection")
	public void setTotalCollection(Double pTotalCollection) {
		this.mTotalCollection = pTotalCollection;
	}
	
	
	

	@JsonGetter("NetValue")
	@JsonWriteNullProperties
	public Double getNetValue() {
		return mNetValue;
	}

	@JsonSetter("NetValue")
	public void setNetValue(Double pNetValue) {
		this.mNetValue = pNetValue;
	}
	
	
	

	@JsonGetter("PaymentMode")
	@JsonWriteNullProperties
	public String getPaymentMode() {
		return mPaymentMode;
	}

	@JsonSetter("PaymentMode")
	public void setPaymentMode(String pPaymentMode) {
		this.mPaymentMode = pPaymentMode;
	}
	
	
	

	@JsonGetter("CustomerAddress")
	@JsonWriteNullProperties
	public String getCustomerAddress() {
		return mCustomerAddress;
	}

	@JsonSetter("CustomerAddress")
	public void setCustomerAddress(String pCustomerAddress) {
		this.mCustomerAddress = pCustomerAddress;
	}
	
	
	

	@JsonGetter("CustomerName")
	@JsonWriteNullProperties
	public String getCustomerName() {
		return mCustomerName;
	}

	@JsonSetter("CustomerName")
	public void setCustomerName(String pCustomerName) {
		this.mCustomerName = pCustomerName;
	}
	
	
	

	@JsonGetter("CustomerCode")
	@JsonWriteNullProperties
	public String getCustomerCode() {
		return mCustomerCode;
	}

	@JsonSetter("CustomerCode")
	public void setCustomerCode(String pCustomerCode) {
		this.mCustomerCode = pCustomerCode;
	}
	
	
	

	@JsonGetter("InvoiceDate")
	@JsonWriteNullProperties
	public String getInvoiceDate() {
		return mInvoiceDate;
	}

	@JsonSetter("InvoiceDate")
	public void setInvoiceDate(String pInvoiceDate) {
		this.mInvoiceDate = pInvoiceDate;
	}
	
	
	

	@JsonGetter("InvoiceNo")
	@JsonWriteNullProperties
	public String getInvoiceNo() {
		return mInvoiceNo;
	}

	@JsonSetter("InvoiceNo")
	public void setInvoiceNo(String pInvoiceNo) {
		this.mInvoiceNo = pInvoiceNo;
	}
	
	
	

	/**
	 * The accessors from here down follow the same pattern, one JSON key per pair, so renaming a
	 * method leaves the wire name unchanged while editing the annotation string changes it.
	 */
	@JsonGetter("CmDate")
	@JsonWriteNullProperties
	public String getCmDate() {
		return mCmDate;
	}

	@JsonSetter("CmDate")
	public void setCmDate(String pCmDate) {
		this.mCmDate = pCmDate;
	}
	
	
	

	@JsonGetter("CsDate")
	@JsonWriteNullProperties
	public String getCsDate() {
		return mCsDate;
	}

	@JsonSetter("CsDate")
	public void setCsDate(String pCsDate) {
		this.mCsDate = pCsDate;
	}
	
	
	

	@JsonGetter("PromCode")
	@JsonWriteNullProperties
	public String getPromCode() {
		return mPromCode;
	}

	@JsonSetter("PromCode")
	public void setPromCode(String pPromCode) {
		this.mPromCode = pPromCode;
	}
	
	
	

	@JsonGetter("PromName")
	@JsonWriteNullProperties
	public String getPromName() {
		return mPromName;
	}

	@JsonSetter("PromName")
	public void setPromName(String pPromName) {
		this.mPromName = pPromName;
	}
	
	
	

	/**
	 * ZMName/ZMCode and AMName/AMCode are independent strings, so setting a code neither fills nor
	 * checks the matching name.
	 */
	@JsonGetter("ZMName")
	@JsonWriteNullProperties
	public String getZMName() {
		return mZMName;
	}

	@JsonSetter("ZMName")
	public void setZMName(String pZMName) {
		this.mZMName = pZMName;
	}
	
	
	

	@JsonGetter("ZMCode")
	@JsonWriteNullProperties
	public String getZMCode() {
		return mZMCode;
	}

	@JsonSetter("ZMCode")
	public void setZMCode(String pZMCode) {
		this.mZMCode = pZMCode;
	}
	
	
	

	@JsonGetter("AMName")
	@JsonWriteNullProperties
	public String getAMName() {
		return mAMName;
	}

	@JsonSetter("AMName")
	public void setAMName(String pAMName) {
		this.mAMName = pAMName;
	}
	
	
	

	@JsonGetter("AMCode")
	@JsonWriteNullProperties
	public String getAMCode() {
		return mAMCode;
	}

	@JsonSetter("AMCode")
	public void setAMCode(String pAMCode) {
		this.mAMCode = pAMCode;
	}

}
