/*
 * Packages one order bean together with device readings (battery and cell identifiers) into a JSON
 * request. Each value is mapped to an explicit key and stored without validation. On reading JSON
 * back into this class, unknown keys are skipped. The Context goes to BaseRequest's constructor.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.CreateOrderBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * With ignoreUnknown set, deserializing JSON that has extra keys does not fail, and those keys are
 * simply dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderRequest extends BaseRequest {
    /**
     * The order itself is a nested bean, so it serializes as a JSON object under "Order", or as
     * null if never set.
     */
    private CreateOrderBean mOrder;

    @JsonGetter("Order")
    @JsonWriteNullProperties
    public CreateOrderBean getOrder() {
        return mOrder;
    }

    @JsonSetter("Order")
    public void setOrder(CreateOrderBean pOrder) {
        this.mOrder = pOrder;
    }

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

    public CreateOrderRequest(Context context) {
        super(context);
    }
}
