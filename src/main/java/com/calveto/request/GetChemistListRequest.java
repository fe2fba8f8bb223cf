/*
 * Carries paging values and a last-sync date for the chemist list query. Each field is exposed
 * under a fixed JSON property name through annotated accessors, and unset fields are meant to be
 * written as null rather than omitted.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Request object for Chemist list method.
 */
public class GetChemistListRequest extends BaseRequest {

	/**
	 * A page is chosen by RecordsPerPage together with PageCount; neither value is range-checked,
	 * so zero or negative numbers pass through unchanged.
	 */
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	/**
	 * A raw string sent as given; no date parsing happens here.
	 */
	private String mLastSyncDate;

	/**
	 * @param pContext
	 *            The application's environment.
	 */
	public GetChemistListRequest(Context pContext) {
		super(pContext);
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

	@JsonGetter("PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	@JsonSetter("PageCount")
	public void setPageCount(Integer pPageCount) {
		this.mPageCount = pPageCount;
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
