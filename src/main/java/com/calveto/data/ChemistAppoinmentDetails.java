/*
 * Holds one chemist visit record as a plain serializable bean: identifiers, chemist name, address
 * and code, visit text fields, an optional order value and a product list. Each value is read and
 * written through a getter and setter pair that stores it without checks.
 */
package com.calveto.data;

import com.calveto.response.beans.BriefProductInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChemistAppoinmentDetails implements Serializable  {
	/**
	 * Starts at -1 rather than Java's default 0, so a caller can tell whether setId has run; ccrId
	 * and chemistId have no such marker and start at 0.
	 */
	private long id = -1;
	private long ccrId;
	private long chemistId;
	private String chemistName;
	private String chemistAddress;
	private String comment;
	private String visitShift;
	private String createdDate;
	private String modifiedDate;
	/**
	 * Starts as an empty list, so getProductList returns a non-null list unless setProductList is
	 * passed null. Java serialization also writes these elements, so it succeeds only when each
	 * element is serializable.
	 */
	private List<BriefProductInfo> productList = new ArrayList<BriefProductInfo>();
	private String chemistCode;
	private String accompanyWith;
	/**
	 * A boxed Double, so an absent order value stays null; unboxing a null result into a primitive
	 * double throws NullPointerException.
	 */
	private Double orderValue;
	private String noOrderReason;


	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getCcrId() {
		return ccrId;
	}

	public void setCcrId(long ccrId) {
		this.ccrId = ccrId;
	}

	public long getChemistId() {
		return chemistId;
	}

	public void setChemistId(long chemistId) {
		this.chemistId = chemistId;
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

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getVisitShift() {
		return visitShift;
	}

	public void setVisitShift(String visitShift) {
		this.visitShift = visitShift;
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

	/**
	 * Returns the stored list itself, not a copy, so changes made through it change this record;
	 * setProductList likewise keeps the caller's list by reference.
	 */
	public List<BriefProductInfo> getProductList() {
		return productList;
	}

	public void setProductList(List<BriefProductInfo> productList) {
		this.productList = productList;
	}

	public String getChemistCode() {
		return chemistCode;
	}

	public void setChemistCode(String chemistCode) {
		this.chemistCode = chemistCode;
	}

	public String getAccompanyWith() {
		return accompanyWith;
	}

	public void setAccompanyWith(String accompanyWith) {
		this.accompanyWith = accompanyWith;
	}

	public Double getOrderValue() {
		return orderValue;
	}

	public void setOrderValue(Double orderValue) {
		this.orderValue = orderValue;
	}

	public String getNoOrderReason() {
		return noOrderReason;
	}

	public void setNoOrderReason(String noOrderReason) {
		this.noOrderReason = noOrderReason;
	}
}
