/*
 * Carries products as JSON together with a record total, a ResetData flag and a LastSyncDate
 * string, each read and written under its own key. Every field is set independently; no accessor
 * checks one value against another or derives one from another.
 */
package com.calveto.response;

import com.calveto.response.beans.ProductBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductListResponse extends BaseResponse {

	private List<ProductBean> mProducts;
	private int mTotalRecords;
	/**
	 * Primitive boolean: false until set and never null, so the key is always written as true or
	 * false.
	 */
	private boolean mResetData;
	/**
	 * Kept as the raw string that is sent or received; no date parsing or format check happens
	 * here.
	 */
	private String mLastSyncDate;

	/*========================================================
	 * Setter and Getter
	 *=======================================================*/
	@JsonGetter("Products")
	@JsonWriteNullProperties
	public List<ProductBean> getProducts() {
		return mProducts;
	}

	@JsonSetter("Products")
	public void setProducts(List<ProductBean> pProducts) {
		this.mProducts = pProducts;
	}

	@JsonGetter("TotalRecords")
	@JsonWriteNullProperties
	public int getTotalRecords() {
		return mTotalRecords;
	}

	@JsonSetter("TotalRecords")
	public void setTotalRecords
	(int pTotalRecords) {
		this.mTotalRecords = pTotalRecords;
	}

	@JsonGetter("ResetData")
	@JsonWriteNullProperties
	public boolean getResetData() {
		return mResetData;
	}

	@JsonSetter("ResetData")
	public void setResetData(boolean pResetData) {
		this.mResetData = pResetData;
	}

	@JsonGetter("LastSyncDate")
	@JsonWriteNullProperties
	public String getLastSyncDate() {
		return mLastSyncDate;
	}

	@JsonSetter("LastSyncDate")
	public void setLastSyncDate(String pLastSyncDate) {
		this.mLastSyncDate = pLastSyncDate;
	}

}
