/*
 * Carries the payload for creating a survey: a Double battery charge, the MCC, MNC, LAC and CellId
 * strings, and a CreateSurveyBean. Jackson reads each value through a getter whose annotation
 * string sets the JSON property name. Renaming a getter method therefore leaves the wire name
 * alone, while editing an annotation string changes what is sent. Callers fill the fields through
 * setters before the object is serialized, and nothing here validates or derives a value.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.CreateSurveyBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Request object for survey creation method.
 */
public class CreateSurveyRequest extends BaseRequest {
	/**
	 * Boxed, so it stays null when no charge was set, and the getter's annotation asks for that
	 * null to be written out rather than dropped.
	 */
	private Double mBatteryCharge;
	private String mMCC;
	private String mMNC;
	private String mLAC;
	private String mCellId;

	/**
	 * The bean is nested whole under the Survey property, so its own fields appear as a JSON
	 * object inside this request.
	 */
	private CreateSurveyBean mSurvey;

	/**
	 * @param pContext
	 *            The application's environment.
	 */
	public CreateSurveyRequest(Context pContext) {
		super(pContext);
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

	@JsonGetter("Survey")
	@JsonWriteNullProperties
	public CreateSurveyBean getSurvey() {
		return mSurvey;
	}

	/**
	 * This is the setter bound to the Survey property; it fills mSurvey, the same field getSurvey
	 * returns.
	 */
	@JsonSetter("Survey")
	public void setPrescription(CreateSurveyBean pSurvey) {
		this.mSurvey = pSurvey;
	}
}
