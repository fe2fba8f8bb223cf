/*
 * Holds paging and last-sync values for a sample product list. The field set and JSON keys are the
 * same as in the promotional product request, and each field is exposed through an annotated
 * getter and setter pair.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetSampleProductListRequest extends BaseRequest {

	public GetSampleProductListRequest(Context pContext) {
		super(pContext);
	}

	private Integer mPageCount;
	private Integer mRecordsPerPage;
	/**
	 * Kept as a raw string. Whatever text is set, or null, is what the getter returns.
	 */
	private String mLastSyncDate;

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

	@JsonGetter("LastSyncDate")
	@JsonWriteNullProperties
	public String getLastSyncDate() {
		return mLastSyncDate;
	}

	@JsonSetter("LastSyncDate")
	public void setLastSyncDate(String pLastSyncDate) {
		this.mLastSyncDate = pLastSyncDate;
	}
}
