/*
 * Models a chamber record (name, address, contact numbers, map position and image link) for
 * Jackson 1.x binding, where each getter and setter is tied to a PascalCase JSON property and
 * unknown properties are skipped on read. It is Serializable for Java object streams as well.
 * Apart from SyncType, which starts at 1, every field is a reference type left null until a setter
 * or the JSON reader fills it.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChamberBean implements Serializable {

	private Long mChamberId;
	private String mName;
	private String mAddress;
	/**
	 * Latitude and longitude are stored as given, with no range check. Either may be null on its
	 * own, so a caller that needs a position should test both.
	 */
	private Double mLatitude;
	private Double mLongitude;
	private String mMobile;
	private String mPhone;
	/**
	 * The default of 1 survives when the input has no SyncType property.
	 */
	private int mSyncType = 1;
	private String mImageUrl;

	@JsonGetter("Phone")
	@JsonWriteNullProperties
	public String getPhone() {
		return mPhone;
	}

	@JsonSetter("Phone")
	public void setPhone(String pPhone) {
		this.mPhone = pPhone;
	}

	@JsonGetter("Mobile")
	@JsonWriteNullProperties
	public String getMobile() {
		return mMobile;
	}

	@JsonSetter("Mobile")
	public void setMobile(String pMobile) {
		this.mMobile = pMobile;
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

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double pLatitude) {
		this.mLatitude = pLatitude;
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

	@JsonGetter("Name")
	@JsonWriteNullProperties
	public String getName() {
		return mName;
	}

	@JsonSetter("Name")
	public void setName(String pName) {
		this.mName = pName;
	}

	@JsonGetter("ChamberId")
	@JsonWriteNullProperties
	public Long getChamberId() {
		return mChamberId;
	}

	@JsonSetter("ChamberId")
	public void setChamberId(Long pChamberId) {
		this.mChamberId = pChamberId;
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
	
	@JsonGetter("ImageUrl")
	@JsonWriteNullProperties
	public String getImageUrl() {
		return mImageUrl;
	}

	@JsonSetter("ImageUrl")
	public void setImageUrl(String pImageUrl) {
		this.mImageUrl = pImageUrl;
	}

}
