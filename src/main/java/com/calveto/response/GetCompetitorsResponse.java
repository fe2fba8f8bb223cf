/*
 * Holds a batch of competitor records with a record count, a reset flag and a last sync date as a
 * string, mapped to capitalised JSON keys by Jackson annotations. Unknown incoming keys are
 * ignored, and each accessor pair only reads or writes one field.
 */
package com.calveto.response;

import com.calveto.response.beans.CompetitorBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCompetitorsResponse extends BaseResponse {
	/**
	 * Stored and returned by reference with no copy, so a caller that changes the list after
	 * calling setCompetitors changes this response.
	 */
	private List<CompetitorBean> mCompetitors;
	/**
	 * Not derived from the list size; it keeps whatever was set, and is 0 if the key never
	 * arrives.
	 */
	private int mTotalRecords;
	private boolean mResetData;
	private String mLastSyncDate;
	
	@JsonGetter("Competitors")
	@JsonWriteNullProperties
	public List<CompetitorBean> getCompetitors() {
		return mCompetitors;
	}

	@JsonSetter("Competitors")
	public void setCompetitors(List<CompetitorBean> pCompetitors) {
		mCompetitors = pCompetitors;
	}
	
	@JsonGetter("TotalRecords")
	@JsonWriteNullProperties
	public int getTotalRecords() {
		return mTotalRecords;
	}
	
	@JsonSetter("TotalRecords")
	public void setTotalRecords(int pTotalRecords){
		mTotalRecords = pTotalRecords;
	}
	
	@JsonGetter("ResetData")
	@JsonWriteNullProperties
	public boolean getResetData(){
		return mResetData;
	}
	
	@JsonSetter("ResetData")
	public void setResetData(boolean pResetData){
		mResetData = pResetData;
	}
	
	@JsonGetter("LastSyncDate")
	@JsonWriteNullProperties
	public String getLastSyncDate() {
		return mLastSyncDate;
	}

	@JsonSetter("LastSyncDate")
	public void setLastSyncDate(String pLastSyncDate) {
		mLastSyncDate = pLastSyncDate;
	}
}
