/*
 * Holds one report row that ties a surveyor to a depot, together with counts and names of the
 * survey sites and institutes involved. The bean only stores values: callers fill the counts and
 * name strings through the setters, and Jackson reads them back through the getters under the
 * capitalised keys. Counts start at zero and name fields start as empty text, so a row that is
 * never filled still serializes numbers and strings rather than nulls. This class has no
 * @JsonIgnoreProperties, so with Jackson's default settings an incoming key that matches no setter
 * fails deserialization.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class DepotBasedSurveyorReportBean {

	@JsonGetter("SurveyorId")
	@JsonWriteNullProperties
	public Long getSurveyorId() {
		return mSurveyorId;
	}

	@JsonSetter("SurveyorId")
	public void setSurveyorId(Long pSurveyorId) {
		mSurveyorId = pSurveyorId;
	}

	@JsonGetter("SurveyorCode")
	@JsonWriteNullProperties
	public String getSurveyorCode() {
		return mSurveyorCode;
	}

	@JsonSetter("SurveyorCode")
	public void setSurveyorCode(String pSurveyorCode) {
		mSurveyorCode = pSurveyorCode;
	}

	@JsonGetter("SurveyorName")
	@JsonWriteNullProperties
	public String getSurveyorName() {
		return mSurveyorName;
	}

	@JsonSetter("SurveyorName")
	public void setSurveyorName(String pSurveyorName) {
		mSurveyorName = pSurveyorName;
	}


	@JsonGetter("SurveyorRole")
	@JsonWriteNullProperties
	public String getSurveyorRole() {
		return mSurveyorRole;
	}

	@JsonSetter("SurveyorRole")
	public void setSurveyorRole(String pSurveyorRole) {
		mSurveyorRole = pSurveyorRole;
	}


	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long pDepotId) {
		mDepotId = pDepotId;
	}

	@JsonGetter("DepotCode")
	@JsonWriteNullProperties
	public String getDepotCode() {
		return mDepotCode;
	}

	@JsonSetter("DepotCode")
	public void setDepotCode(String pDepotCode) {
		mDepotCode = pDepotCode;
	}

	@JsonGetter("DepotName")
	@JsonWriteNullProperties
	public String getDepotName() {
		return mDepotName;
	}

	@JsonSetter("DepotName")
	public void setDepotName(String pDepotName) {
		mDepotName = pDepotName;
	}

	@JsonGetter("TotalSurveyCount")
	@JsonWriteNullProperties
	public Integer getTotalSurveyCount() {
		return mTotalSurveyCount;
	}

	/**
	 * Accepts null, which replaces the 0 default, and the getter then returns null.
	 */
	@JsonSetter("TotalSurveyCount")
	public void setTotalSurveyCount(Integer pTotalSurveyCount) {
		mTotalSurveyCount = pTotalSurveyCount;
	}

	/**
	 * Unique and total counts are kept as separate fields; nothing here derives one from the other
	 * or checks them against each other.
	 */
	@JsonGetter("UniqueSurveySiteCount")
	@JsonWriteNullProperties
	public Integer getUniqueSurveySiteCount() {
		return mUniqueSurveySiteCount;
	}

	@JsonSetter("UniqueSurveySiteCount")
	public void setUniqueSurveySiteCount(Integer pUniqueSurveySiteCount) {
		mUniqueSurveySiteCount = pUniqueSurveySiteCount;
	}

	@JsonGetter("TotalSurveySiteCount")
	@JsonWriteNullProperties
	public Integer getTotalSurveySiteCount() {
		return mTotalSurveySiteCount;
	}

	@JsonSetter("TotalSurveySiteCount")
	public void setTotalSurveySiteCount(Integer pTotalSurveySiteCount) {
		mTotalSurveySiteCount = pTotalSurveySiteCount;
	}

	/**
	 * Site names are held as one String, not as a list.
	 */
	@JsonGetter("SurveySiteNames")
	@JsonWriteNullProperties
	public String getSurveySiteNames() {
		return mSurveySiteNames;
	}

	@JsonSetter("SurveySiteNames")
	public void setSurveySiteNames(String pSurveySiteNames) {
		mSurveySiteNames = pSurveySiteNames;
	}

	@JsonGetter("UniqueInstituteCount")
	@JsonWriteNullProperties
	public Integer getUniqueInstituteCount() {
		return mUniqueInstituteCount;
	}

	@JsonSetter("UniqueInstituteCount")
	public void setUniqueInstituteCount(Integer pUniqueInstituteCount) {
		mUniqueInstituteCount = pUniqueInstituteCount;
	}

	@JsonGetter("TotalInstituteCount")
	@JsonWriteNullProperties
	public Integer getTotalInstituteCount() {
		return mTotalInstituteCount;
	}

	@JsonSetter("TotalInstituteCount")
	public void setTotalInstituteCount(Integer pTotalInstituteCount) {
		mTotalInstituteCount = pTotalInstituteCount;
	}

	@JsonGetter("InstituteNames")
	@JsonWriteNullProperties
	public String getInstituteNames() {
		return mInstituteNames;
	}

	@JsonSetter("InstituteNames")
	public void setInstituteNames(String pInstituteNames) {
		mInstituteNames = pInstituteNames;
	}

	private Long mSurveyorId;
	private String mSurveyorCode;
	private String mSurveyorName;
	private String mSurveyorRole;

	private Long mDepotId;
	private String mDepotCode;
	private String mDepotName;

	/**
	 * These defaults are applied when the object is constructed, before any setter runs, so only
	 * an explicit set call overrides them.
	 */
	private Integer mTotalSurveyCount = 0;
	private Integer mUniqueSurveySiteCount = 0;
	private Integer mTotalSurveySiteCount = 0;
	private String mSurveySiteNames = "";

	private Integer mUniqueInstituteCount = 0;
	private Integer mTotalInstituteCount = 0;
	private String mInstituteNames = "";

}
