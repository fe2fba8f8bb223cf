/*
 * Carries paging and filter values for the accompany list query: records per page, a page count,
 * an AreaMgrId and a last-sync date string. Each value is boxed or a reference, so any of them can
 * be left null, and the getters' annotations ask for nulls to be written.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Request object for accompany list method.
 */
public class GetAccompanyListRequest extends BaseRequest {
	/**
	 * RecordsPerPage and PageCount together select one page of results.
	 */
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	private Long mAreaMgrId;
	/**
	 * Kept as a plain string and sent as given; no date format is parsed or checked here.
	 */
	private String mLastSyncDate;

	/**
	 * @param pContext
	 *            The application's environment.
	 */
	public GetAccompanyListRequest(Context pContext) {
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

	@JsonGetter("AreaMgrId")
	@JsonWriteNullProperties
	public Long getAreaMgrId() {
		return mAreaMgrId;
	}

	@JsonSetter("AreaMgrId")
	public void setAreaMgrId(Long pAreaMgrId) {
		this.mAreaMgrId = pAreaMgrId;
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
