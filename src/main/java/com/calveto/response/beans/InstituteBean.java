/*
 * Holds one institute record for JSON exchange. Jackson maps each accessor pair to a PascalCase
 * key such as "InstituteName", skips unknown keys on input and writes null fields as explicit
 * nulls. The approval and active flags are nullable Booleans, so each can be true, false or
 * absent. The accessors only store and return values.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InstituteBean implements Serializable{
	
	private Long mInstituteId;
	private Boolean mIsApproved;
	/**
	 * Code and PreCode are separate strings; nothing here joins or validates them.
	 */
	private String mCode;
	private String mInstituteName;
	private String mAddress;
	private Boolean mIsActive;
	private String mPreCode;
	/**
	 * SyncType is a primitive int starting at 1, so a bean built in code, or read from JSON
	 * without "SyncType", carries 1. Because it can never be null, it is always written as a
	 * number. The department bean's counterpart starts at 0 instead.
	 */
	private int mSyncType = 1;
	
    @JsonGetter("InstituteId")
    @JsonWriteNullProperties
	public Long getInstituteId() {
		return mInstituteId;
	}
    @JsonSetter("InstituteId")
	public void setInstituteId(Long pInstituteId) {
		this.mInstituteId = pInstituteId;
	}
    @JsonGetter("IsApproved")
    @JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}
    @JsonSetter("IsApproved")
	public void setIsApproved(Boolean pIsApproved) {
		this.mIsApproved = pIsApproved;
	}

    @JsonGetter("Code")
    @JsonWriteNullProperties
	public String getCode() {
		return mCode;
	}
    @JsonSetter("Code")
	public void setCode(String pCode) {
		this.mCode = pCode;
	}

    @JsonGetter("InstituteName")
    @JsonWriteNullProperties
	public String getInstituteName() {
		return mInstituteName;
	}
    @JsonSetter("InstituteName")
	public void setInstituteName(String pInstituteName) {
		this.mInstituteName = pInstituteName;
	}
    @JsonGetter("Address")
    @JsonWriteNullProperties
	public String getAddress() {
		return mAddress;
	}
    @JsonSetter("Address")
	public void setAddress(String pAddress) {
		this.mAddress = pAddress;
	}
    @JsonGetter("IsActive")
    @JsonWriteNullProperties
	public Boolean getIsActive() {
		return mIsActive;
	}
    @JsonSetter("IsActive")
	public void setIsActive(Boolean pIsActive) {
		this.mIsActive = pIsActive;
	}
    @JsonGetter("PreCode")
    @JsonWriteNullProperties
	public String getPreCode() {
		return mPreCode;
	}
    @JsonSetter("PreCode")
	public void setPreCode(String pPreCode) {
		this.mPreCode = pPreCode;
	}
    @JsonGetter("SyncType")
    @JsonWriteNullProperties
	public int getSyncType() {
		return mSyncType;
	}
    @JsonSetter("SyncType")
	public void setSyncType(int pSyncType) {
		this.mSyncType = pSyncType;
	}
    

	

}
