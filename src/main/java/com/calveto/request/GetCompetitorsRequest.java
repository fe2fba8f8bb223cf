/*
 * Holds the paging and sync parameters for a competitor list query, with each field bound to a
 * capitalized JSON key through its getter and setter pair. The fields are boxed and begin as null,
 * so whatever the caller never sets is sent as null.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetCompetitorsRequest extends BaseRequest
{
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	/**
	 * A String rather than a date type, so this class accepts any text unchanged and leaves format
	 * checks to whoever reads the request.
	 */
	private String mLastSyncDate;
	
	public GetCompetitorsRequest(Context context)
	{
		super(context);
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
