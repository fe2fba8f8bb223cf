/*
 * Collects the details of one chemist visit, such as VisitShift, VisitedDate, Comments,
 * OrderValue, NoOrderReason, the PadProvided and PenProvided flags, PromotedProducts,
 * BatteryCharge and the MCC, MNC, LAC and CellId values, and maps each to a JSON key through
 * Jackson annotations. Every field starts null and is sent exactly as set. No field is checked
 * here or derived from another, and the BaseRequest fields travel with it.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.ChemistVisitProductBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateChemistAppointmentRequest extends BaseRequest {

	private String mComments;
	private String mVisitShift;
	private Long mChemistId;
	/**
	 * Boxed Booleans, so each one has three states: null until set, true or false.
	 */
	private Boolean mPadProvided;
	private Boolean mPenProvided;
	private String mAccompanyWith;
	/**
	 * OrderValue and NoOrderReason are independent fields; nothing here stops both from being set
	 * or both from being left null.
	 */
	private Double mOrderValue;
	private String mNoOrderReason;
	/**
	 * The visit date is a plain string, so its format is whatever the caller writes; it is not
	 * parsed here.
	 */
	private String mVisitedDate;
	/**
	 * MNC, MCC, LAC and CellId are kept as strings and passed through unchanged.
	 */
	private String mMNC;
	private String mMCC;
	private String mLAC;
	private String mCellId;
	/**
	 * Stored by reference through the setter, so edits to the caller's list made after setting it
	 * still appear when the request is serialized.
	 */
	private List<ChemistVisitProductBean> mPromotedProducts;
	
	/**
	 * Double object that stays null until set; no range is enforced here.
	 */
	private Double mBatteryCharge;
	
	/**
	 * Only passes the context up to BaseRequest; no field gets a default value here.
	 */
	public CreateChemistAppointmentRequest(Context pContext) {
		super(pContext);
	}

	@JsonGetter("PromotedProducts")
	@JsonWriteNullProperties
	public List<ChemistVisitProductBean> getPromotedProducts() {
		return mPromotedProducts;
	}

	@JsonSetter("PromotedProducts")
	public void setPromotedProducts(List<ChemistVisitProductBean> pPromotedProducts) {
		this.mPromotedProducts = pPromotedProducts;
	}

	@JsonGetter("BatteryCharge")
	@JsonWriteNullProperties
	public Double getBatteryCharge() {
		return mBatteryCharge;
	}

	@JsonSetter("BatteryCharge")
	public void setBatteryCharge(Double pBatteryCharge) {
		this.mBatteryCharge = pBatteryCharge;
	}

	@JsonGetter("MCC")
	@JsonWriteNullProperties
	public String getMCC() {
		return mMCC;
	}
	
	public void setMCC(String pMCC) {
		this.mMCC = pMCC;
	}

	@JsonGetter("MNC")
	@JsonWriteNullProperties
	public String getMNC() {
		return mMNC;
	}
	
	public void setMNC(String pMNC) {
		this.mMNC = pMNC;
	}

	@JsonGetter("LAC")
	@JsonWriteNullProperties
	public String getLAC() {
		return mLAC;
	}
	
	public void setLAC(String pLAC) {
		this.mLAC = pLAC;
	}

	@JsonGetter("CellId")
	@JsonWriteNullProperties
	public String getCellId() {
		return mCellId;
	}
	
	@JsonSetter("CellId")
	public void setCellId(String pCellId) {
		this.mCellId = pCellId;
	}

	@JsonGetter("VisitedDate")
	@JsonWriteNullProperties
	public String getVisitedDate() {
		return mVisitedDate;
	}
	
	@JsonSetter("VisitedDate")
	public void setVisitedDate(String pVisitedDate) {
		this.mVisitedDate = pVisitedDate;
	}

	@JsonGetter("Comments")
	@JsonWriteNullProperties
	public String getComments() {
		return mComments;
	}

	@JsonSetter("Comments")
	public void setComments(String pComments) {
		this.mComments = pComments;
	}
	
	@JsonGetter("VisitShift")
	@JsonWriteNullProperties
	public String getVisitShift() {
		return mVisitShift;
	}

	@JsonSetter("VisitShift")
	public void setVisitShift(String pVisitShift) {
		this.mVisitShift = pVisitShift;
	}
	
	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long pChemistId) {
		this.mChemistId = pChemistId;
	}

	@JsonGetter("PadProvided")
	@JsonWriteNullProperties
	public Boolean isPadProvided() {
		return mPadProvided;
	}

	@JsonSetter("PadProvided")
	public void setPadProvided(Boolean pPadProvided) {
		this.mPadProvided = pPadProvided;
	}

	@JsonGetter("PenProvided")
	@JsonWriteNullProperties
	public Boolean isPenProvided() {
		return mPenProvided;
	}

	@JsonSetter("PenProvided")
	public void setPenProvided(Boolean pPenProvided) {
		this.mPenProvided = pPenProvided;
	}
	
	@JsonGetter("AccompanyWith")
	@JsonWriteNullProperties
	public String getAccompanyWith() {
		return mAccompanyWith;
	}

	@JsonSetter("AccompanyWith")
	public void setAccompanyWith(String pAccompanyWith) {
		this.mAccompanyWith = pAccompanyWith;
	}

	@JsonGetter("OrderValue")
	@JsonWriteNullProperties
	public Double getOrderValue() {
		return mOrderValue;
	}

	@JsonSetter("OrderValue")
	public void setOrderValue(Double pOrderValue) {
		this.mOrderValue = pOrderValue;
	}

	@JsonGetter("NoOrderReason")
	@JsonWriteNullProperties
	public String getNoOrderReason() {
		return mNoOrderReason;
	}

	@JsonSetter("NoOrderReason")
	public void setNoOrderReason(String pNoOrderReason) {
		this.mNoOrderReason = pNoOrderReason;
	}

}
