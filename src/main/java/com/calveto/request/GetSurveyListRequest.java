/*
 * Carries a surveyor ID, a date range and paging for a survey list query. Each value is bound to
 * its JSON key through annotated getter and setter pairs, and unknown keys are ignored when the
 * object is read.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSurveyListRequest extends BaseRequest {
	/**
	 * Boxed, so a surveyor that has not been set stays null rather than 0.
	 */
	private Long mSurveyorId;
	/**
	 * Both dates are unchecked strings, and their order is not enforced.
	 */
	private String mStartDate;
	private String mEndDate;
	/**
	 * No bound is applied to either paging value.
	 */
	private Integer mPageCount;
	private Integer mRecordsPerPage;

	@JsonGetter("SurveyorId")
	@JsonWriteNullProperties
	public Long getSurveyorId() {
		return mSurveyorId;
	}

	@JsonSetter("SurveyorId")
	public void setSurveyorId(Long pSurveyorId) {
		this.mSurveyorId = pSurveyorId;
	}

	@JsonGetter("StartDate")
	@JsonWriteNullProperties
	public String getStartDate() {
		return mStartDate;
	}

	@JsonSetter("StartDate")
	public void setStartDate(String pStartDate) {
		this.mStartDate = pStartDate;
	}

	@JsonGetter("EndDate")
	@JsonWriteNullProperties
	public String getEndDate() {
		return mEndDate;
	}

	@JsonSetter("EndDate")
	public void setEndDate(String pEndDate) {
		this.mEndDate = pEndDate;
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

	/**
	 * Placed last, but it only passes the Context to BaseRequest, so all five fields start null.
	 */
	public GetSurveyListRequest(Context pContext) {
		super(pContext);
	}

}
