/*
 * Holds paging and two flag values for a prescription list call, serialized by Jackson 1.x under
 * the names in the getter annotations.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetTodaysPrescriptionListRequest extends BaseRequest {
	
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	private Boolean mMPOOnly;
	private Boolean mPendingOnly;

	public GetTodaysPrescriptionListRequest(Context context) {
		super(context);
		// Both flags start false, so a request sent without calling these setters carries false
		// rather than null for MPOOnly and PendingOnly.
		this.mMPOOnly = false;
		this.mPendingOnly = false;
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

	@JsonSetter("MPOOnly")
	public void setMPOOnly(Boolean mMPOOnly) {
		this.mMPOOnly = mMPOOnly;
	}

	@JsonGetter("MPOOnly")
	@JsonWriteNullProperties	
	public boolean getMPOOnly() {
		// Returns a primitive and folds null into false: after setMPOOnly(null) this sends false,
		// while setPendingOnly(null) makes PendingOnly go out as null.
		return mMPOOnly != null && mMPOOnly;
	}

	@JsonGetter("PendingOnly")
	@JsonWriteNullProperties
	public Boolean getPendingOnly() {
		return mPendingOnly;
	}

	@JsonSetter("PendingOnly")
	public void setPendingOnly(Boolean pPendingOnly) {
		this.mPendingOnly = pPendingOnly;
	}

}
