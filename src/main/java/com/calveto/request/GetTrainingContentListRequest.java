/*
 * Carries the paging and organisational filters for a training content list call as a Jackson 1.x
 * bean. The caller builds it with a Context for BaseRequest, sets the filters it needs, and the
 * annotated getters supply the JSON names. Every getter is marked JsonWriteNullProperties, so
 * filters left unset are meant to appear as null.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetTrainingContentListRequest extends BaseRequest {
	
	/**
	 * DepartmentType and Category are free strings; no allowed values are checked here.
	 */
	private String mDepartmentType;
	private Long mMarketId;
	private Long mAreaId;
	private Long mDepotId;
	/**
	 * Each id is a Long that stays null unless set, so a request can narrow by any mix of market,
	 * area, depot, division and department.
	 */
	private Long mMarketDivisionId;
	private Long mDepartmentId;
	/**
	 * PageCount and RecordsPerPage are not range checked, so zero, negative or null values pass
	 * through unchanged.
	 */
	private Integer mPageCount;
	private Integer mRecordsPerPage;
	private String mCategory;

	public GetTrainingContentListRequest(Context context) {
		super(context);
	}

	@JsonGetter("DepartmentType")
	@JsonWriteNullProperties
	public String getDepartmentType() {
		return mDepartmentType;
	}

	@JsonSetter("DepartmentType")
	public void setDepartmentType(String pDepartmentType) {
		this.mDepartmentType = pDepartmentType;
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

	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}

	@JsonSetter("AreaId")
	public void setAreaId(Long pAreaId) {
		this.mAreaId = pAreaId;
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

	@JsonGetter("MarketDivisionId")
	@JsonWriteNullProperties
	public Long getMarketDivisionId() {
		return mMarketDivisionId;
	}

	@JsonSetter("MarketDivisionId")
	public void setMarketDivisionId(Long pMarketDivisionId) {
		this.mMarketDivisionId = pMarketDivisionId;
	}

	@JsonGetter("DepartmentId")
	@JsonWriteNullProperties
	public Long getDepartmentId() {
		return mDepartmentId;
	}

	@JsonSetter("DepartmentId")
	public void setDepartmentId(Long pDepartmentId) {
		this.mDepartmentId = pDepartmentId;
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

	@JsonGetter("Category")
	@JsonWriteNullProperties
	public String getCategory() {
		return mCategory;
	}

	@JsonSetter("Category")
	public void setCategory(String mCategory) {
		this.mCategory = mCategory;
	}
	
}
