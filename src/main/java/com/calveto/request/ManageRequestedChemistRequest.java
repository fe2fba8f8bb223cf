/*
 * Packs the details of a requested chemist into JSON for Jackson: name, address, mobile number, a
 * sub-market ID, position, an approval flag and two images, each with its own extension string.
 * Every value goes through a getter and setter pair bound to one explicit key, and unknown keys
 * are skipped on reading. Fields start as null, and any left unset reach serialization as null.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageRequestedChemistRequest extends BaseRequest {
	/**
	 * Position is two nullable Doubles with no range check, so a value outside the usual latitude
	 * or longitude bounds passes through.
	 */
	private Double mLongitude;
	private Double mLatitude;
	private Boolean mAMApproved;
	/**
	 * Each image String is paired with its own extension String; this class does not check that
	 * the two are set together.
	 */
	private String mShopImageExt;
	private String mShopImage;
	private String mDrugLicenseImageExt;
	private String mDrugLicenseImage;
	/**
	 * Long wrapper, so an unset sub-market stays null instead of 0.
	 */
	private Long mSubMarketId;
	/**
	 * The mobile number is a String, keeping any leading zero or plus sign that a numeric type
	 * would lose.
	 */
	private String mMobile;
	private String mAddress;
	private String mChemistName;
	private Long mRequestedChemistId;
	
	public ManageRequestedChemistRequest(Context context) {
		super(context);
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude( Double pLongitude ) {
		this.mLongitude = pLongitude;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude( Double pLatitude ) {
		this.mLatitude = pLatitude;
	}

	/**
	 * The explicit key keeps AMApproved with its capitals as written; Jackson's default naming
	 * from getAMApproved would not produce that key.
	 */
	@JsonGetter("AMApproved")
	@JsonWriteNullProperties
	public Boolean getAMApproved() {
		return mAMApproved;
	}

	@JsonSetter("AMApproved")
	public void setAMApproved( Boolean pAMApproved ) {
		this.mAMApproved = pAMApproved;
	}

	@JsonGetter("ShopImageExt")
	@JsonWriteNullProperties
	public String getShopImageExt() {
		return mShopImageExt;
	}

	@JsonSetter("ShopImageExt")
	public void setShopImageExt( String pShopImageExt ) {
		this.mShopImageExt = pShopImageExt;
	}

	@JsonGetter("ShopImage")
	@JsonWriteNullProperties
	public String getShopImage() {
		return mShopImage;
	}

	@JsonSetter("ShopImage")
	public void setShopImage( String pShopImage ) {
		this.mShopImage = pShopImage;
	}

	@JsonGetter("DrugLicenseImageExt")
	@JsonWriteNullProperties
	public String getDrugLicenseImageExt() {
		return mDrugLicenseImageExt;
	}

	@JsonSetter("DrugLicenseImageExt")
	public void setDrugLicenseImageExt( String pDrugLicenseImageExt ) {
		this.mDrugLicenseImageExt = pDrugLicenseImageExt;
	}

	@JsonGetter("DrugLicenseImage")
	@JsonWriteNullProperties
	public String getDrugLicenseImage() {
		return mDrugLicenseImage;
	}

	@JsonSetter("DrugLicenseImage")
	public void setDrugLicenseImage( String pDrugLicenseImage ) {
		this.mDrugLicenseImage = pDrugLicenseImage;
	}

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId( Long pSubMarketId ) {
		this.mSubMarketId = pSubMarketId;
	}

	@JsonGetter("Mobile")
	@JsonWriteNullProperties
	public String getMobile() {
		return mMobile;
	}

	@JsonSetter("Mobile")
	public void setMobile( String pMobile ) {
		this.mMobile = pMobile;
	}

	@JsonGetter("Address")
	@JsonWriteNullProperties
	public String getAddress() {
		return mAddress;
	}

	@JsonSetter("Address")
	public void setAddress( String pAddress ) {
		this.mAddress = pAddress;
	}

	@JsonGetter("ChemistName")
	@JsonWriteNullProperties
	public String getChemistName() {
		return mChemistName;
	}

	@JsonSetter("ChemistName")
	public void setChemistName( String pChemistName ) {
		this.mChemistName = pChemistName;
	}

	/**
	 * A nullable Long like the other IDs, so leaving it unset sends null rather than 0.
	 */
	@JsonGetter("RequestedChemistId")
	@JsonWriteNullProperties
	public Long getRequestedChemistId() {
		return mRequestedChemistId;
	}

	@JsonSetter("RequestedChemistId")
	public void setRequestedChemistId( Long pRequestedChemistId ) {
		this.mRequestedChemistId = pRequestedChemistId;
	}
}
