/*
 * Holds a batch of doctors with a record count, a reset flag and a last sync date string, mapped
 * to capitalised JSON keys by Jackson annotations. Unknown incoming keys are ignored, and each
 * accessor reads or writes one field only.
 */
package com.calveto.response;

import com.calveto.response.beans.DoctorSmallBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorListResponse extends BaseResponse {
	
	/**
	 * Primitive int, so a missing TotalRecords key gives 0; it is set on its own and not taken
	 * from the size of mDoctors.
	 */
	private int mTotalRecords;
	/**
	 * Held by reference, so changing the returned list changes the serialised response.
	 */
	private List<DoctorSmallBean> mDoctors;
	/**
	 * False unless the payload or a caller sets it.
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
	
	@JsonGetter("Doctors")
	@JsonWriteNullProperties
	public List<DoctorSmallBean> getDoctors() {
		return mDoctors;
	}

	@JsonSetter("Doctors")
	public void setDoctors(List<DoctorSmallBean> pDoctors) {
		mDoctors = pDoctors;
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
