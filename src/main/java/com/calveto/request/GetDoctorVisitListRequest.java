/*
 * Holds the filters of a paged doctor visit list query: depot, field force, doctor, market,
 * sub-market and area ids, a start/end date range, paging values and a pending flag. Each field is
 * bound to a capitalized JSON key through annotated accessors. Every field starts as null, so the
 * caller fills only the filters it needs. No value is checked against the others, including the
 * start and end dates.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorVisitListRequest extends BaseRequest
{
	/**
	 * Six independent id filters, each a boxed Long. Null marks an unset filter, and nothing here
	 * stops conflicting ids being combined.
	 */
	private Long mDepotId;
	private Long mFieldForceId;
	private Long mDoctorId;
	private Long mMarketId;
	private Long mSubMarketId;
	private Long mAreaId;
	/**
	 * Both dates are plain text, so order and format are not checked. An end date earlier than the
	 * start date passes through unchanged.
	 */
	private String mStartDate;
	private String mEndDate;
	/**
	 * Paging pair with no bounds check. Values such as 0 or -1 are stored and sent as given.
	 */
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	/**
	 * A Boolean wrapper, so it has three states: null when never set, true or false otherwise.
	 * Unboxing it while null would throw a NullPointerException.
	 */
	private Boolean mPendingOnly;
	
	public GetDoctorVisitListRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId()
	{
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long pDepotId)
	{
		this.mDepotId = pDepotId;
	}

	@JsonGetter("PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	@JsonSetter("PageCount")
	public void setPageCount(Integer pPageCount)
	{
		this.mPageCount = pPageCount;
	}

	@JsonGetter("RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage()
	{
		return mRecordsPerPage;
	}

	@JsonSetter("RecordsPerPage")
	public void setRecordsPerPage(Integer pRecordsPerPage)
	{
		this.mRecordsPerPage = pRecordsPerPage;
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId()
	{
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long pFieldForceId)
	{
		this.mFieldForceId = pFieldForceId;
	}

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId()
	{
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long pDoctorId)
	{
		this.mDoctorId = pDoctorId;
	}

	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId()
	{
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
	public Long getAreaId()
	{
		return mAreaId;
	}

	@JsonSetter("AreaId")
	public void setAreaId(Long pAreaId)
	{
		this.mAreaId = pAreaId;
	}

	@JsonGetter("StartDate")
	@JsonWriteNullProperties
	public String getStartDate()
	{
		return mStartDate;
	}

	@JsonSetter("StartDate")
	public void setStartDate(String pStartDate)
	{
		this.mStartDate = pStartDate;
	}
	
	@JsonGetter("EndDate")
	@JsonWriteNullProperties
	public String getEndDate()
	{
		return mEndDate;
	}

	@JsonSetter("EndDate")
	public void setEndDate(String pEndDate)
	{
		this.mEndDate = pEndDate;
	}

	@JsonGetter("PendingOnly")
	@JsonWriteNullProperties
	public Boolean getPendingOnly()
	{
		return mPendingOnly;
	}

	@JsonSetter("PendingOnly")
	public void setPendingOnly(Boolean pPendingOnly)
	{
		this.mPendingOnly = pPendingOnly;
	}
}
