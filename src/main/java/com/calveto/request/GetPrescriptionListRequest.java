/*
 * Holds the filters and paging values for a prescription list query. Each private field has a
 * getter and setter pair, and Jackson annotations bind each pair to a PascalCase JSON key such as
 * FieldForceId or EndDate. The constructor only hands the Android Context to BaseRequest. Every
 * field starts null and stays null until its setter is called, so a caller fills in only the
 * filters it needs.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetPrescriptionListRequest extends BaseRequest {
	private Long mFieldForceId;
	private Integer mRecordsPerPage;
	/**
	 * Paired with mRecordsPerPage for paging. Neither value is range-checked here, so zero, a
	 * negative number or null passes through as given.
	 */
	private Integer mPageCount;
	private Long mDoctorId;
	/**
	 * Start and end dates are plain strings with no format or ordering check, so an end before the
	 * start is kept as set.
	 */
	private String mStartDate;
	private String mEndDate;

	public GetPrescriptionListRequest(Context pContext) {
		super(pContext);
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long pFieldForceId) {
		this.mFieldForceId = pFieldForceId;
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

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long pDoctorId) {
		this.mDoctorId = pDoctorId;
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
}
