/*
 * Carries the filter and paging values for a team order list call as a mutable bean that Jackson
 * 1.x turns into JSON through the annotated getters, each bound to a fixed property name. Callers
 * build it with a Context, which goes straight to BaseRequest, then set only the filters they
 * need. Every field is a boxed type left null until set, and every getter carries
 * JsonWriteNullProperties, so unset filters are meant to be sent as explicit nulls rather than
 * left out.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetTeamOrderListRequest extends BaseRequest {

	private Boolean mPendingOnly;
	/**
	 * TotalRecord is settable and sent like any filter; nothing here derives it from the page
	 * values.
	 */
	private Integer mTotalRecord;
	/**
	 * Paging here uses the names PageNumber and RecordPerPage, while the other list requests in
	 * this package use PageCount and RecordsPerPage; each JSON name must stay as the annotation
	 * states.
	 */
	private Integer mPageNumber;
	private Integer mRecordPerPage;
	private Long mAreaId;
	private Long mSubMarketId;
	private Long mMarketId;
	private Long mChemistId;
	private Long mFieldForceId;
	private Long mDepotId;
	/**
	 * Both dates pass through as plain strings, with no format checked or applied here.
	 */
	private String mEndDate;
	private String mStartDate;
	private Boolean mIsApproved;
	private Boolean mMPOOnly;


	public GetTeamOrderListRequest(Context context) {
		super(context);
	}

	@JsonSetter("PendingOnly")
	public void setPendingOnly(Boolean pPendingOnly) {
		this.mPendingOnly = pPendingOnly;
	}

	@JsonGetter("PendingOnly")
	@JsonWriteNullProperties
	public Boolean getPendingOnly() {
		return mPendingOnly;
	}

	@JsonGetter("MPOOnly")
	@JsonWriteNullProperties
	public Boolean getMPOOnly() {
		return mMPOOnly;
	}

	@JsonSetter("MPOOnly")
	public void setMPOOnly(Boolean mMPOOnly) {
		// The parameter shadows the field, so the this qualifier is what reaches the field;
		// without it the parameter would be assigned to itself and the field would stay null.
		this.mMPOOnly = mMPOOnly;
	}

	@JsonGetter("PageNumber")
	@JsonWriteNullProperties
	public Integer getPageNumber() {
		return mPageNumber;
	}

	@JsonSetter("PageNumber")
	public void setPageNumber(Integer mPageNumber) {
		this.mPageNumber = mPageNumber;
	}

	@JsonGetter("TotalRecord")
	@JsonWriteNullProperties
	public Integer getTotalRecord() {
		return mTotalRecord;
	}

	@JsonSetter("TotalRecord")
	public void setTotalRecord(Integer mTotalRecord) {
		this.mTotalRecord = mTotalRecord;
	}

	@JsonGetter("RecordPerPage")
	@JsonWriteNullProperties
	public Integer getRecordPerPage() {
		return mRecordPerPage;
	}

	@JsonSetter("RecordPerPage")
	public void setRecordPerPage(Integer mRecordPerPage) {
		this.mRecordPerPage = mRecordPerPage;
	}

	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}

	@JsonSetter("AreaId")
	public void setAreaId(Long mAreaId) {
		this.mAreaId = mAreaId;
	}

	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}

	@JsonSetter("MarketId")
	public void setMarketId(Long mMarketId) {
		this.mMarketId = mMarketId;
	}

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long mChemistId) {
		this.mChemistId = mChemistId;
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mFieldForceId) {
		this.mFieldForceId = mFieldForceId;
	}

	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long mDepotId) {
		this.mDepotId = mDepotId;
	}

	@JsonGetter("EndDate")
	@JsonWriteNullProperties
	public String getEndDate() {
		return mEndDate;
	}

	@JsonSetter("EndDate")
	public void setEndDate(String mEndDate) {
		this.mEndDate = mEndDate;
	}

	@JsonGetter("StartDate")
	@JsonWriteNullProperties	
	public String getStartDate() {
		return mStartDate;
	}

	@JsonSetter("StartDate")
	public void setStartDate(String mStartDate) {
		this.mStartDate = mStartDate;
	}

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties	
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean mIsApproved) {
		this.mIsApproved = mIsApproved;
	}

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long mSubMarketId) {
		this.mSubMarketId = mSubMarketId;
	}

}
