/*
 * Carries profile details as JSON: market, area and depot names and codes, a user role, a
 * field-force name and code, doctor and chemist totals, an amount due and a list of market
 * permissions. Each value has its own getter and setter pair bound to a key of the same name,
 * every getter is marked to be written even when null, and incoming keys that match none of them
 * are ignored. The setters are independent, so no field is checked against another or derived from
 * one.
 */
package com.calveto.response;

import com.calveto.response.beans.MarketPermissionInfoBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProfileInfoResponse extends BaseResponse {

    /**
     * Name and code for market, area and depot are separate strings; nothing here ties a code to
     * its name, so setting one of a pair leaves the other unchanged.
     */
    private String mMarketCode;
    private String mMarketName;
    private String mAreaName;
    private String mAreaCode;
    private String mDepotName;
    private String mDepotCode;
    /**
     * Held as a free string; no check limits it to any fixed set of values.
     */
    private String mUserRole;
    /**
     * Field-force name and code, like the other pairs, are set apart and may be left null on their
     * own.
     */
    private String mFieldForceName;
    private String mFieldForceCode;
    /**
     * Boxed Integer so a count that was never set stays null, apart from a real count of 0; the
     * same holds for the chemist count below.
     */
    private Integer mTotalDoctorCount;
    private Integer mTotalChemistCount;
    /**
     * Starts at 0.0 rather than null, so a profile whose amount was never set still writes
     * DueAmount as 0.0.
     */
    private Double mDueAmount = 0.0;
    /**
     * Has no default, so the permission list is null until the setter runs.
     */
    private List<MarketPermissionInfoBean> mMarketPermissionInfoList;

    /*========================================================
     * Setter and Getter
     *=======================================================*/
    @JsonGetter("MarketCode")
    @JsonWriteNullProperties
    public String getMarketCode() {
        return mMarketCode;
    }

    @JsonSetter("MarketCode")
    public void setMarketCode(String pMarketCode) {
        this.mMarketCode = pMarketCode;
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

    @JsonGetter("AreaName")
    @JsonWriteNullProperties
    public String getAreaName() {
        return mAreaName;
    }

    @JsonSetter("AreaName")
    public void setAreaName(String pAreaName) {
        this.mAreaName = pAreaName;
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

    @JsonGetter("DepotName")
    @JsonWriteNullProperties
    public String getDepotName() {
        return mDepotName;
    }

    @JsonSetter("DepotName")
    public void setDepotName(String pDepotName) {
        this.mDepotName = pDepotName;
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

    @JsonGetter("UserRole")
    @JsonWriteNullProperties
    public String getUserRole() {
        return mUserRole;
    }

    @JsonSetter("UserRole")
    public void setUserRole(String pUserRole) {
        this.mUserRole = pUserRole;
    }

    @JsonGetter("MarketPermissionInfoList")
    @JsonWriteNullProperties
    public List<MarketPermissionInfoBean> getMarketPermissionInfoList() {
        return mMarketPermissionInfoList;
    }

    @JsonSetter("MarketPermissionInfoList")
    public void setMarketPermissionInfoList(List<MarketPermissionInfoBean> pMarketPermissionInfoList) {
        this.mMarketPermissionInfoList = pMarketPermissionInfoList;
    }

    @JsonGetter("TotalChemistCount")
    @JsonWriteNullProperties
    public Integer getTotalChemistCount() {
        return mTotalChemistCount;
    }

    @JsonSetter("TotalChemistCount")
    public void setTotalChemistCount(Integer pTotalChemistCount) {
        this.mTotalChemistCount = pTotalChemistCount;
    }

    @JsonGetter("TotalDoctorCount")
    @JsonWriteNullProperties
    public Integer getTotalDoctorCount() {
        return mTotalDoctorCount;
    }

    @JsonSetter("TotalDoctorCount")
    public void setTotalDoctorCount(Integer pTotalDoctorCount) {
        this.mTotalDoctorCount = pTotalDoctorCount;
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

    @JsonGetter("FieldForceCode")
    @JsonWriteNullProperties
    public String getFieldForceCode() {
        return mFieldForceCode;
    }

    @JsonSetter("FieldForceCode")
    public void setFieldForceCode(String pFieldForceCode) {
        this.mFieldForceCode = pFieldForceCode;
    }

    @JsonGetter("DueAmount")
    @JsonWriteNullProperties
    public Double getDueAmount() {
        return mDueAmount;
    }

    @JsonSetter("DueAmount")
    public void setDueAmount(Double pDueAmount) {
        // Accepts null, which overwrites the 0.0 default, so after setDueAmount(null) the getter
        // returns null.
        this.mDueAmount = pDueAmount;
    }

}
