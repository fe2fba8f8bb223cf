/*
 * Holds a list of depots with a total depot count, a reset flag and a last sync date, mapped to
 * JSON keys by Jackson annotations. Depots can be set as a whole list or appended one at a time,
 * and appending creates the list on first use.
 */
package com.calveto.response;

import com.calveto.response.beans.DepotBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDepotListResponse extends BaseResponse {
	/**
	 * Starts null, so an unset DepotList is written as null until a setter or addDepotList gives
	 * it a value.
	 */
	private List<DepotBean> mDepotList;
	/**
	 * Primitive, so it is 0 when TotalDepotCount is missing, and it is not updated by
	 * addDepotList.
	 */
	private int mTotalDepotCount;
	private boolean mResetData;
	private String mLastSyncDate;

	/**
	 * JsonProperty on the getter gives the same DepotList key that the setter below uses, so
	 * reading and writing agree on one name.
	 */
	@JsonProperty("DepotList")
	@JsonWriteNullProperties
	public List<DepotBean> getDepotList() {
		return mDepotList;
	}
	
	@JsonSetter("DepotList")
	public void setDepotList(List<DepotBean> pDepotList) {
		mDepotList = pDepotList;
	}
	
	/**
	 * JsonIgnore keeps Jackson from treating this method as part of the JSON mapping.
	 */
	@JsonIgnore
	public void addDepotList(DepotBean pDepotBean){
		// Creates the list on first use, both on a new object and after setDepotList(null). For
		// example, two calls on a new object give [first, second].
		if (mDepotList==null){
			mDepotList=new ArrayList<DepotBean>();
		}
		mDepotList.add(pDepotBean);
	}
	

	@JsonGetter("TotalDepotCount")
	@JsonWriteNullProperties
	public int getTotalDepotCount() {
		return mTotalDepotCount;
	}

	@JsonSetter("TotalDepotCount")
	public void setTotalDepotCount(int pTotalDepotCount) {
		mTotalDepotCount = pTotalDepotCount;
	}

	@JsonGetter("ResetData")
	@JsonWriteNullProperties
	public boolean getResetData() {
		return mResetData;
	}

	@JsonSetter("ResetData")
	public void setResetData(boolean pResetData) {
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
