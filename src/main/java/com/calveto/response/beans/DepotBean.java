/*
 * Carries one depot record (id, code, name, serial and short code) plus a sync type as a
 * JSON-mapped bean, and skips unknown keys when reading.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DepotBean {
	
	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}
	@JsonSetter("DepotId")
	public void setDepotId(Long pDepotId) {
		mDepotId = pDepotId;
	}

	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode() {
		return mCode;
	}
	@JsonSetter("Code")
	public void setCode(String pCode) {
		mCode = pCode;
	}

	@JsonGetter("Name")
	@JsonWriteNullProperties
	public String getName() {
		return mName;
	}
	@JsonSetter("Name")
	public void setName(String pName) {
		mName = pName;
	}

	@JsonGetter("Serial")
	@JsonWriteNullProperties
	public String getSerial() {
		return mSerial;
	}
	@JsonSetter("Serial")
	public void setSerial(String pSerial) {
		mSerial = pSerial;
	}

	@JsonGetter("ShortCode")
	@JsonWriteNullProperties
	public String getShortCode() {
		return mShortCode;
	}
	@JsonSetter("ShortCode")
	public void setShortCode(String pShortCode) {
		mShortCode = pShortCode;
	}

	private Long mDepotId;
	private String mCode;
	private String mName;
	private String mSerial;
	private String mShortCode;

	@JsonGetter("SyncType")
	@JsonWriteNullProperties
	public int getSyncType() {
		return mSyncType;
	}
	@JsonSetter("SyncType")
	public void setSyncType(int pSyncType) {
		mSyncType = pSyncType;
	}

	/**
	 * Starts at 1; when the JSON omits "SyncType" the setter is never called and this 1 remains.
	 */
	private int mSyncType = 1;

}
