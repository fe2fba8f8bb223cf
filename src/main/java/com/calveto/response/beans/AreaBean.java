/*
 * Holds one area record as it moves between Java and JSON through Jackson 1.x, with each getter
 * and setter pair bound to a PascalCase property name such as AreaId or IsActive. Getters carry
 * @JsonWriteNullProperties, so a null value is written out instead of left out. Fields stay null
 * until a setter or the JSON reader fills them, except the approval flag.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * ignoreUnknown lets an input payload carry properties that have no setter here; they are dropped
 * without error rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaBean {

	private Long mAreaId;
	private String mCode;
	private String mDisplayCode;
	private String mName;
	private Boolean mIsActive;
	private Integer mSerial;
	/**
	 * This is a primitive, unlike the other flags and ids here, so it reads false when IsApproved
	 * is absent from the input and can never be null.
	 */
	private boolean mIsApproved;
	
	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}

	@JsonSetter("AreaId")
	public void setAreaId(Long pAreaId) {
		this.mAreaId = pAreaId;
	}

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(boolean pIsApproved) {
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

	@JsonGetter("Serial")
	@JsonWriteNullProperties
	public Integer getSerial() {
		return mSerial;
	}

	@JsonSetter("Serial")
	public void setSerial(Integer pSerial) {
		this.mSerial = pSerial;
	}
	
	@JsonGetter("DisplayCode")
	@JsonWriteNullProperties
	public String getDisplayCode() {
		return mDisplayCode;
	}

	@JsonSetter("DisplayCode")
	public void setDisplayCode(String pDisplayCode) {
		this.mDisplayCode = pDisplayCode;
	}

	@JsonGetter("Name")
	@JsonWriteNullProperties
	public String getName() {
		return mName;
	}
	
	@JsonSetter("Name")
	public void setName(String pName) {
		this.mName = pName;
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
}
