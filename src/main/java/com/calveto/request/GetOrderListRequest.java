/*
 * Filter set for an order list query: paging values, three Boolean switches, ids for area, market,
 * sub-market, chemist, field force and depot, and a start/end date range. Every field is a boxed
 * type or String with no default, so a filter that is never set stays null. Each pair of annotated
 * accessors maps one field to one JSON key. Jackson uses the getters when writing the request and
 * the setters when reading one.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetOrderListRequest extends BaseRequest {
    /**
     * Three independent flags; nothing here stops more than one of them from being true at once.
     */
    private Boolean mPendingOnly, mMPOOnly, mIsApproved;
	private Integer mPageNumber;
	/**
	 * The keys are TotalRecord and RecordPerPage, singular, which differ from the RecordsPerPage
	 * key used by other requests in this package, so code copied between request classes must keep
	 * each class's own key spelling.
	 */
	private Integer mTotalRecord, mRecordPerPage;
    /**
     * Ids are Long so each filter can be left null when it is not in use.
     */
    private Long mAreaId, mMarketId, mChemistId;
    private Long mFieldForceId, mDepotId, mSubMarketId;
    private String mEndDate, mStartDate;


    public GetOrderListRequest(Context pContext) {
		super(pContext);
	}

    /**
     * The parameter shares the field's name, so the this. prefix is what makes the assignment
     * reach the field; without it the parameter would be assigned to itself and the field would
     * stay null.
     */
    @JsonSetter("PendingOnly")
    public void setPendingOnly(Boolean mPendingOnly) {this.mPendingOnly = mPendingOnly;}
    @JsonGetter("PendingOnly")
    @JsonWriteNullProperties
    public Boolean getPendingOnly() {return mPendingOnly;}

    @JsonGetter("MPOOnly")
    @JsonWriteNullProperties
    public Boolean getMPOOnly() {return mMPOOnly;}
    @JsonSetter("MPOOnly")
    public void setMPOOnly(Boolean pMPOOnly) {mMPOOnly = pMPOOnly;}


    /**
     * No page numbering base is set here; the value is passed on exactly as given.
     */
    @JsonGetter("PageNumber")
    @JsonWriteNullProperties
    public Integer getPageNumber() {return mPageNumber;}
    @JsonSetter("PageNumber")
    public void setPageNumber(Integer pPageNumber) {mPageNumber = pPageNumber;}

    @JsonGetter("TotalRecord")
    @JsonWriteNullProperties
    public Integer getTotalRecord() {return mTotalRecord;}
    @JsonSetter("TotalRecord")
    public void setTotalRecord(Integer pTotalRecord) {mTotalRecord = pTotalRecord;}

    @JsonGetter("RecordPerPage")
    @JsonWriteNullProperties
    public Integer getRecordPerPage() {return mRecordPerPage;}
    @JsonSetter("RecordPerPage")
    public void setRecordPerPage(Integer pRecordPerPage) {mRecordPerPage = pRecordPerPage;}

    @JsonGetter("AreaId")
    @JsonWriteNullProperties
    public Long getAreaId() {
        return mAreaId;
    }

    @JsonSetter("AreaId")
    public void setAreaId(Long pAreaId) {
        mAreaId = pAreaId;
    }

    @JsonGetter("MarketId")
    @JsonWriteNullProperties
    public Long getMarketId() {
        return mMarketId;
    }

    @JsonSetter("MarketId")
    public void setMarketId(Long pMarketId) {
        mMarketId = pMarketId;
    }

    @JsonGetter("ChemistId")
    @JsonWriteNullProperties
    public Long getChemistId() {
        return mChemistId;
    }

    @JsonSetter("ChemistId")
    public void setChemistId(Long pChemistId) {
        mChemistId = pChemistId;
    }


    @JsonGetter("FieldForceId")
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }

    @JsonSetter("FieldForceId")
    public void setFieldForceId(Long pFieldForceId) {
        mFieldForceId = pFieldForceId;
    }

    @JsonGetter("DepotId")
    @JsonWriteNullProperties
    public Long getDepotId() {
        return mDepotId;
    }

    @JsonSetter("DepotId")
    public void setDepotId(Long pDepotId) {
        mDepotId = pDepotId;
    }

    @JsonGetter("EndDate")
    @JsonWriteNullProperties
    public String getEndDate() {
        return mEndDate;
    }

    @JsonSetter("EndDate")
    public void setEndDate(String pEndDate) {
        mEndDate = pEndDate;
    }


    @JsonGetter("StartDate")
    @JsonWriteNullProperties
    public String getStartDate() {
        return mStartDate;
    }

    @JsonSetter("StartDate")
    public void setStartDate(String pStartDate) {
        mStartDate = pStartDate;
    }

    @JsonGetter("IsApproved")
    @JsonWriteNullProperties
    public Boolean getIsApproved() {
         return mIsApproved;
    }

    @JsonSetter("IsApproved")
    public void setIsApproved(Boolean pIsApproved){
        mIsApproved = pIsApproved;
    }

    @JsonGetter("SubMarketId")
    @JsonWriteNullProperties
    public Long getSubMarketId() {return mSubMarketId;}

    @JsonSetter("SubMarketId")
    public void setSubMarketId(Long pSubMarketId) {mSubMarketId = pSubMarketId;}
}
