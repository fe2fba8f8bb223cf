/*
 * Describes one competitor as JSON with a code, name, id, two flags and a sync type. Jackson fills
 * and reads each field through the annotated accessors, and unknown input keys are ignored. Boxed
 * fields stay null when their key is absent, while the flags and the sync type always hold a
 * primitive value.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompetitorBean {
	private String mCode;
	/**
	 * Primitive booleans: when "Active" or "Approved" is absent, the field keeps false, and the
	 * JSON output always carries true or false.
	 */
	private boolean mActive;
	private boolean mApproved;
	private String mCompetitorName;
	private Long mCompetitorId;
	/**
	 * Starts at 1, so a bean made in code or read from JSON without "SyncType" still reports 1;
	 * only setSyncType changes it.
	 */
	private int mSyncType = 1;
	
	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode() {
		return mCode;
	}
	@JsonSetter("Code")
	public void setCode(String pCode) {
		this.mCode = pCode;
	}
	@JsonGetter("Active")
	@JsonWriteNullProperties
	public boolean getActive() {
		return mActive;
	}
	@JsonSetter("Active")
	public void setActive(boolean pActive) {
		this.mActive = pActive;
	}
	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public boolean getApproved() {
		return mApproved;
	}
	@JsonSetter("Approved")
	public void setApproved(boolean pApproved) {
		this.mApproved = pApproved;
	}
	@JsonGetter("CompetitorName")
	@JsonWriteNullProperties
	public String getCompetitorName() {
		return mCompetitorName;
	}
	@JsonSetter("CompetitorName")
	public void setCompetitorName(String pCompetitorName) {
		this.mCompetitorName = pCompetitorName;
	}
	@JsonGetter("CompetitorId")
	@JsonWriteNullProperties
	public Long getCompetitorId() {
		return mCompetitorId;
	}
	@JsonSetter("CompetitorId")
	public void setCompetitorId(Long pCompetitorId) {
		this.mCompetitorId = pCompetitorId;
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
