/*
 * Holds the filters of a paged surveyor report query: a start and end date, four id lists, a
 * search text and paging values. Each field is bound to a capitalized JSON key through its getter
 * and setter pair. The class-level annotation lets Jackson read a JSON object with extra keys into
 * this type without failing. Every field starts as null, so a filter that is never set is sent as
 * null, which is distinct from an empty list.
 */
package com.calveto.request;

import android.content.Context;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * With ignoreUnknown set, keys that match no setter are skipped while reading JSON, rather than
 * raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class GetDepotBasedSurveyorReportRequest extends BaseRequest
{
	private String mStartDate;
	private String mEndDate;
	/**
	 * Each id list is stored as the reference the caller passes in. Changing that list after the
	 * setter call changes what is later written out.
	 */
	private List<Long> mSurveyorIdList;
	private List<Long> mDepotIdList;
	private List<Long> mSurveySiteIdList;
	private List<Long> mInstituteIdList;
	/**
	 * Free text with no trimming or length check here, so an empty string and null remain
	 * different values in the request.
	 */
	private String mSearchKey;
	private Integer mPageCount;
	private Integer mRecordsPerPage;
	
	public GetDepotBasedSurveyorReportRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("StartDate")
	@JsonWriteNullProperties
	public String getStartDate()
	{
		return mStartDate;
	}

	@JsonSetter("StartDate")
	public void setStartDate(String pStartDate)
	{
		this.mStartDate = pStartDate;
	}

	@JsonGetter("EndDate")
	@JsonWriteNullProperties
	public String getEndDate()
	{
		return mEndDate;
	}

	@JsonSetter("EndDate")
	public void setEndDate(String pEndDate)
	{
		this.mEndDate = pEndDate;
	}

	@JsonGetter("SurveyorIdList")
	@JsonWriteNullProperties
	public List<Long> getSurveyorIdList()
	{
		return mSurveyorIdList;
	}

	@JsonSetter("SurveyorIdList")
	public void setSurveyorIdList(List<Long> pSurveyorIdList)
	{
		// Assigns the given list directly, with no copy and no null check. Passing null clears the
		// filter.
		this.mSurveyorIdList = pSurveyorIdList;
	}
	
	@JsonGetter("DepotIdList")
	@JsonWriteNullProperties
	public List<Long> getDepotIdList()
	{
		return mDepotIdList;
	}

	@JsonSetter("DepotIdList")
	public void setDepotIdList(List<Long> pDepotIdList)
	{
		this.mDepotIdList = pDepotIdList;
	}

	@JsonGetter("SurveySiteIdList")
	@JsonWriteNullProperties
	public List<Long> getSurveySiteIdList()
	{
		return mSurveySiteIdList;
	}

	@JsonSetter("SurveySiteIdList")
	public void setSurveySiteIdList(List<Long> pSurveySiteIdList)
	{
		this.mSurveySiteIdList = pSurveySiteIdList;
	}

	@JsonGetter("InstituteIdList")
	@JsonWriteNullProperties
	public List<Long> getInstituteIdList()
	{
		return mInstituteIdList;
	}

	@JsonSetter("InstituteIdList")
	public void setInstituteIdList(List<Long> pInstituteIdList)
	{
		this.mInstituteIdList = pInstituteIdList;
	}

	@JsonGetter("SearchKey")
	@JsonWriteNullProperties
	public String getSearchKey()
	{
		return mSearchKey;
	}

	@JsonSetter("SearchKey")
	public void setSearchKey(String pSearchKey)
	{
		this.mSearchKey = pSearchKey;
	}

	@JsonGetter("PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount()
	{
		return mPageCount;
	}

	@JsonSetter("PageCount")
	public void setPageCount(Integer pPageCount)
	{
		this.mPageCount = pPageCount;
	}

	@JsonGetter("RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage()
	{
		return mRecordsPerPage;
	}

	@JsonSetter("RecordsPerPage")
	public void setRecordsPerPage(Integer pRecordsPerPage)
	{
		this.mRecordsPerPage = pRecordsPerPage;
	}
}
