/*
 * Collects the filters and paging values for a chemist visit list query: depot, field force,
 * doctor, market, sub-market and area ids, a start and end date, a pending-only flag, and a page
 * count with records per page. Each value has an annotated getter and setter pair that fixes its
 * JSON property name in both directions. All fields are boxed or strings, so an unset filter stays
 * null, and the getter annotations ask for it to be written as null rather than left out. Callers
 * set only the filters they need.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Request object for Chemist visit list method.
 */
public class GetChemistVisitListRequest extends BaseRequest {

	/**
	 * The id filters from here on are independent; the class does not check that they agree with
	 * one another.
	 */
	private Long mDepotId;
	private Long mFieldForceId;
	/**
	 * PageCount and RecordsPerPage select one page; for example PageCount 2 with RecordsPerPage 20
	 * asks for the second block of twenty, assuming the server counts pages from 1.
	 */
	private Integer mPageCount;
	private Integer mRecordsPerPage;
	private Long mDoctorId;
	private Long mMarketId;
	private Long mSubMarketId;
	private Long mAreaId;
	/**
	 * The dates are kept as strings and sent unchanged; their format and ordering are left to the
	 * caller.
	 */
	private String mStartDate;
	private String mEndDate;
	/**
	 * Boxed, so null, true and false are three distinct states on the wire.
	 */
	private Boolean mPendingOnly;

	/**
	 * @param pContext
	 *            The application's environment.
	 */
	public GetChemistVisitListRequest(Context pContext) {
		super(pContext);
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

	@JsonGetter("PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	@JsonSetter("PageCount")
	public void setPageCount(Integer pPageCount) {
		this.mPageCount = pPageCount;
	}

	@JsonGetter("RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage() {
		return mRecordsPerPage;
	}

	@JsonSetter("RecordsPerPage")
	public void setRecordsPerPage(Integer pRecordsPerPage) {
		this.mRecordsPerPage = pRecordsPerPage;
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long pFieldForceId) {
		this.mFieldForceId = pFieldForceId;
	}

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long pDoctorId) {
		this.mDoctorId = pDoctorId;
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

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long pSubMarketId) {
		this.mSubMarketId = pSubMarketId;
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

	@JsonGetter("StartDate")
	@JsonWriteNullProperties
	public String getStartDate() {
		return mStartDate;
	}

	@JsonSetter("StartDate")
	public void setStartDate(String pStartDate) {
		this.mStartDate = pStartDate;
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

	@JsonGetter("PendingOnly")
	@JsonWriteNullProperties
	public Boolean getPendingOnly() {
		return mPendingOnly;
	}

	@JsonSetter("PendingOnly")
	public void setPendingOnly(Boolean pPendingOnly) {
		this.mPendingOnly = pPendingOnly;
	}

}
