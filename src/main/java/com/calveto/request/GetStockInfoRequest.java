/*
 * Carries the product, depot and paging values for a stock query. Each value is bound to a
 * PascalCase JSON key through getter and setter annotations, and every field starts null.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetStockInfoRequest extends BaseRequest {
	/**
	 * Product and depot are independent boxed IDs. Either can be left null.
	 */
	private Long mProductId;
	private Long mDepotId;
	private Integer mPageCount;
	private Integer mRecordsPerPage;

	public GetStockInfoRequest(Context pContext) {
		super(pContext);
	}

	@JsonProperty("PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	@JsonSetter("PageCount")
	public void setPageCount(Integer pPageCount) {
		mPageCount = pPageCount;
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

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter("ProductId")
	public void setProductId(Long pProductId) {
		this.mProductId = pProductId;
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
