package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys in the input are ignored. The class is Serializable with no serialVersionUID, so
 * any change to its fields changes the derived ID and breaks reading of bytes written by the old
 * shape.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StockBean implements Serializable {

	private Long mProductId;
	private String mProductCode;
	private String mProductName;
	private Long mDepotId;
	/**
	 * A primitive double: when Quantity is missing from the input it reads as 0.0. A missing
	 * quantity therefore looks the same as a stock of zero, and the getter never returns null.
	 */
	private double mQuantity;
	/**
	 * Kept as a string and never parsed here. It carries whatever format the sender used, so any
	 * ordering or comparison must parse it first.
	 */
	private String mLastUpdated;

	public StockBean() {
		super();
	}

	/**
	 * @return the lastUpdated
	 */
	@JsonGetter("LastUpdated")
	@JsonWriteNullProperties
	public String getLastUpdated() {
		return mLastUpdated;
	}

	/**
	 * @param lastUpdated
	 *            the lastUpdated to set
	 */
	@JsonSetter("LastUpdated")
	public void setLastUpdated(String lastUpdated) {
		this.mLastUpdated = lastUpdated;
	}

	/**
	 * @return the quantity
	 */
	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public double getQuantity() {
		return mQuantity;
	}

	/**
	 * @param quantity
	 *            the quantity to set
	 */
	@JsonSetter("Quantity")
	public void setQuantity(double quantity) {
		this.mQuantity = quantity;
	}

	/**
	 * @return the depotId
	 */
	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	/**
	 * @param depotId
	 *            the depotId to set
	 */
	@JsonSetter("DepotId")
	public void setDepotId(Long depotId) {
		this.mDepotId = depotId;
	}

	/**
	 * @return the productName
	 */
	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}

	/**
	 * @param productName
	 *            the productName to set
	 */
	@JsonSetter("ProductName")
	public void setProductName(String productName) {
		this.mProductName = productName;
	}

	/**
	 * @return the productCode
	 */
	@JsonGetter("ProductCode")
	@JsonWriteNullProperties
	public String getProductCode() {
		return mProductCode;
	}

	/**
	 * @param productCode
	 *            the productCode to set
	 */
	@JsonSetter("ProductCode")
	public void setProductCode(String productCode) {
		this.mProductCode = productCode;
	}

	/**
	 * @return the productId
	 */
	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	/**
	 * @param productId
	 *            the productId to set
	 */
	@JsonSetter("ProductId")
	public void setProductId(Long productId) {
		this.mProductId = productId;
	}

}
