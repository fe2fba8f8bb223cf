/*
 * Requests sample stock, optionally narrowed to one product, and paged. Each field maps to a JSON
 * key through annotated accessors, and all three start null.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetSampleStockListRequest extends BaseRequest {

	public GetSampleStockListRequest(Context pContext) {
		super(pContext);
	}

	/**
	 * Null when no product has been set. This class gives no meaning to null; it only stores it.
	 */
	private Long mProductId;
	private Integer mPageCount;
	private Integer mRecordsPerPage;

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter("ProductId")
	public void setProductId(Long pProductId) {
		this.mProductId = pProductId;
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
