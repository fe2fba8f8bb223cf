/*
 * Holds one batch of competitor products plus sync metadata, and Jackson maps each private field
 * to a capitalised JSON key through paired getter and setter annotations. Unknown keys in incoming
 * JSON are skipped rather than failing deserialisation, because of the ignoreUnknown setting.
 */
package com.calveto.response;

import com.calveto.response.beans.CompetitorProductBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCompetitorProductsResponse extends BaseResponse {

	/**
	 * A primitive int, so a payload with no TotalRecords key leaves it at 0, which looks the same
	 * as an explicit zero.
	 */
	private int mTotalRecords;
	/**
	 * The setter keeps the caller's list reference and the getter returns that same reference, so
	 * edits made through either one change what is serialised.
	 */
	private List<CompetitorProductBean> mCompetitorProducts;
	/**
	 * Defaults to false when ResetData is absent from the payload.
	 */
	private boolean mResetData;
	private String mLastSyncDate;
	
	@JsonGetter("TotalRecords")
	@JsonWriteNullProperties
	public int getTotalRecords() {
		return mTotalRecords;
	}
	
	@JsonSetter("TotalRecords")
	public void setTotalRecords(int pTotalRecords){
		mTotalRecords = pTotalRecords;
	}
	
	@JsonGetter("CompetitorProducts")
	@JsonWriteNullProperties
	public List<CompetitorProductBean> getCompetitorProducts() {
		return mCompetitorProducts;
	}

	@JsonSetter("CompetitorProducts")
	public void setCompetitorProducts(List<CompetitorProductBean> pCompetitorProducts) {
		mCompetitorProducts = pCompetitorProducts;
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
