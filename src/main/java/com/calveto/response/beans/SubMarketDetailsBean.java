/*
 * Holds one sub-market record as a mutable Jackson 1.x data bean. Each private m-prefixed field is
 * read and written only through an annotated getter/setter pair whose JSON property name is the
 * field name without its prefix, such as Discount or SubMarketId. Deserialization fills fields
 * through the setters and serialization reads them through the getters, so a field and its two
 * accessors must be renamed together to keep the JSON contract. No method checks or derives a
 * value; the only logic is the field initializers that give a few properties non-null starting
 * values.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Incoming JSON may carry properties with no matching setter here; they are skipped instead of
 * failing the whole read, so extra keys on the sending side do not break deserialization of this
 * bean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubMarketDetailsBean {

    /**
     * Primitive int, unlike the wrapper types elsewhere, so it can never be null: a fresh bean, or
     * JSON without a Serial property, leaves it at 0.
     */
    private int mSerial;
    private String mDisplayCode;
    private String mSubMarketName;
    private String mSubMarketCode;
    /**
     * Boolean wrappers give three states: true, false, or null until a setter is called. The
     * getters return null in that last case rather than false, so callers unboxing them must
     * handle null.
     */
    private Boolean mIsActive;
    private Boolean mIsApproved;

    /**
     * Name and Id for the market division and department; their matching Code fields are declared
     * further down. Nothing in this class ties a name, id and code together, so keeping them
     * consistent is up to whoever fills the bean.
     */
    private String mMarketDivisionName;
    private Long mMarketDivisionId;
    private String mDepartmentName;
    private Long mDepartmentId;

    /**
     * Name and Id pairs for market, area and depot, again with their Code fields declared further
     * down and no cross-checks between them.
     */
    private String mMarketName;
    private Long mMarketId;
    private String mAreaName;
    private Long mAreaId;
    private String mDepotName;
    private Long mDepotId;
    /**
     * Boxed Long, so null until set; the JSON output then carries SubMarketId as null because its
     * getter writes null values.
     */
    private Long mSubMarketId;

    /**
     * Starts at 0 so a bean built without a Discount value serializes 0 instead of null; a setter
     * call with null still replaces it with null.
     */
    private Integer mDiscount = 0;

    private String mOperatorType;

    private Boolean mIsProjectDoctor;
    private Boolean mIsTopDoctor;

    /**
     * Code and Name pairs for the zonal manager, area manager and field force; all six are
     * independent strings, null until set.
     */
    private String mZonalManagerCode;
    private String mZonalManagerName;
    private String mAreaManagerCode;
    private String mAreaManagerName;
    private String mFieldForceCode;
    private String mFieldForceName;

    /**
     * Codes for the same groupings whose names and ids are declared above.
     */
    private String mMarketDivisionCode;
    private String mDepartmentCode;
    private String mMarketCode;
    private String mAreaCode;
    private String mDepotCode;

    /**
     * Like Discount, both default to 0 and become null only when their setters are given null. For
     * example, a new bean followed by setCreditLimit(null) makes getCreditLimit return null
     * instead of 0.
     */
    private Integer mDuration = 0;
    private Integer mCreditLimit = 0;

    private String mVisitingCardUrl;
    /**
     * Defaults to the empty string rather than null, so the getter yields an empty string until a
     * setter call; the value is stored as given and never parsed here.
     */
    private String mTypeWiseDiscount = "";

    @JsonGetter("Discount")
    @JsonWriteNullProperties
    public Integer getDiscount() {
        return mDiscount;
    }

    @JsonSetter("Discount")
    public void setDiscount(Integer discount) {
        // Assigns without a null check, so a JSON Discount of null overwrites the 0 default.
        mDiscount = discount;
    }

    @JsonGetter("Duration")
    @JsonWriteNullProperties
    public Integer getDuration() {
        return mDuration;
    }

    @JsonSetter("Duration")
    public void setDuration(Integer duration) {
        mDuration = duration;
    }

    @JsonGetter("CreditLimit")
    @JsonWriteNullProperties
    public Integer getCreditLimit() {
        return mCreditLimit;
    }

    @JsonSetter("CreditLimit")
    public void setCreditLimit(Integer creditLimit) {
        mCreditLimit = creditLimit;
    }

    /**
     * Returned exactly as stored, possibly null; no set of allowed operator types is enforced
     * anywhere in this class.
     */
    @JsonGetter("OperatorType")
    @JsonWriteNullProperties
    public String getOperatorType() {
        return mOperatorType;
    }

    @JsonSetter("OperatorType")
    public void setOperatorType(String pOperatorType) {
        this.mOperatorType = pOperatorType;
    }


    /**
     * The explicit annotation fixes the JSON key to IsProjectDoctor, independent of how the getIs
     * method name would otherwise be mapped.
     */
    @JsonGetter("IsProjectDoctor")
    @JsonWriteNullProperties
    public Boolean getIsProjectDoctor() {
        return mIsProjectDoctor;
    }

    @JsonSetter("IsProjectDoctor")
    public void setIsProjectDoctor(Boolean pIsProjectDoctor) {
        this.mIsProjectDoctor = pIsProjectDoctor;
    }


    @JsonGetter("IsTopDoctor")
    @JsonWriteNullProperties
    public Boolean getIsTopDoctor() {
        return mIsTopDoctor;
    }

    @JsonSetter("IsTopDoctor")
    public void setIsTopDoctor(Boolean pIsTopDoctor) {
        this.mIsTopDoctor = pIsTopDoctor;
    }

    @JsonGetter("ZonalManagerCode")
    @JsonWriteNullProperties
    public String getZonalManagerCode() {
        return mZonalManagerCode;
    }

    @JsonSetter("ZonalManagerCode")
    public void setZonalManagerCode(String pZonalManagerCode) {
        this.mZonalManagerCode = pZonalManagerCode;
    }


    @JsonGetter("ZonalManagerName")
    @JsonWriteNullProperties
    public String getZonalManagerName() {
        return mZonalManagerName;
    }

    @JsonSetter("ZonalManagerName")
    public void setZonalManagerName(String pZonalManagerName) {
        this.mZonalManagerName = pZonalManagerName;
    }

    @JsonGetter("AreaManagerCode")
    @JsonWriteNullProperties
    public String getAreaManagerCode() {
        return mAreaManagerCode;
    }

    @JsonSetter("AreaManagerCode")
    public void setAreaManagerCode(String pAreaManagerCode) {
        this.mAreaManagerCode = pAreaManagerCode;
    }

    @JsonGetter("AreaManagerName")
    @JsonWriteNullProperties
    public String getAreaManagerName() {
        return mAreaManagerName;
    }

    @JsonSetter("AreaManagerName")
    public void setAreaManagerName(String pAreaManagerName) {
        this.mAreaManagerName = pAreaManagerName;
    }

    @JsonGetter("FieldForceCode")
    @JsonWriteNullProperties
    public String getFieldForceCode() {
        return mFieldForceCode;
    }

    @JsonSetter("FieldForceCode")
    public void setFieldForceCode(String pFieldForceCode) {
        this.mFieldForceCode = pFieldForceCode;
    }

    @JsonGetter("FieldForceName")
    @JsonWriteNullProperties
    public String getFieldForceName() {
        return mFieldForceName;
    }

    @JsonSetter("FieldForceName")
    public void setFieldForceName(String pFieldForceName) {
        this.mFieldForceName = pFieldForceName;
    }

    @JsonGetter("MarketDivisionCode")
    @JsonWriteNullProperties
    public String getMarketDivisionCode() {
        return mMarketDivisionCode;
    }

    @JsonSetter("MarketDivisionCode")
    public void setMarketDivisionCode(String pMarketDivisionCode) {
        this.mMarketDivisionCode = pMarketDivisionCode;
    }

    @JsonGetter("DepartmentCode")
    @JsonWriteNullProperties
    public String getDepartmentCode() {
        return mDepartmentCode;
    }

    @JsonSetter("DepartmentCode")
    public void setDepartmentCode(String pDepartmentCode) {
        this.mDepartmentCode = pDepartmentCode;
    }

    @JsonGetter("MarketCode")
    @JsonWriteNullProperties
    public String getMarketCode() {
        return mMarketCode;
    }

    @JsonSetter("MarketCode")
    public void setMarketCode(String pMarketCode) {
        this.mMarketCode = pMarketCode;
    }

    @JsonGetter("AreaCode")
    @JsonWriteNullProperties
    public String getAreaCode() {
        return mAreaCode;
    }

    @JsonSetter("AreaCode")
    public void setAreaCode(String pAreaCode) {
        this.mAreaCode = pAreaCode;
    }

    @JsonGetter("DepotCode")
    @JsonWriteNullProperties
    public String getDepotCode() {
        return mDepotCode;
    }

    @JsonSetter("DepotCode")
    public void setDepotCode(String pDepotCode) {
        this.mDepotCode = pDepotCode;
    }

    @JsonGetter("SubMarketId")
    @JsonWriteNullProperties
    public Long getSubMarketId() {
        return mSubMarketId;
    }

    @JsonSetter("SubMarketId")
    public void setSubMarketId(Long pSubMarketId) {
        this.mSubMarketId = pSubMarketId;
    }

    /**
     * IsApproved and IsActive are separate flags; the class never relates one to the other.
     */
    @JsonGetter("IsApproved")
    @JsonWriteNullProperties
    public Boolean getIsApproved() {
        return mIsApproved;
    }

    @JsonSetter("IsApproved")
    public void setIsApproved(Boolean pIsApproved) {
        this.mIsApproved = pIsApproved;
    }

    @JsonGetter("SubMarketCode")
    @JsonWriteNullProperties
    public String getSubMarketCode() {
        return mSubMarketCode;
    }

    @JsonSetter("SubMarketCode")
    public void setSubMarketCode(String pSubMarketCode) {
        this.mSubMarketCode = pSubMarketCode;
    }

    @JsonGetter("SubMarketName")
    @JsonWriteNullProperties
    public String getSubMarketName() {
        return mSubMarketName;
    }

    @JsonSetter("SubMarketName")
    public void setSubMarketName(String pSubMarketName) {
        this.mSubMarketName = pSubMarketName;
    }

    /**
     * Returns the primitive, so Jackson always writes a number here, even for a fresh bean, and
     * the null-writing annotation never has a null to act on.
     */
    @JsonGetter("Serial")
    @JsonWriteNullProperties
    public int getSerial() {
        return mSerial;
    }

    @JsonSetter("Serial")
    public void setSerial(int pSerial) {
        this.mSerial = pSerial;
    }

    @JsonGetter("DisplayCode")
    @JsonWriteNullProperties
    public String getDisplayCode() {
        return mDisplayCode;
    }

    @JsonSetter("DisplayCode")
    public void setDisplayCode(String pDisplayCode) {
        this.mDisplayCode = pDisplayCode;
    }

    @JsonGetter("IsActive")
    @JsonWriteNullProperties
    public Boolean getIsActive() {
        return mIsActive;
    }

    @JsonSetter("IsActive")
    public void setIsActive(Boolean pIsActive) {
        this.mIsActive = pIsActive;
    }

    @JsonGetter("MarketDivisionName")
    @JsonWriteNullProperties
    public String getMarketDivisionName() {
        return mMarketDivisionName;
    }

    @JsonSetter("MarketDivisionName")
    public void setMarketDivisionName(String pMarketDivisionName) {
        this.mMarketDivisionName = pMarketDivisionName;
    }

    @JsonGetter("MarketDivisionId")
    @JsonWriteNullProperties
    public Long getMarketDivisionId() {
        return mMarketDivisionId;
    }

    @JsonSetter("MarketDivisionId")
    public void setMarketDivisionId(Long pMarketDivisionId) {
        this.mMarketDivisionId = pMarketDivisionId;
    }

    @JsonGetter("DepartmentName")
    @JsonWriteNullProperties
    public String getDepartmentName() {
        return mDepartmentName;
    }

    @JsonSetter("DepartmentName")
    public void setDepartmentName(String pDepartmentName) {
        this.mDepartmentName = pDepartmentName;
    }

    @JsonGetter("DepartmentId")
    @JsonWriteNullProperties
    public Long getDepartmentId() {
        return mDepartmentId;
    }

    @JsonSetter("DepartmentId")
    public void setDepartmentId(Long pDepartmentId) {
        this.mDepartmentId = pDepartmentId;
    }

    @JsonGetter("MarketName")
    @JsonWriteNullProperties
    public String getMarketName() {
        return mMarketName;
    }

    @JsonSetter("MarketName")
    public void setMarketName(String pMarketName) {
        this.mMarketName = pMarketName;
    }

    @JsonGetter("MarketId")
    @JsonWriteNullProperties
    public Long getMarketId() {
        return mMarketId;
    }

    @JsonSetter("MarketId")
    public void setMarketId(Long pMarketId) {
        this.mMarketId = pMarketId;
    }

    @JsonGetter("AreaName")
    @JsonWriteNullProperties
    public String getAreaName() {
        return mAreaName;
    }

    @JsonSetter("AreaName")
    public void setAreaName(String pAreaName) {
        this.mAreaName = pAreaName;
    }

    @JsonGetter("AreaId")
    @JsonWriteNullProperties
    public Long getAreaId() {
        return mAreaId;
    }

    @JsonSetter("AreaId")
    public void setAreaId(Long pAreaId) {
        this.mAreaId = pAreaId;
    }

    @JsonGetter("DepotName")
    @JsonWriteNullProperties
    public String getDepotName() {
        return mDepotName;
    }

    @JsonSetter("DepotName")
    public void setDepotName(String pDepotName) {
        this.mDepotName = pDepotName;
    }

    @JsonGetter("DepotId")
    @JsonWriteNullProperties
    public Long getDepotId() {
        return mDepotId;
    }

    @JsonSetter("DepotId")
    public void setDepotId(Long pDepotId) {
        this.mDepotId = pDepotId;
    }

    /**
     * Stored and returned as plain text; the class neither validates nor resolves the URL.
     */
    @JsonGetter("VisitingCardUrl")
    @JsonWriteNullProperties
    public String getVisitingCardUrl() {
        return mVisitingCardUrl;
    }

    @JsonSetter("VisitingCardUrl")
    public void setVisitingCardUrl(String pVisitingCardUrl) {
        this.mVisitingCardUrl = pVisitingCardUrl;
    }

    @JsonGetter("TypeWiseDiscount")
    @JsonWriteNullProperties
    public String getTypeWiseDiscount() {
        return mTypeWiseDiscount;
    }

    @JsonSetter("TypeWiseDiscount")
    public void setTypeWiseDiscount(String pTypeWiseDiscount) {
        // Stores null as given, which replaces the empty-string default, so readers of
        // getTypeWiseDiscount may see an empty string, null, or any set value.
        this.mTypeWiseDiscount = pTypeWiseDiscount;
    }
}
