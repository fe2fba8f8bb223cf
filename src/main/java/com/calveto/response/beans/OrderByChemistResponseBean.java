/*
 * Summarizes one chemist order for a JSON response: the order id, total and discount, and
 * name/code pairs for the field force, market, depot, area and chemist involved. Each getter and
 * setter pair reads and writes one field under the key in its JS_ constant, and unknown incoming
 * keys are skipped. The class only holds values; it computes no totals and does not keep any name
 * in step with its code.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderByChemistResponseBean implements Serializable {

    /**
     * The constants come in name/code pairs; the two members of a pair are independent strings, so
     * setting a code never updates the matching name.
     */
    public static final String JS_FIELD_FORCE_NAME = "FieldForceName";
    public static final String JS_FIELD_FORCE_CODE = "FieldForceCode";
    public static final String JS_MARKET_NAME = "MarketName";
    public static final String JS_MARKET_CODE = "MarketCode";
    public static final String JS_DEPOT_NAME = "DepotName";
    public static final String JS_DEPOT_CODE = "DepotCode";
    public static final String JS_AREA_NAME = "AreaName";
    public static final String JS_AREA_CODE = "AreaCode";
    public static final String JS_CHEMIST_NAME = "ChemistName";
    public static final String JS_CHEMIST_CODE = "ChemistCode";
    public static final String JS_DISCOUNT_VALUE = "DiscountValue";
    public static final String JS_TOTAL_AMOUNT = "TotalAmount";
    public static final String JS_ORDER_BY_CHEMIST_ID = "OrderByChemistId";

    /**
     * DiscountValue and TotalAmount start at 0 rather than null, so a bean built without them
     * reports zero; passing null to their setters, including a JSON null, clears that default.
     */
    private Double mDiscountValue = 0D;
    /**
     * TotalAmount is stored as given and nothing here subtracts DiscountValue from it, so whether
     * it is before or after the discount depends on the code that fills it.
     */
    private Double mTotalAmount = 0D;
    private String mFieldForceName;
    private String mFieldForceCode;
    private String mMarketName;
    private String mMarketCode;
    private String mDepotName;
    private String mDepotCode;
    private String mAreaName;
    private String mAreaCode;
    private String mChemistName;
    private String mChemistCode;

    /**
     * Id of the summarized order, with the same key and type as in OrderByChemistProductBean, so
     * lines can be matched to this summary by value; it stays null until set.
     */
    private Long mOrderByChemistId;

    @JsonGetter(JS_FIELD_FORCE_NAME)
    @JsonWriteNullProperties
    public String getFieldForceName() {
        return mFieldForceName;
    }

    @JsonSetter(JS_FIELD_FORCE_NAME)
    public void setFieldForceName(String pFieldForceName) {
        mFieldForceName = pFieldForceName;
    }

    @JsonGetter(JS_FIELD_FORCE_CODE)
    @JsonWriteNullProperties
    public String getFieldForceCode() {
        return mFieldForceCode;
    }

    @JsonSetter(JS_FIELD_FORCE_CODE)
    public void setFieldForceCode(String pFieldForceCode) {
        mFieldForceCode = pFieldForceCode;
    }

    @JsonGetter(JS_MARKET_NAME)
    @JsonWriteNullProperties
    public String getMarketName() {
        return mMarketName;
    }

    @JsonSetter(JS_MARKET_NAME)
    public void setMarketName(String pMarketName) {
        mMarketName = pMarketName;
    }

    @JsonGetter(JS_MARKET_CODE)
    @JsonWriteNullProperties
    public String getMarketCode() {
        return mMarketCode;
    }

    @JsonSetter(JS_MARKET_CODE)
    public void setMarketCode(String pMarketCode) {
        mMarketCode = pMarketCode;
    }

    @JsonGetter(JS_DEPOT_NAME)
    @JsonWriteNullProperties
    public String getDepotName() {
        return mDepotName;
    }

    @JsonSetter(JS_DEPOT_NAME)
    public void setDepotName(String pDepotName) {
        mDepotName = pDepotName;
    }

    @JsonGetter(JS_DEPOT_CODE)
    @JsonWriteNullProperties
    public String getDepotCode() {
        return mDepotCode;
    }

    @JsonSetter(JS_DEPOT_CODE)
    public void setDepotCode(String pDepotCode) {
        mDepotCode = pDepotCode;
    }

    @JsonGetter(JS_AREA_NAME)
    @JsonWriteNullProperties
    public String getAreaName() {
        return mAreaName;
    }

    @JsonSetter(JS_AREA_NAME)
    public void setAreaName(String pAreaName) {
        mAreaName = pAreaName;
    }

    @JsonGetter(JS_AREA_CODE)
    @JsonWriteNullProperties
    public String getAreaCode() {
        return mAreaCode;
    }

    @JsonSetter(JS_AREA_CODE)
    public void setAreaCode(String pAreaCode) {
        mAreaCode = pAreaCode;
    }

    @JsonGetter(JS_CHEMIST_NAME)
    @JsonWriteNullProperties
    public String getChemistName() {
        return mChemistName;
    }

    @JsonSetter(JS_CHEMIST_NAME)
    public void setChemistName(String pChemistName) {
        mChemistName = pChemistName;
    }

    @JsonGetter(JS_CHEMIST_CODE)
    @JsonWriteNullProperties
    public String getChemistCode() {
        return mChemistCode;
    }

    @JsonSetter(JS_CHEMIST_CODE)
    public void setChemistCode(String pChemistCode) {
        mChemistCode = pChemistCode;
    }

    /**
     * The result is a boxed Double, so a caller that unboxes it must handle a null set through the
     * setter.
     */
    @JsonGetter(JS_DISCOUNT_VALUE)
    @JsonWriteNullProperties
    public Double getDiscountValue() {
        return mDiscountValue;
    }

    @JsonSetter(JS_DISCOUNT_VALUE)
    public void setDiscountValue(Double pDiscountValue) {
        mDiscountValue = pDiscountValue;
    }

    @JsonGetter(JS_TOTAL_AMOUNT)
    @JsonWriteNullProperties
    public Double getTotalAmount() {
        return mTotalAmount;
    }

    @JsonSetter(JS_TOTAL_AMOUNT)
    public void setTotalAmount(Double pTotalAmount) {
        mTotalAmount = pTotalAmount;
    }

    @JsonGetter(JS_ORDER_BY_CHEMIST_ID)
    @JsonWriteNullProperties
    public Long getOrderByChemistId() {
        return mOrderByChemistId;
    }

    @JsonSetter(JS_ORDER_BY_CHEMIST_ID)
    public void setOrderByChemistId(Long pOrderByChemistId) {
        mOrderByChemistId = pOrderByChemistId;
    }

}
