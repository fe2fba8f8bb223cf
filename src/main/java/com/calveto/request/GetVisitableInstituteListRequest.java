/*
 * Carries search, status, paging and organisational filters for an institute list call as a
 * Jackson 1.x bean. The Context goes to BaseRequest in the constructor, and every other value is
 * set by the caller afterwards. Each getter binds its field to a fixed JSON name and carries
 * JsonWriteNullProperties, and since no field has a default, each filter not set is meant to be
 * sent as null.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetVisitableInstituteListRequest extends BaseRequest {
	
	/**
	 * Active and Approved are boxed, so each can be sent as true, false or null instead of only
	 * the two primitive values.
	 */
	private Boolean mActive;
	private Boolean mApproved;
	/**
	 * SearchKey is passed as given with no trimming; an empty string and null are each sent as
	 * they are.
	 */
	private String mSearchKey;
	/**
	 * Paging values are sent unchecked, so zero, negative or null numbers go out as set.
	 */
	private Integer mPageCount;
	private Integer mRecordsPerPage;
	private String mDepartmentType;
	/**
	 * The id filters are independent Longs; the class requires none of them and does not check
	 * that they agree with one another.
	 */
	private Long mAreaId;
	private Long mMarketId;
	private Long mDepotId;
	private Long mMarketDivisionId;
	private Long mDepartmentId;

	public GetVisitableInstituteListRequest(Context context) {
		super(context);
	}

	@JsonGetter("Active")
	@JsonWriteNullProperties	
	public Boolean getActive() {
		return mActive;
	}

	@JsonSetter("Active")
	public void setActive(Boolean pActive) {
		this.mActive = pActive;
	}

	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public Boolean getApproved() {
		return mApproved;
	}

	@JsonSetter("Approved")
	public void setApproved(Boolean pApproved) {
		this.mApproved = pApproved;
	}

	@JsonGetter("SearchKey")
	@JsonWriteNullProperties
	public String getSearchKey() {
		return mSearchKey;
	}

	@JsonSetter("SearchKey")
	public void setSearchKey(String pSearchKey) {
		this.mSearchKey = pSearchKey;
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

	@JsonGetter("DepartmentType")
	@JsonWriteNullProperties
	public String getDepartmentType() {
		return mDepartmentType;
	}

	@JsonSetter("DepartmentType")
	public void setDepartmentType(String pDepartmentType) {
		this.mDepartmentType = pDepartmentType;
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

}
