/*
 * Holds the paging values and the market, depot and area IDs for a sub-market list query. Each
 * field is paired with accessors carrying Jackson annotations, and all fields start null. Its
 * paging key names differ from those in the sibling requests.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetSubMarketListRequest extends BaseRequest {
	/**
	 * Note the key names RecordPerPage and PageNumber, not RecordsPerPage and PageCount. Code that
	 * copies paging values from another request must map the names by hand.
	 */
	private Integer mRecordPerPage;
	private Integer mPageNumber;
	/**
	 * Market, depot and area are separate optional IDs. Nothing here checks that they belong
	 * together.
	 */
	private Long mMarketId;
	private Long mDepotId;
	private Long mAreaId;

	public GetSubMarketListRequest(Context pContext) {
		super(pContext);
	}

	@JsonSetter("RecordPerPage")
	@JsonWriteNullProperties
	public Integer getRecordPerPage() {
		return mRecordPerPage;
	}

	@JsonSetter("RecordPerPage")
	public void setRecordPerPage(Integer pRecordPerPage) {
		this.mRecordPerPage = pRecordPerPage;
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

	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}

	@JsonSetter("MarketId")
	public void setMarketId(Long pMarketId) {
		this.mMarketId = pMarketId;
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

	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}

	@JsonGetter("AreaId")
	public void setAreaId(Long pAreaId) {
		this.mAreaId = pAreaId;
	}

}
