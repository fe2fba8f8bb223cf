/*
 * Holds one institute department (an id, a name and a sync type) exchanged as JSON under the keys
 * "InstituteDepartmentId", "InstituteDepartmentName" and "SyncType". Unknown keys are skipped and
 * null values are written out.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InstituteDepartmentBean implements Serializable{
	
	private Long mInstituteDepartmentId;
	private String mInstituteDepartmentName;
	/**
	 * A primitive int with no initializer, so it is 0 until set or read from JSON, unlike
	 * InstituteBean where SyncType starts at 1. The id is a Long and may be null.
	 */
	private int mSyncType;
	
    @JsonGetter("SyncType")
    @JsonWriteNullProperties
	public int getSyncType() {
		return mSyncType;
	}
    @JsonSetter("SyncType")
	public void setSyncType(int pSyncType) {
		this.mSyncType = pSyncType;
	}
    
    @JsonGetter("InstituteDepartmentName")
    @JsonWriteNullProperties
	public String getInstituteDepartmentName() {
		return mInstituteDepartmentName;
	}
    @JsonSetter("InstituteDepartmentName")
	public void setInstituteDepartmentName(String pInstituteDepartmentName) {
		this.mInstituteDepartmentName = pInstituteDepartmentName;
	}
    @JsonGetter("InstituteDepartmentId")
    @JsonWriteNullProperties
	public Long getInstituteDepartmentId() {
		return mInstituteDepartmentId;
	}
    @JsonSetter("InstituteDepartmentId")
	public void setInstituteDepartmentId(Long pInstituteDepartmentId) {
		this.mInstituteDepartmentId = pInstituteDepartmentId;
	}
    
    

}
