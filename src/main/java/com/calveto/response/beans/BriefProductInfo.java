/*
 * Carries a short product summary between JSON and Java with Jackson 1.x, mapping each accessor
 * pair to a PascalCase property and skipping input properties it does not recognise. It is
 * Serializable, so instances can also go through Java object serialization. Only SyncType has a
 * non-null starting value; every other field starts null.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BriefProductInfo implements Serializable {

	private String mProductBrandCode;
	private Long mProductId;
	private String mCode;
	private String mName;
	private String mPack;
	/**
	 * Starts at 1, so a payload without SyncType still yields 1; because it is an int, it is never
	 * null.
	 */
	private int mSyncType = 1;
	/**
	 * It is a boxed Integer, so an absent quantity stays null and can be told apart from an
	 * explicit 0.
	 */
	private Integer mQuantity;

	@JsonGetter("ProductBrandCode")
	@JsonWriteNullProperties
	public String getProductBrandCode() {
		return mProductBrandCode;
	}

	@JsonSetter("ProductBrandCode")
	public void setProductBrandCode(String pProductBrandCode) {
		this.mProductBrandCode = pProductBrandCode;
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

	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode() {
		return mCode;
	}

	@JsonSetter("Code")
	public void setCode(String pCode) {
		this.mCode = pCode;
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

	@JsonGetter("Pack")
	@JsonWriteNullProperties
	public String getPack() {
		return mPack;
	}

	@JsonSetter("Pack")
	public void setPack(String pPack) {
		this.mPack = pPack;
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

	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Integer getQuantity() {
		return mQuantity;
	}

	@JsonSetter("Quantity")
	public void setQuantity(Integer quantity) {
		this.mQuantity = quantity;
	}

}
