/*
 * Holds the filters of a paged doctor list query: depot, area, market and sub-market ids plus
 * paging and a sync date. Each field is exposed through annotated accessors that pair it with a
 * JSON key. Every filter is a boxed type that starts as null, so a caller can narrow by any subset
 * of ids and leave the rest unset. This class does not check that the chosen ids agree with one
 * another.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorListRequest extends BaseRequest 
{
	/**
	 * Four independent Long filters. Null in any of them means that filter was never set; a value
	 * of 0 would still be sent as 0.
	 */
	private Long mDepotId;
	private Long mAreaId;
	private Long mMarketId;
	private Long mSubMarketId;
	/**
	 * Paging values are plain Integer wrappers with no lower bound, so zero or negative numbers
	 * pass through unchanged.
	 */
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	/**
	 * Kept as a String, so the sync date is sent exactly as the caller wrote it.
	 */
	private String mLastSyncDate;
	
	
	public GetDoctorListRequest(Context context)
	{
		super(context);
	}

	/**
	 * @return the subMarketId
	 */
	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	/**
	 * @param pSubMarketId the subMarketId to set
	 */
	@JsonSetter
	public void setSubMarketId(Long pSubMarketId) {
		this.mSubMarketId = pSubMarketId;
	}

	/**
	 * @return the marketId
	 */
	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}

	/**
	 * @param pMarketId the marketId to set
	 */
	@JsonSetter("MarketId")
	public void setMarketId(Long pMarketId) {
		this.mMarketId = pMarketId;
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

	@JsonGetter("PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount()
	{
		return mPageCount;
	}

	@JsonSetter("PageCount")
	public void setPageCount(Integer pPageCount)
	{
		this.mPageCount = pPageCount;
	}
	
	@JsonGetter("LastSyncDate")
	@JsonWriteNullProperties
	public String getLastSyncDate()
	{
		return mLastSyncDate;
	}

	@JsonSetter("LastSyncDate")
	public void setLastSyncDate(String pLastSyncDate)
	{
		this.mLastSyncDate = pLastSyncDate;
	}
}
