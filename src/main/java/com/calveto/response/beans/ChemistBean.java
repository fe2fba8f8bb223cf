/*
 * Represents a chemist as exchanged in JSON: identity (id, code, display code and serial), owner
 * and contact details, address with coordinates, type, approval state and the sub-market it
 * belongs to. Jackson 1.x binds each accessor pair to a PascalCase property and skips unknown
 * input properties, and the getters are marked so null values are still written out. The class is
 * Serializable with a fixed version id. Two fields start with values, IsApproved as false and
 * SyncType as 1; all others start null.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistBean implements Serializable {

	/**
	 * Pinned so that Java serialization does not fall back to a version id computed from the class
	 * shape, which can change when fields or methods are edited. Streams written earlier stay
	 * readable as long as this value is kept.
	 */
	private static final long serialVersionUID = 1L;
	private String mOwnerName;
	private String mOwnerImageUrl;
	private String mImageUrl;
	private String mEmailAddress;
	/**
	 * PhoneNumber and MobileNumber are separate properties, each bound to its own JSON name, so a
	 * payload that fills only one leaves the other null.
	 */
	private String mPhoneNumber;
	private String mAddressText;
	private Double mLatitude;
	private Double mLongitude;
	private String mType;
	private String mName;
	private String mCode;
	private String mDisplayCode;
	private Integer mSerial;
	/**
	 * Boxed, with a default of false. An input lacking IsApproved keeps false, but an explicit
	 * JSON null goes through the setter and leaves the field null, so callers that unbox it must
	 * check for null.
	 */
	private Boolean mIsApproved = false;
	private Long mChemistId;
	/**
	 * Refers to the sub-market by id only; the bean holds no object for it.
	 */
	private Long mSubMarketId;
	/**
	 * Stays 1 unless the input carries SyncType; because it is an int, it is never null.
	 */
	private int mSyncType = 1;
	private String mMobileNumber;

	@JsonGetter("OwnerName")
	@JsonWriteNullProperties
	public String getOwnerName() {
		return mOwnerName;
	}

	@JsonSetter("OwnerName")
	public void setOwnerName(String pOwnerName) {
		this.mOwnerName = pOwnerName;
	}

	@JsonGetter("PhoneNumber")
	@JsonWriteNullProperties
	public String getPhoneNumber() {
		return mPhoneNumber;
	}

	@JsonSetter("PhoneNumber")
	public void setPhoneNumber(String pPhoneNumber) {
		this.mPhoneNumber = pPhoneNumber;
	}

	@JsonGetter("OwnerImageUrl")
	@JsonWriteNullProperties
	public String getOwnerImageUrl() {
		return mOwnerImageUrl;
	}

	@JsonSetter("OwnerImageUrl")
	public void setOwnerImageUrl(String pOwnerImageUrl) {
		this.mOwnerImageUrl = pOwnerImageUrl;
	}

	@JsonGetter("ImageUrl")
	@JsonWriteNullProperties
	public String getImageUrl() {
		return mImageUrl;
	}

	@JsonSetter("ImageUrl")
	public void setImageUrl(String pImageUrl) {
		this.mImageUrl = pImageUrl;
	}

	@JsonGetter("EmailAddress")
	@JsonWriteNullProperties
	public String getEmailAddress() {
		return mEmailAddress;
	}

	@JsonSetter("EmailAddress")
	public void setEmailAddress(String pEmailAddress) {
		this.mEmailAddress = pEmailAddress;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double pLatitude) {
		this.mLatitude = pLatitude;
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double pLongitude) {
		this.mLongitude = pLongitude;
	}

	@JsonGetter("Type")
	@JsonWriteNullProperties
	public String getType() {
		return mType;
	}

	@JsonSetter("Type")
	public void setType(String pType) {
		this.mType = pType;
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

	@JsonGetter("MobileNumber")
	@JsonWriteNullProperties
	public String getMobileNumber() {
		return mMobileNumber;
	}

	@JsonSetter("MobileNumber")
	public void setMobileNumber(String pMobileNumber) {
		this.mMobileNumber = pMobileNumber;
	}

	@JsonGetter("AddressText")
	@JsonWriteNullProperties
	public String getAddressText() {
		return mAddressText;
	}

	@JsonSetter("AddressText")
	public void setAddressText(String pAddressText) {
		this.mAddressText = pAddressText;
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

	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode() {
		return mCode;
	}

	@JsonSetter("Code")
	public void setCode(String pCode) {
		this.mCode = pCode;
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

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long pChemistId) {
		this.mChemistId = pChemistId;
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

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long pSubMarketId) {
		this.mSubMarketId = pSubMarketId;
	}
}
