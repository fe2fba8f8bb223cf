/*
 * Combines a nested prescription bean with device readings and a survey site id into one JSON
 * request. Each getter writes its value under a fixed key, and the setters store values without
 * validation. The Context goes to BaseRequest's constructor.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.CreatePrescriptionBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreatePrescriptionRequest extends BaseRequest {
    private Double mBatteryCharge;

    @JsonGetter("BatteryCharge")
    @JsonWriteNullProperties
    public Double getBatteryCharge() {
        return mBatteryCharge;
    }

    @JsonSetter("BatteryCharge")
    public void setBatteryCharge(Double pBatteryCharge) {
        this.mBatteryCharge = pBatteryCharge;
    }

    private String mMCC;

    @JsonGetter("MCC")
    @JsonWriteNullProperties
    public String getMCC() {
        return mMCC;
    }

    public void setMCC(String pMCC) {
        this.mMCC = pMCC;
    }

    private String mMNC;

    @JsonGetter("MNC")
    @JsonWriteNullProperties
    public String getMNC() {
        return mMNC;
    }

    public void setMNC(String pMNC) {
        this.mMNC = pMNC;
    }

    private String mLAC;

    @JsonGetter("LAC")
    @JsonWriteNullProperties
    public String getLAC() {
        return mLAC;
    }

    public void setLAC(String pLAC) {
        this.mLAC = pLAC;
    }

    private String mCellId;

    @JsonGetter("CellId")
    @JsonWriteNullProperties
    public String getCellId() {
        return mCellId;
    }

    @JsonSetter("CellId")
    public void setCellId(String pCellId) {
        this.mCellId = pCellId;
    }

    /**
     * Serialized as a nested JSON object under "Prescription", or as null when never set.
     */
    private CreatePrescriptionBean mPrescription;

    @JsonGetter("Prescription")
    @JsonWriteNullProperties
    public CreatePrescriptionBean getPrescription() {
        return mPrescription;
    }

    @JsonSetter("Prescription")
    public void setPrescription(CreatePrescriptionBean pPrescription) {
        this.mPrescription = pPrescription;
    }

    /**
     * This field breaks the m-prefix pattern. Its setter parameter differs only in letter case, so
     * the unqualified assignment in setSurveySiteId still targets the field, but it would break if
     * the parameter were renamed to match exactly.
     */
    private Long SurveySiteId;

    @JsonGetter("SurveySiteId")
    @JsonWriteNullProperties
    public Long getSurveySiteId() {
        return SurveySiteId;
    }

    @JsonSetter("SurveySiteId")
    public void setSurveySiteId(Long surveySiteId) {
        SurveySiteId = surveySiteId;
    }

    public CreatePrescriptionRequest(Context context) {
        super(context);
    }
}
