/*
 * Carries paging and incremental-sync values for a product list query. Each value sits behind a
 * getter and setter pair whose JSON key comes from the Jackson annotations rather than the Java
 * names. All three fields start null, and the setters store what they get without checks.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetProductListRequest extends BaseRequest {
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	/**
	 * Held as text rather than a date type, so the string goes out exactly as it was set,
	 * including null.
	 */
	private String mLastSyncDate;

	public GetProductListRequest(Context pContext) {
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
