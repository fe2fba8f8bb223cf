/*
 * Bundles the filters for a chemist order list query: area, market, sub-market, depot and chemist
 * ids, start and end dates as strings, MPOOnly and IsApproved flags, and a TotalRecord count.
 * Every field is boxed, so any filter can be left null, and each getter's annotation asks for that
 * null to be written. The class-level ignoreUnknown setting lets Jackson read JSON into this type
 * without failing when it holds properties that have no matching setter.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Request object for Chemist Order list method.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetChemistOrderListRequest extends BaseRequest {

	private Long mAreaId;
	private Long mChemistId;
	private Long mDepotId;
	/**
	 * Both dates are plain strings; nothing parses them or checks that the start comes before the
	 * end, so an inverted range is sent unchanged.
	 */
	private String mEndDate;
	/**
	 * Boolean rather than boolean gives three states: true, false, and null when never set. The
	 * same holds for mIsApproved.
	 */
	private Boolean mMPOOnly;
	/**
	 * Sent like any other property; nothing in this class computes it.
	 */
	private Integer mTotalRecord;
	private String mStartDate;
	private Boolean mIsApproved;
	private Long mSubMarketId;
	private Long mMarketId;

	/**
	 * @param pContext
	 *            The application's environment.
	 */
	public GetChemistOrderListRequest(Context pContext) {
		super(pContext);
	}

	@JsonGetter("MPOOnly")
	@JsonWriteNullProperties
	public Boolean getMPOOnly() {
		return mMPOOnly;
	}

	@JsonSetter("MPOOnly")
	public void setMPOOnly(Boolean pMPOOnly) {
		this.mMPOOnly = pMPOOnly;
	}

	@JsonGetter("TotalRecord")
	@JsonWriteNullProperties
	public Integer getTotalRecord() {
		return mTotalRecord;
	}

	@JsonSetter("TotalRecord")
	public void setTotalRecord(Integer pTotalRecord) {
		this.mTotalRecord = pTotalRecord;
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

	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}

	@JsonSetter("MarketId")
	public void setMarketId(Long pMarketId) {
		this.mMarketId = pMarketId;
	}

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long pChemistId) {
		this.mChemistId = pChemistId;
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

	@JsonGetter("EndDate")
	@JsonWriteNullProperties
	public String getEndDate() {
		return mEndDate;
	}

	@JsonSetter("EndDate")
	public void setEndDate(String pEndDate) {
		this.mEndDate = pEndDate;
	}

	@JsonGetter("StartDate")
	@JsonWriteNullProperties
	public String getStartDate() {
		return mStartDate;
	}

	@JsonSetter("StartDate")
	public void setStartDate(String pStartDate) {
		this.mStartDate = pStartDate;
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

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return this.mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long pSubMarketId) {
		this.mSubMarketId = pSubMarketId;
	}
}
