/*
 * Describes one training content item for JSON exchange through Jackson 1.x. It holds scalar
 * fields for title, description, video link and start and end dates, an identifier and a name/code
 * pair for each of market, area, depot, market division and department, and a nested list of
 * TrainingResourceBean entries. Jackson reads and writes the fields through the paired annotated
 * accessors, and each nested resource is mapped by that class's own annotations. The accessors
 * hold no logic, so values arrive and leave exactly as set.
 */
package com.calveto.response.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * With ignoreUnknown set, extra keys in incoming JSON are dropped on read instead of raising an
 * error. Because they are never stored, they are also absent if the bean is written back out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainingContentBean implements Serializable
{

    /**
     * Identifiers are boxed Longs, so a missing key stays null and is written back as null rather
     * than 0. That lets readers tell an unset identifier from a real value of zero.
     */
    private Long mMarketId;
    private Long mAreaId;
    private Long mDepotId;
    private Long mMarketDivisionId;
    private Long mDepartmentId;
    private Long mTrainingContentId;

    /**
     * Dates are plain strings and are never parsed, so any format the sender uses passes through
     * unchanged and an unparseable value is not rejected here.
     */
    private String mTrainingContentEndDate;
    private String mTrainingContentStartDate;
    /**
     * Stored without URL validation; whatever string arrives is returned by getVideoURL.
     */
    private String mVideoURL;
    private String mDescription;
    private String mContentTitle;
    /**
     * Each name/code pair below is set independently of its identifier above, so nothing keeps
     * MarketId, MarketName and MarketCode consistent with one another.
     */
    private String mDepartmentType;
    private String mMarketName;
    private String mMarketCode;
    private String mAreaName;
    private String mAreaCode;
    private String mDepotName;
    private String mDepotCode;
    private String mMarketDivisionCode;
    private String mMarketDivisionName;
    private String mDepartmentName;
    private String mDepartmentCode;

    /**
     * Starts as an empty list, so a freshly built bean serialises TrainingResources as [] and
     * callers can add to getTrainingResources() without a null check. That holds only until
     * setTrainingResources is given null.
     */
    private List<TrainingResourceBean> mTrainingResources = new ArrayList<TrainingResourceBean>();

    @JsonGetter("MarketId")
    @JsonWriteNullProperties
    public Long getMarketId() {
        return mMarketId;
    }

    @JsonSetter("MarketId")
    public void setMarketId(Long pMarketId) {
        this.mMarketId = pMarketId;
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

    @JsonGetter("DepotId")
    @JsonWriteNullProperties
    public Long getDepotId() {
        return mDepotId;
    }

    @JsonSetter("DepotId")
    public void setDepotId(Long pDepotId) {
        this.mDepotId = pDepotId;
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

    @JsonGetter("DepartmentId")
    @JsonWriteNullProperties
    public Long getDepartmentId() {
        return mDepartmentId;
    }

    @JsonSetter("DepartmentId")
    public void setDepartmentId(Long pDepartmentId) {
        this.mDepartmentId = pDepartmentId;
    }

    @JsonGetter("TrainingContentEndDate")
    @JsonWriteNullProperties
    public String getTrainingContentEndDate() {
        return mTrainingContentEndDate;
    }

    @JsonSetter("TrainingContentEndDate")
    public void setTrainingContentEndDate(String pTrainingContentEndDate) {
        this.mTrainingContentEndDate = pTrainingContentEndDate;
    }

    @JsonGetter("TrainingContentStartDate")
    @JsonWriteNullProperties
    public String getTrainingContentStartDate() {
        return mTrainingContentStartDate;
    }

    @JsonSetter("TrainingContentStartDate")
    public void setTrainingContentStartDate(String pTrainingContentStartDate) {
        this.mTrainingContentStartDate = pTrainingContentStartDate;
    }

    @JsonGetter("VideoURL")
    @JsonWriteNullProperties
    public String getVideoURL() {
        return mVideoURL;
    }

    @JsonSetter("VideoURL")
    public void setVideoURL(String pVideoURL) {
        this.mVideoURL = pVideoURL;
    }

    @JsonGetter("Description")
    @JsonWriteNullProperties
    public String getDescription() {
        return mDescription;
    }

    @JsonSetter("Description")
    public void setDescription(String pDescription) {
        this.mDescription = pDescription;
    }

    @JsonGetter("ContentTitle")
    @JsonWriteNullProperties
    public String getContentTitle() {
        return mContentTitle;
    }

    @JsonSetter("ContentTitle")
    public void setContentTitle(String pContentTitle) {
        this.mContentTitle = pContentTitle;
    }

    /**
     * DepartmentType is a free string, unlike the enum-typed fields of TourPlanDetailsBean, so any
     * value is accepted on read.
     */
    @JsonGetter("DepartmentType")
    @JsonWriteNullProperties
    public String getDepartmentType() {
        return mDepartmentType;
    }

    @JsonSetter("DepartmentType")
    public void setDepartmentType(String pDepartmentType) {
        this.mDepartmentType = pDepartmentType;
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

    @JsonGetter("MarketCode")
    @JsonWriteNullProperties
    public String getMarketCode() {
        return mMarketCode;
    }

    @JsonSetter("MarketCode")
    public void setMarketCode(String pMarketCode) {
        this.mMarketCode = pMarketCode;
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

    @JsonGetter("MarketDivisionCode")
    @JsonWriteNullProperties
    public String getMarketDivisionCode() {
        return mMarketDivisionCode;
    }

    @JsonSetter("MarketDivisionCode")
    public void setMarketDivisionCode(String pMarketDivisionCode) {
        this.mMarketDivisionCode = pMarketDivisionCode;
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

    @JsonGetter("DepartmentName")
    @JsonWriteNullProperties
    public String getDepartmentName() {
        return mDepartmentName;
    }

    @JsonSetter("DepartmentName")
    public void setDepartmentName(String pDepartmentName) {
        this.mDepartmentName = pDepartmentName;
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

    @JsonGetter("TrainingContentId")
    @JsonWriteNullProperties
    public Long getTrainingContentId() {
        return mTrainingContentId;
    }

    @JsonSetter("TrainingContentId")
    public void setTrainingContentId(Long pTrainingContentId) {
        this.mTrainingContentId = pTrainingContentId;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing items through the result
     * changes this bean's content directly.
     */
    @JsonGetter("TrainingResources")
    @JsonWriteNullProperties
    public List<TrainingResourceBean> getTrainingResources() {
        return mTrainingResources;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show up here.
     * Passing null makes getTrainingResources return null and serialise as null.
     */
    @JsonSetter("TrainingResources")
    public void setTrainingResources(List<TrainingResourceBean> pTrainingResources) {
        this.mTrainingResources = pTrainingResources;
    }
}
