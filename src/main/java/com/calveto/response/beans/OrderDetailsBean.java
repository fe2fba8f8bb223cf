/*
 * Represents one line of an order in JSON: product id and name, unit price, quantity, line total
 * and the ids of the line and its order. It is the element type of OrderBean's product list.
 * Getter and setter pairs map each field to its JS_ key, unknown incoming keys are ignored, and
 * TotalAmount is stored as given, not computed from UnitPrice and TotalUnit.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetailsBean implements Serializable {

    public static final String JS_ORDER_CODE = "OrderCode";
    public static final String JS_PRODUCT_NAME = "ProductName";
    public static final String JS_UNIT_PRICE = "UnitPrice";
    public static final String JS_TOTAL_UNIT = "TotalUnit";
    public static final String JS_PRODUCT_ID = "ProductId";
    public static final String JS_ORDER_ID = "OrderId";
    public static final String JS_ORDER_DETAILS_ID = "OrderDetailsId";
    public static final String JS_TOTAL_AMOUNT = "TotalAmount";

    /**
     * Every field is a wrapper or String and starts null, unlike OrderByChemistProductBean, whose
     * numbers start at 0, so readers must allow null amounts and quantities.
     */
    private String mOrderCode;
    private String mProductName;
    private Double mUnitPrice;
    private Double mTotalUnit;
    private Long mProductId;
    /**
     * OrderId is set separately from the OrderBean that holds this line, and OrderBean.addProduct
     * does not fill it in, so keeping the two equal is up to the caller.
     */
    private Long mOrderId;
    private Long mOrderDetailsId;
    private Double mTotalAmount;

    @JsonGetter(JS_ORDER_CODE)
    @JsonWriteNullProperties
    public String getOrderCode() {
        return mOrderCode;
    }

    @JsonSetter(JS_ORDER_CODE)
    public void setOrderCode(String pOrderCode) {
        mOrderCode = pOrderCode;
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

    @JsonGetter(JS_UNIT_PRICE)
    @JsonWriteNullProperties
    public Double getUnitPrice() {
        return mUnitPrice;
    }

    @JsonSetter(JS_UNIT_PRICE)
    public void setUnitPrice(Double pUnitPrice) {
        mUnitPrice = pUnitPrice;
    }

    @JsonGetter(JS_TOTAL_UNIT)
    @JsonWriteNullProperties
    public Double getTotalUnit() {
        return mTotalUnit;
    }

    /**
     * Quantity is a Double, so fractional units are kept as sent.
     */
    @JsonSetter(JS_TOTAL_UNIT)
    public void setTotalUnit(Double pTotalUnit) {
        mTotalUnit = pTotalUnit;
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

    @JsonGetter(JS_ORDER_ID)
    @JsonWriteNullProperties
    public Long getOrderId() {
        return mOrderId;
    }

    @JsonSetter(JS_ORDER_ID)
    public void setOrderId(Long pOrderId) {
        mOrderId = pOrderId;
    }

    @JsonGetter(JS_ORDER_DETAILS_ID)
    @JsonWriteNullProperties
    public Long getOrderDetailsId() {
        return mOrderDetailsId;
    }

    @JsonSetter(JS_ORDER_DETAILS_ID)
    public void setOrderDetailsId(Long pOrderDetailsId) {
        mOrderDetailsId = pOrderDetailsId;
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
}
