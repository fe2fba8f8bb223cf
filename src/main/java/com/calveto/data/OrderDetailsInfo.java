/*
 * Serializable holder for one chemist order: its ids, the chemist's details, product lines with
 * amounts, a total, dates, location, payment type and delivery date. The total is a stored field
 * that callers set; nothing here works it out from productList.
 */
package com.calveto.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One order as kept in the orders table until it is submitted. id -1 marks one that was never
 * saved.
 */
public class OrderDetailsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id = -1;
	private long orderId;
	private long chemistId;
	/**
	 * Starts empty rather than null, so callers can add lines at once.
	 */
	private List<ProductInfo> productList = new ArrayList<ProductInfo>();
	private String chemistName;
	private String chemistAddress;
	private String chemistCode;
	/**
	 * Not derived: changing productList leaves this value as it was.
	 */
	private double totalPrice;
	private String createdDate;
	private String modifiedDate;
	/**
	 * Both coordinates default to 0.0 until set.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Defaults to "CASH" until a caller sets another type.
	 */
	private String paymentType = "CASH";
	private String deliveryDate;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public long getChemistId() {
		return chemistId;
	}

	public void setChemistId(long chemistId) {
		this.chemistId = chemistId;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<ProductInfo> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductInfo> productList) {
		this.productList = productList;
	}

	public String getChemistName() {
		return chemistName;
	}

	public void setChemistName(String chemistName) {
		this.chemistName = chemistName;
	}

	public String getChemistAddress() {
		return chemistAddress;
	}

	public void setChemistAddress(String chemistAddress) {
		this.chemistAddress = chemistAddress;
	}

	public String getChemistCode() {
		return chemistCode;
	}

	public void setChemistCode(String chemistCode) {
		this.chemistCode = chemistCode;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	/**
	 * Callers must keep this in step with productList themselves.
	 */
	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
}
