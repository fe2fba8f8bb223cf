/*
 * Carries the filters for a survey site list: depot, site code, active flag and paging. Each
 * filter is exposed through annotated accessors bound to JSON keys, and unknown keys are skipped
 * on reading.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSurveySiteListRequest extends BaseRequest {
	private Long mDepotId;
	/**
	 * Stored exactly as given. Empty and null strings are kept as they are.
	 */
	private String mSurveySiteCode;
	/**
	 * A boxed Boolean has three states: true, false, or null when it was never set.
	 */
	private Boolean mIsActive;
	/**
	 * Paging values are stored without range checks.
	 */
	private Integer mPageCount;
	private Integer mRecordsPerPage;

	public GetSurveySiteListRequest(Context pContext) {
		super(pContext);
	}

	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long pDepotId) {
		this.mDepotId = pDepotId;
	}

	@JsonGetter("SurveySiteCode")
	@JsonWriteNullProperties
	public String getSurveySiteCode() {
		return mSurveySiteCode;
	}

	@JsonSetter("SurveySiteCode")
	public void setSurveySiteCode(String pSurveySiteCode) {
		this.mSurveySiteCode = pSurveySiteCode;
	}

	@JsonGetter("IsActive")
	@JsonWriteNullProperties
	public Boolean getIsActive() {
		return mIsActive;
	}

	@JsonSetter("IsActive")
	public void setIsActive(Boolean pIsActive) {
		this.mIsActive = pIsActive;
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

	@JsonGetter("RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage() {
		return mRecordsPerPage;
	}

	@JsonSetter("RecordsPerPage")
	public void setRecordsPerPage(Integer pRecordsPerPage) {
		this.mRecordsPerPage = pRecordsPerPage;
	}

}
