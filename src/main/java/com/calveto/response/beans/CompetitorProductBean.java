/*
 * Carries one competitor product as JSON: type, pack, brand, name, code, ids, two prices and a
 * sync type. Each field is read and written through its annotated accessor under a capitalised
 * key, and unknown input keys are skipped. Missing strings and ids stay null, while prices and the
 * sync type keep their primitive defaults.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompetitorProductBean {
	private String mProductType;
	private String mPack;
	private String mProductBrand;
	/**
	 * Boxed Long, so a product sent without "PharmacyId" stays null rather than 0.
	 */
	private Long mPharmacyId;
	/**
	 * TradePrice and MaxRetailPrice are primitive doubles: a missing price reads as 0.0 and cannot
	 * be told apart from a real zero. No ordering between the two prices is enforced here.
	 */
	private double mTradePrice;
	private double mMaxRetailPrice;
	private String mProductName;
	private String mCode;
	private Long mProductId;
	/**
	 * Defaults to 1, the same default CompetitorBean uses, so the "SyncType" key in output is 1
	 * unless set otherwise.
	 */
	private int mSyncType = 1;

	/**
	 * The annotation string fixes the wire key, so a Java method can be renamed without changing
	 * the JSON format.
	 */
	@JsonGetter("ProductType")
	@JsonWriteNullProperties
	public String getProductType() {
		return mProductType;
	}

	@JsonSetter("ProductType")
	public void setProductType(String pProductType) {
		this.mProductType = pProductType;
	}

	@JsonGetter("Pack")
	@JsonWriteNullProperties
	public String getPack() {
		return mPack;
	}

	@JsonSetter("Pack")
	public void setPack(String pPack) {
		this.mPack = pPack;
	}

	@JsonGetter("ProductBrand")
	@JsonWriteNullProperties
	public String getProductBrand() {
		return mProductBrand;
	}

	@JsonSetter("ProductBrand")
	public void setProductBrand(String pProductBrand) {
		this.mProductBrand = pProductBrand;
	}

	@JsonGetter("PharmacyId")
	@JsonWriteNullProperties
	public Long getPharmacyId() {
		return mPharmacyId;
	}

	@JsonSetter("PharmacyId")
	public void setPharmacyId(Long pPharmacyId) {
		this.mPharmacyId = pPharmacyId;
	}

	@JsonGetter("TradePrice")
	@JsonWriteNullProperties
	public double getTradePrice() {
		return mTradePrice;
	}

	@JsonSetter("TradePrice")
	public void setTradePrice(double pTradePrice) {
		this.mTradePrice = pTradePrice;
	}

	@JsonGetter("MaxRetailPrice")
	@JsonWriteNullProperties
	public double getMaxRetailPrice() {
		return mMaxRetailPrice;
	}

	@JsonSetter("MaxRetailPrice")
	public void setMaxRetailPrice(double pMaxRetailPrice) {
		this.mMaxRetailPrice = pMaxRetailPrice;
	}

	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}

	@JsonSetter("ProductName")
	public void setProductName(String pProductName) {
		this.mProductName = pProductName;
	}

	/**
	 * "Code" is a free string; no format or uniqueness is checked in this bean.
	 */
	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode() {
		return mCode;
	}
	@JsonSetter("Code")
	public void setCode(String pCode) {
		this.mCode = pCode;
	}
	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}
	@JsonSetter("ProductId")
	public void setProductId(Long pProductId) {
		this.mProductId = pProductId;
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
