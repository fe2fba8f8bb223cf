/*
 * Holds paging and last-sync values for a promotional product list. It has the same three JSON
 * keys as the product and sample product list requests, each reached through a getter and setter
 * pair.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetPromotionalProductListRequest extends BaseRequest {

	public GetPromotionalProductListRequest(Context pContext) {
		super(pContext);
	}

	/**
	 * These fields are declared after the constructor. Declaration order does not affect the JSON
	 * keys, which come from the annotations.
	 */
	private Integer mPageCount;
	private Integer mRecordsPerPage;
	/**
	 * Free-form text. No date parsing happens here.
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
