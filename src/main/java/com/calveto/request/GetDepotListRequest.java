/*
 * Holds the paging and sync parameters for a depot list query, mapping each boxed field to a
 * capitalized JSON key through annotated accessors. All three values default to null until their
 * setters are called, and none of them is validated by this class.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDepotListRequest extends BaseRequest
{
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	/**
	 * Date text kept verbatim, so its format is whatever the caller supplies.
	 */
	private String mLastSyncDate;
	
	public GetDepotListRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage()
	{
		return mRecordsPerPage;
	}

	@JsonSetter("RecordPerPage")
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
