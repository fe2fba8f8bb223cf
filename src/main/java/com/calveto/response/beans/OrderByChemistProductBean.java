/*
 * Describes one product line of a chemist's order in JSON: product identifiers and name, quantity,
 * unit price, VAT and amount, plus the ids that tie it to its order. Getters and setters map each
 * field to the key in the matching JS_ constant, and unknown incoming keys are ignored. Nothing is
 * computed: Amount is not derived from UnitPrice, TotalUnit or Vat, and no value is checked.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderByChemistProductBean implements Serializable {

    public static final String JS_TOTAL_UNIT = "TotalUnit";
    public static final String JS_VAT = "Vat";
    public static final String JS_UNIT_PRICE = "UnitPrice";
    public static final String JS_AMOUNT = "Amount";
    public static final String JS_PRODUCT_NAME = "ProductName";
    public static final String JS_ORACLE_PRODUCT_CODE = "OracleProductCode";
    public static final String JS_PRODUCT_CODE = "ProductCode";
    public static final String JS_PRODUCT_ID = "ProductId";
    /**
     * OrderByChemistId uses the same key name and Long type as in OrderByChemistResponseBean, so a
     * line's value can be compared directly with an order's id.
     */
    public static final String JS_ORDER_BY_CHEMIST_ID = "OrderByChemistId";
    public static final String JS_ORDER_BY_CHEMIST_DETAILS_ID = "OrderByChemistDetailsId";

    /**
     * These four numbers start at 0 instead of null, so a fresh bean, or JSON missing these keys,
     * reports zero. An explicit null passed to a setter, including a JSON null, still replaces the
     * zero.
     */
    private Double mAmount = 0D;
    private Double mUnitPrice = 0D;
    private Double mVat = 0D;
    private Double mTotalUnit = 0D;
    private String mProductName;
    /**
     * Two separate product codes are kept, ProductCode and OracleProductCode; nothing links them
     * or checks one against the other.
     */
    private String mOracleProductCode;
    private String mProductCode;
    /**
     * Identifiers are Long wrappers and stay null until set.
     */
    private Long mProductId;
    private Long mOrderByChemistId;
    private Long mOrderByChemistDetailsId;

    /**
     * TotalUnit is a Double, so fractional quantities pass through unchanged.
     */
    @JsonGetter(JS_TOTAL_UNIT)
    @JsonWriteNullProperties
    public Double getTotalUnit() {
        return mTotalUnit;
    }

    @JsonSetter(JS_TOTAL_UNIT)
    public void setTotalUnit(Double pTotalUnit) {
        mTotalUnit = pTotalUnit;
    }

    @JsonGetter(JS_VAT)
    @JsonWriteNullProperties
    public Double getVat() {
        return mVat;
    }

    @JsonSetter(JS_VAT)
    public void setVat(Double pVat) {
        mVat = pVat;
    }

    @JsonGetter(JS_UNIT_PRICE)
    @JsonWriteNullProperties
    public Double getUnitPrice() {
        return mUnitPrice;
    }

    @JsonSetter(JS_UNIT_PRICE)
    public void setUnitPrice(Double pUnitPrice) {
        mUnitPrice = pUnitPrice;
    }

    @JsonGetter(JS_AMOUNT)
    @JsonWriteNullProperties
    public Double getAmount() {
        return mAmount;
    }

    @JsonSetter(JS_AMOUNT)
    public void setAmount(Double pAmount) {
        mAmount = pAmount;
    }

    @JsonGetter(JS_PRODUCT_NAME)
    @JsonWriteNullProperties
    public String getProductName() {
        return mProductName;
    }

    @JsonSetter(JS_PRODUCT_NAME)
    public void setProductName(String pProductName) {
        mProductName = pProductName;
    }

    @JsonGetter(JS_ORACLE_PRODUCT_CODE)
    @JsonWriteNullProperties
    public String getOracleProductCode() {
        return mOracleProductCode;
    }

    @JsonSetter(JS_ORACLE_PRODUCT_CODE)
    public void setOracleProductCode(String pOracleProductCode) {
        mOracleProductCode = pOracleProductCode;
    }

    @JsonGetter(JS_PRODUCT_CODE)
    @JsonWriteNullProperties
    public String getProductCode() {
        return mProductCode;
    }

    @JsonSetter(JS_PRODUCT_CODE)
    public void setProductCode(String pProductCode) {
        mProductCode = pProductCode;
    }

    @JsonGetter(JS_PRODUCT_ID)
    @JsonWriteNullProperties
    public Long getProductId() {
        return mProductId;
    }

    @JsonSetter(JS_PRODUCT_ID)
    public void setProductId(Long pProductId) {
        mProductId = pProductId;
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

    @JsonGetter(JS_ORDER_BY_CHEMIST_DETAILS_ID)
    @JsonWriteNullProperties
    public Long getOrderByChemistDetailsId() {
        return mOrderByChemistDetailsId;
    }

    @JsonSetter(JS_ORDER_BY_CHEMIST_DETAILS_ID)
    public void setOrderByChemistDetailsId(Long pOrderByChemistDetailsId) {
        mOrderByChemistDetailsId = pOrderByChemistDetailsId;
    }

}
