/*
 * Describes a product for JSON exchange: brand code and id, type, active and approved flags,
 * prices, pack, name, code, id, quantity, stock, sync type and department type. Annotated getter
 * and setter pairs map each field to a JSON key, mostly the field's own name. Quantity and
 * SyncType have initial values and MRP is a primitive, so those come out as numbers even when the
 * input leaves them out. The rest default to null.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductBean implements Serializable {


    private String mBrandCode;
    private Long mProductBrandId;
    private String mType;
    private Boolean mIsActive;
    /**
     * TP and BoxRx are boxed Double and may be null, unlike MRP below.
     */
    private Double mTP;
    private Double mBoxRx;
    private String mPack;
    /**
     * Primitive double: it is 0.0 until set and always written as a number, never null.
     */
    private double mMRP;
    private String mName;
    private String mCode;
    private Boolean mIsApproved;
    private Long mProductId;

    /**
     * Starts at 0, so a bean built without a Quantity key reports 0; an explicit JSON null passed
     * through the setter still makes it null.
     */
    private Integer mQuantity = 0;

    private String mStock;
    /**
     * Defaults to 1 when SyncType is absent from the JSON, and as a primitive int it can never be
     * null.
     */
    private int mSyncType = 1;
    private String mDepartmentType;

    @JsonGetter("BrandCode")
    @JsonWriteNullProperties
    public String getBrandCode() {
        return mBrandCode;
    }

    @JsonSetter("BrandCode")
    public void setBrandCode(String pBrandCode) {
        this.mBrandCode = pBrandCode;
    }

    /**
     * Exposed in JSON as BrandId, not ProductBrandId, so callers must use that key both when
     * reading and when writing.
     */
    @JsonGetter("BrandId")
    @JsonWriteNullProperties
    public Long getProductBrandId() {
        return mProductBrandId;
    }

    /**
     * The parameter shares the field's name, so the this. prefix is what writes the field; without
     * it the assignment would only touch the parameter.
     */
    @JsonSetter("BrandId")
    public void setProductBrandId(Long mProductBrandId) {
        this.mProductBrandId = mProductBrandId;
    }

    @JsonGetter("Type")
    @JsonWriteNullProperties
    public String getType() {
        return mType;
    }

    @JsonSetter("Type")
    public void setType(String pType) {
        this.mType = pType;
    }

    /**
     * IsActive and IsApproved are boxed Boolean, so an absent flag is null rather than false.
     */
    @JsonGetter("IsActive")
    @JsonWriteNullProperties
    public Boolean getIsActive() {
        return mIsActive;
    }

    @JsonSetter("IsActive")
    public void setIsActive(Boolean pIsActive) {
        this.mIsActive = pIsActive;
    }

    @JsonGetter("TP")
    @JsonWriteNullProperties
    public Double getTP() {
        return mTP;
    }

    @JsonSetter("TP")
    public void setTP(Double pTP) {
        this.mTP = pTP;
    }

    @JsonGetter("BoxRx")
    @JsonWriteNullProperties
    public Double getBoxRx() {
        return mBoxRx;
    }

    @JsonSetter("BoxRx")
    public void setBoxRx(Double pBoxRx) {
        this.mBoxRx = pBoxRx;
    }

    @JsonGetter("Pack")
    @JsonWriteNullProperties
    public String getPack() {
        return mPack;
    }

    @JsonSetter("Pack")
    public void setPack(String pPack) {
        this.mPack = pPack;
    }

    @JsonGetter("MRP")
    @JsonWriteNullProperties
    public double getMRP() {
        return mMRP;
    }

    @JsonSetter("MRP")
    public void setMRP(double pMRP) {
        this.mMRP = pMRP;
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

    @JsonGetter("Code")
    @JsonWriteNullProperties
    public String getCode() {
        return mCode;
    }

    @JsonSetter("Code")
    public void setCode(String pCode) {
        this.mCode = pCode;
    }

    @JsonGetter("IsApproved")
    @JsonWriteNullProperties
    public Boolean getIsApproved() {
        return mIsApproved;
    }

    @JsonSetter("IsApproved")
    public void setIsApproved(Boolean pIsApproved) {
        this.mIsApproved = pIsApproved;
    }

    @JsonGetter("ProductId")
    @JsonWriteNullProperties
    public Long getProductId() {
        return mProductId;
    }

    @JsonSetter("ProductId")
    public void setProductId(Long pProductId) {
        this.mProductId = pProductId;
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

    @JsonGetter("Stock")
    @JsonWriteNullProperties
    public String getStock() {
        return mStock;
    }

    @JsonSetter("Stock")
    public void setStock(String pStock) {
        this.mStock = pStock;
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

    @JsonGetter("DepartmentType")
    @JsonWriteNullProperties
    public String getDepartmentType() {
        return mDepartmentType;
    }

    @JsonSetter("DepartmentType")
    public void setDepartmentType(String pDepartmentType) {
        this.mDepartmentType = pDepartmentType;
    }
}
