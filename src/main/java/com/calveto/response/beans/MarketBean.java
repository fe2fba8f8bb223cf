/*
 * Receives a market record from JSON: its identifiers, display fields and flags, plus the ids of
 * the depot, area, market type and department it belongs to. Jackson 1.x binds each JSON key to a
 * field through the matching getter and setter. Keys are matched by their exact text, so the mixed
 * casing of "DepotID" against "MarketTypeId" must be kept as written. Unknown keys are ignored.
 * Every field is a boxed type, so any key absent from the input leaves its field null rather than
 * a default value.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Data receiver class for market.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarketBean {

    /**
     * The key is "MarketID" with a capital ID; a sender writing "MarketId" would not reach this
     * setter, and since unknown keys are ignored the value would be dropped without an error.
     */
    private Long                    mMarketID;
    private String                  mCode;
    private String                  mMarketName;
    private Long                    mSerial;
    private String                  mDisplayCode;
    /**
     * Boolean rather than boolean, so three states are possible: true, false, or null when the key
     * was not sent; unboxing it directly with a null value throws a NullPointerException.
     */
    private Boolean                 mIsActive;
    private Long                    mDepotID;
    private Long                    mAreaID;
    private Boolean                 mIsApproved;
    private Long                    mMarketTypeId;
    private Long                    mDepartmentId;

    @JsonGetter(value = "MarketID")
    @JsonWriteNullProperties
    public java.lang.Long getMarketID() {
        return mMarketID;
    }

    @JsonSetter(value = "MarketID")
    public void setMarketID(java.lang.Long pMarketID) {
        mMarketID = pMarketID;
    }

    @JsonGetter(value = "IsApproved")
    @JsonWriteNullProperties
    public Boolean getIsApproved() {
        return mIsApproved;
    }

    @JsonSetter(value = "IsApproved")
    public void setIsApproved(Boolean pIsApproved) {
        mIsApproved = pIsApproved;
    }

    @JsonGetter(value = "Code")
    @JsonWriteNullProperties
    public String getCode() {
        return mCode;
    }

    @JsonSetter(value = "Code")
    public void setCode(String pCode) {
        mCode = pCode;
    }

    @JsonGetter(value = "MarketName")
    @JsonWriteNullProperties
    public java.lang.String getMarketName() {
        return mMarketName;
    }

    @JsonSetter(value = "MarketName")
    public void setMarketName(java.lang.String pMarketName) {
        mMarketName = pMarketName;
    }

    @JsonGetter(value = "Serial")
    @JsonWriteNullProperties
    public java.lang.Long getSerial() {
        return mSerial;
    }

    @JsonSetter(value = "Serial")
    public void setSerial(java.lang.Long pSerial) {
        mSerial = pSerial;
    }

    @JsonGetter(value = "DisplayCode")
    @JsonWriteNullProperties
    public String getDisplayCode() {
        return mDisplayCode;
    }

    @JsonSetter(value = "DisplayCode")
    public void setDisplayCode(String pDisplayCode) {
        mDisplayCode = pDisplayCode;
    }

    @JsonGetter(value = "IsActive")
    @JsonWriteNullProperties
    public Boolean getIsActive() {
        return mIsActive;
    }

    @JsonSetter(value = "IsActive")
    public void setIsActive(Boolean pIsActive) {
        mIsActive = pIsActive;
    }

    @JsonGetter(value = "DepotID")
    @JsonWriteNullProperties
    public Long getDepotID() {
        return mDepotID;
    }

    @JsonSetter(value = "DepotID")
    public void setDepotID(Long pDepotID) {
        mDepotID = pDepotID;
    }

    @JsonGetter(value = "AreaID")
    @JsonWriteNullProperties
    public Long getAreaID() {
        return mAreaID;
    }

    @JsonSetter(value = "AreaID")
    public void setAreaID(Long pAreaID) {
        mAreaID = pAreaID;
    }

    /**
     * The key ends in "Id" here and in "DepartmentId", but in "ID" for MarketID, DepotID and
     * AreaID; changing either spelling changes the JSON this bean accepts and produces.
     */
    @JsonGetter(value = "MarketTypeId")
    @JsonWriteNullProperties
    public Long getMarketTypeId() {
        return mMarketTypeId;
    }

    @JsonSetter(value = "MarketTypeId")
    public void setMarketTypeId(Long pMarketTypeId) {
        mMarketTypeId = pMarketTypeId;
    }

    @JsonGetter(value = "DepartmentId")
    @JsonWriteNullProperties
    public Long getDepartmentId() {
        return mDepartmentId;
    }

    @JsonSetter(value = "DepartmentId")
    public void setDepartmentId(Long pDepartmentId) {
        mDepartmentId = pDepartmentId;
    }
}
