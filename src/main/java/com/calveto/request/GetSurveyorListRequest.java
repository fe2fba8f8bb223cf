/*
 * Holds only paging values for a surveyor list. Each value is bound to a JSON key through
 * annotated accessors, and unknown keys are ignored on reading.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSurveyorListRequest extends BaseRequest {
	private Integer mPageCount;
	private Integer mRecordsPerPage;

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
	 * Only passes the Context to BaseRequest, so both paging fields start null until their setters
	 * are called.
	 */
	public GetSurveyorListRequest(Context pContext) {
		super(pContext);
	}

}
