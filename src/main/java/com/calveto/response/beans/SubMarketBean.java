/*
 * Describes one sub-market for JSON binding through Jackson 1.x annotated accessors: its ids,
 * codes, name, serial, approval and active flags, a type string and a tour plan type. Each getter
 * and setter pair maps one field to a capitalized key, and unknown keys in incoming JSON are
 * skipped.
 */
package com.calveto.response.beans;

import com.calveto.utils.TourPlanType;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubMarketBean {

	/**
	 * TYPE_FIXED_TYPE's value repeats its own name, but TYPE_MARKET_VISIT's value drops the TYPE_
	 * prefix. Compare against the constants, never against a string built from a constant's name.
	 */
	public static final String TYPE_FIXED_TYPE = "TYPE_FIXED_TYPE";
	public static final String TYPE_MARKET_VISIT = "MARKET_VISIT";

	private Long mSubMarketId;
	private String mCode;
	private Boolean mIsApproved;
	private String mSubMarketName;
	private int mSerial;
	private String mDisplayCode;
	private Boolean mIsActive;
	
	/**
	 * Starts empty rather than null, so a fresh bean reads Type as an empty string until setType
	 * is called.
	 */
	private String mType = "";
	
	/**
	 * This field is package-private and lacks the m prefix, so classes in the same package can
	 * read or change it directly, bypassing the accessors.
	 */
	TourPlanType tourPlanType;
	

	public SubMarketBean() {
		super();
	}

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long pSubMarketId) {
		this.mSubMarketId = pSubMarketId;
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

	@JsonGetter("SubMarketName")
	@JsonWriteNullProperties
	public String getSubMarketName() {
		return mSubMarketName;
	}

	@JsonSetter("SubMarketName")
	public void setSubMarketName(String pSubMarketName) {
		this.mSubMarketName = pSubMarketName;
	}

	@JsonGetter("Serial")
	@JsonWriteNullProperties
	public int getSerial() {
		return mSerial;
	}

	@JsonSetter("Serial")
	public void setSerial(int pSerial) {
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

	@JsonGetter("IsActive")
	@JsonWriteNullProperties
	public Boolean getIsActive() {
		return mIsActive;
	}
	
	@JsonSetter("IsActive")
	public void setIsActive(Boolean pIsActive) {
		this.mIsActive = pIsActive;
	}

	@JsonGetter("Type")
	@JsonWriteNullProperties
	public String getType() {
		return mType;
	}

	/**
	 * The parameter shadows the field, so the this qualifier is what makes the assignment reach
	 * the field.
	 */
	@JsonSetter("Type")
	public void setType(String mType) {
		this.mType = mType;
	}
	
	@JsonGetter("TourPlanType")
	@JsonWriteNullProperties
	public TourPlanType getTourPlanType() {
		return tourPlanType;
	}
	
	@JsonSetter("TourPlanType")
	public void setTourPlanType(TourPlanType tourPlanType) {
		this.tourPlanType = tourPlanType;
	}

}
