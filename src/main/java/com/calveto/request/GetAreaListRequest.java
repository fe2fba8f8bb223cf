/*
 * Holds the paging values and the depot id for an area list query, each mapped to a fixed JSON
 * property through annotated accessors and left null until set.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Request object for Get Area List method.
 */
public class GetAreaListRequest extends BaseRequest {
	/**
	 * The JSON names here are PageNumber and RecordPerPage, not the RecordsPerPage and PageCount
	 * used by other list requests in this package, so the annotation strings must stay as written.
	 */
	private Integer mPageNumber;
	private Integer mRecordPerPage;
	private Long mDepotId;

	/**
	 * @param pContext
	 *            The application's environment.
	 */
	public GetAreaListRequest(Context pContext) {
		super(pContext);
	}

	@JsonGetter("PageNumber")
	@JsonWriteNullProperties
	public Integer getPageNumber() {
		return mPageNumber;
	}

	@JsonSetter("PageNumber")
	public void setPageNumber(Integer pPageNumber) {
		this.mPageNumber = pPageNumber;
	}

	@JsonGetter("RecordPerPage")
	@JsonWriteNullProperties
	public Integer getRecordPerPage() {
		return mRecordPerPage;
	}

	@JsonSetter("RecordPerPage")
	public void setRecordPerPage(Integer pRecordPerPage) {
		this.mRecordPerPage = pRecordPerPage;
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

}
