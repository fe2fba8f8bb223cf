/*
 * Describes a promoted product with its id, code, name and two counters, mapped to JSON by
 * annotated getter and setter pairs and written in a fixed key order. Unlike the other beans
 * shown, it neither implements Serializable nor sets ignoreUnknown. How unknown incoming keys are
 * handled therefore depends on the mapper's settings.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Fixes the output order to ProductId, ProductCode, ProductName, Count, VisitCount, whatever the
 * order of the fields or methods.
 */
@JsonPropertyOrder({
        "ProductId",
        "ProductCode",
        "ProductName",
        "Count",
        "VisitCount",
})

public class PromotedProductBean {

    private Long mProductId;
    private String mProductCode;
    private String mProductName;

    // Both counters start at 0, so a fresh bean writes 0 rather than null for Count and
    // VisitCount.
    private Integer mCount = 0;
    private Integer mVisitCount = 0;

    @JsonGetter("ProductId")
    @JsonWriteNullProperties
    public Long getProductId() {
        return mProductId;
    }

    @JsonSetter("ProductId")
    public void setProductId(Long pProductId) {
        this.mProductId = pProductId;
    }

    @JsonGetter("ProductCode")
    @JsonWriteNullProperties
    public String getProductCode() {
        return mProductCode;
    }

    @JsonSetter("ProductCode")
    public void setProductCode(String pProductCode) {
        this.mProductCode = pProductCode;
    }

    @JsonGetter("ProductName")
    @JsonWriteNullProperties
    public String getProductName() {
        return mProductName;
    }

    @JsonSetter("ProductName")
    public void setProductName(String pProductName) {
        this.mProductName = pProductName;
    }

    @JsonGetter("Count")
    @JsonWriteNullProperties
    public Integer getCount() {
        return mCount;
    }

    @JsonSetter("Count")
    public void setCount(Integer pCount) {
        this.mCount = pCount;
    }

    @JsonGetter("VisitCount")
    @JsonWriteNullProperties
    public Integer getVisitCount() {
        return mVisitCount;
    }

    @JsonSetter("VisitCount")
    public void setVisitCount(Integer pVisitCount) {
        this.mVisitCount = pVisitCount;
    }

}
