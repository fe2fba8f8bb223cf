/*
 * Describes one sample product entry as a JSON-mapped, Serializable bean, filled through the
 * annotated setters and written out through the annotated getters. Each accessor touches only its
 * own field, and unknown incoming keys are skipped. The only field that starts with a non-null
 * default is SyncType, which starts at 1.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SampleProductInfo implements Serializable {



    private String mBrandCode;
    private String mSubInvCode;
    private Long mSamplePPMId;
    private String mCode;
    private String mName;
    /**
     * Quantity is a nullable Integer while TotalQty is a String, and nothing relates the two, so
     * each keeps whatever value it was given.
     */
    private Integer mQuantity;
    private String mTotalQty;
    /**
     * Starts at 1 rather than 0, so a bean read from JSON with no SyncType key, or created in code
     * without calling setSyncType, reports 1. Because it is a primitive, it can never be null.
     */
    private int mSyncType = 1;

    @JsonGetter("BrandCode")
    @JsonWriteNullProperties
    public String getBrandCode() {
        return mBrandCode;
    }

    @JsonSetter("BrandCode")
    public void setBrandCode(String pBrandCode) {
        this.mBrandCode = pBrandCode;
    }

    @JsonGetter("SubInvCode")
    @JsonWriteNullProperties
    public String getSubInvCode() {
        return mSubInvCode;
    }

    @JsonSetter("SubInvCode")
    public void setSubInvCode(String pSubInvCode) {
        this.mSubInvCode = pSubInvCode;
    }

    @JsonGetter("SamplePPMId")
    @JsonWriteNullProperties
    public Long getSamplePPMId() {
        return mSamplePPMId;
    }

    @JsonSetter("SamplePPMId")
    public void setSamplePPMId(Long pSamplePPMId) {
        this.mSamplePPMId = pSamplePPMId;
    }

    @JsonGetter("Code")
    @JsonWriteNullProperties
    public String getCode() {
        return mCode;
    }

    @JsonSetter("Code")
    public void setCode(String pCode) {
        this.mCode = pCode;
    }

    @JsonGetter("Name")
    @JsonWriteNullProperties
    public String getName() {
        return mName;
    }

    @JsonSetter("Name")
    public void setName(String pName) {
        this.mName = pName;
    }

    @JsonGetter("SyncType")
    @JsonWriteNullProperties
    public int getSyncType() {
        return mSyncType;
    }

    @JsonSetter("SyncType")
    public void setSyncType(int pSyncType) {
        this.mSyncType = pSyncType;
    }

    @JsonGetter("Quantity")
    @JsonWriteNullProperties
    public Integer getQuantity() {
        return mQuantity;
    }

    @JsonSetter("Quantity")
    public void setQuantity(Integer pQuantity) {
        this.mQuantity = pQuantity;
    }

    @JsonGetter("TotalQty")
    @JsonWriteNullProperties
    public String getTotalQty() {
        return mTotalQty;
    }

    @JsonSetter("TotalQty")
    public void setTotalQty(String pTotalQty) {
        this.mTotalQty = pTotalQty;
    }
}
