/*
 * Reports per-product figures in JSON: id, code, name, total quantity, total amount and an order
 * count. Getter and setter pairs map fields to the JS_ keys, unknown incoming keys are ignored,
 * and @JsonPropertyOrder fixes the order of keys in the written output.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * The order list repeats the key strings literally instead of using the constants, so renaming a
 * key constant needs the same edit here. OrderCount is not listed, so Jackson writes it after the
 * five listed keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({"ProductId", "ProductCode", "ProductName", "TotalQuantity", "TotalAmount"})
public class OrderProductBean {

    // This class does not implement Serializable, unlike OrderBean and OrderDetailsBean, so it
    // cannot go through Java object serialization as they can.
    public static final String JS_PRODUCT_ID = "ProductId";
    public static final String JS_PRODUCT_CODE = "ProductCode";
    public static final String JS_PRODUCT_NAME = "ProductName";
    public static final String JS_TOTAL_QUANTITY = "TotalQuantity";
    public static final String JS_TOTAL_AMOUNT = "TotalAmount";
    public static final String JS_ORDER_COUNT = "OrderCount";

    private Long mProductId;
    private String mProductCode;
    private String mProductName;
    // Totals and count start at zero rather than null, so a fresh bean reports 0 for each until
    // set.
    private Double mTotalQuantity = 0D;
    private Double mTotalAmount = 0D;
    private Integer mOrderCount = 0;

    @JsonGetter(JS_PRODUCT_ID)
    @JsonWriteNullProperties
    public Long getProductId() {
        return mProductId;
    }

    @JsonSetter(JS_PRODUCT_ID)
    public void setProductId(Long pProductId) {
        mProductId = pProductId;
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

    @JsonGetter(JS_PRODUCT_NAME)
    @JsonWriteNullProperties
    public String getProductName() {
        return mProductName;
    }

    @JsonSetter(JS_PRODUCT_NAME)
    public void setProductName(String pProductName) {
        mProductName = pProductName;
    }

    @JsonGetter(JS_TOTAL_QUANTITY)
    @JsonWriteNullProperties
    public Double getTotalQuantity() {
        return mTotalQuantity;
    }

    @JsonSetter(JS_TOTAL_QUANTITY)
    public void setTotalQuantity(Double pTotalQuantity) {
        mTotalQuantity = pTotalQuantity;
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

    @JsonGetter(JS_ORDER_COUNT)
    @JsonWriteNullProperties
    public Integer getOrderCount() {
        return mOrderCount;
    }

    @JsonSetter(JS_ORDER_COUNT)
    public void setOrderCount(Integer pOrderCount) {
        mOrderCount = pOrderCount;
    }

}
