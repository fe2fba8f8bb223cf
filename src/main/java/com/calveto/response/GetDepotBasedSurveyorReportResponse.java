/*
 * Returns a page of depot based surveyor report rows with a total row count and a total page
 * count, mapped to JSON keys by Jackson annotations. The report list starts empty and can be
 * filled one row at a time with the add method or replaced whole with the setter.
 */
package com.calveto.response;

import com.calveto.response.beans.DepotBasedSurveyorReportBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDepotBasedSurveyorReportResponse extends BaseResponse {

	/**
	 * Starts as an empty list rather than null, so the add method works on a fresh object and an
	 * unset Reports key is written as an empty array.
	 */
	private List< DepotBasedSurveyorReportBean > mReports = new ArrayList< DepotBasedSurveyorReportBean >();
	/**
	 * Boxed, so it stays null until set, and it does not follow the size of mReports.
	 */
	private Integer mTotalCount;
	private Integer mTotalPageCount;
	
	@JsonGetter("Reports")
	@JsonWriteNullProperties
	public List<DepotBasedSurveyorReportBean> getReports() {
		return mReports;
	}

	@JsonSetter("Reports")
	public void setReports(List<DepotBasedSurveyorReportBean> pReports) {
		mReports = pReports;
	}

	@JsonGetter("TotalCount")
	@JsonWriteNullProperties
	public Integer getTotalCount() {
		return mTotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer pTotalCount) {
		mTotalCount = pTotalCount;
	}
	
	@JsonGetter("TotalPageCount")
	@JsonWriteNullProperties
	public Integer getTotalPageCount() {
		return mTotalPageCount;
	}

	@JsonSetter("TotalPageCount")
	public void setTotalPageCount(Integer pTotalPageCount) {
		mTotalPageCount = pTotalPageCount;
	}

	/**
	 * Appends to whatever list is current. After setReports(null) this throws a
	 * NullPointerException, and setReports with another list discards rows added earlier. For
	 * example, two calls on a new object give a list of size 2 while TotalCount stays null.
	 */
	public void addDepotBasedSurveyorReportBean( DepotBasedSurveyorReportBean bean ){
		mReports.add( bean );
	}
	
	
}
