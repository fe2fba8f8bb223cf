/*
 * Holds the parameters of a paged competitor-product query, and Jackson turns them into a JSON
 * object. Each private field has a getter and setter pair whose annotations bind it to a
 * capitalized key such as CompetitorId. All four fields are boxed types that start as null, so any
 * setter the caller skips leaves that key null in the request.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetCompetitorProductsRequest extends BaseRequest
{
	private Long mCompetitorId;
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	/**
	 * Kept as plain text, so no date format is checked here. The caller must supply text the
	 * receiving side can parse.
	 */
	private String mLastSyncDate;
	
	
	/**
	 * Sets no field of its own. The Context goes only to BaseRequest, so every filter below stays
	 * null until its setter runs.
	 */
	public GetCompetitorProductsRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("CompetitorId")
	@JsonWriteNullProperties
	public Long getCompetitorId()
	{
		return mCompetitorId;
	}

	@JsonSetter("CompetitorId")
	public void setCompetitorId(Long pCompetitorId)
	{
		this.mCompetitorId = pCompetitorId;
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
