/*
 * Holds one stock row that pairs a field-force member with a product and a quantity. Jackson 1.x
 * maps it to and from JSON through annotated accessors, and each getter and setter pair binds one
 * field to a capitalized JSON key. The class-level order annotation fixes the key sequence on
 * output. No logic ties the fields together: callers fill them through setters, or the mapper does
 * during deserialization.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Output keys follow this list rather than field or method order, and Jackson writes any property
 * missing from the list after the listed ones. Each entry must match its getter's annotation
 * string exactly.
 */
@JsonPropertyOrder({ "SampleStockId", "FieldForceId", "FieldForceCode", "FieldForceName", "UserRole", "ProductId",
		"ProductCode", "ProductName", "Quantity" })
public class SampleStockBean {

	// The boxed ids stay null until set. A bean built with the no-argument constructor therefore
	// reads back null ids, unlike Quantity, which starts at zero.
	private Long mSampleStockId;
	private Long mFieldForceId;
	private String mFieldForceCode;
	private String mFieldForceName;
	private String mUserRole;
	private Long mProductId;
	private String mProductCode;
	private String mProductName;
	// Starts at 0.0, so a bean whose Quantity is never set reads 0.0 instead of null. Incoming
	// JSON that lacks Quantity leaves this default in place, although setQuantity(null) can still
	// clear it.
	private Double mQuantity = 0d;

	public SampleStockBean() {
		super();
	}

	@JsonGetter("SampleStockId")
	@JsonWriteNullProperties
	public Long getSampleStockId() {
		return mSampleStockId;
	}

	@JsonSetter("SampleStockId")
	public void setSampleStockId(Long pSampleStockId) {
		this.mSampleStockId = pSampleStockId;
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long pFieldForceId) {
		this.mFieldForceId = pFieldForceId;
	}

	@JsonGetter("FieldForceCode")
	@JsonWriteNullProperties
	public String getFieldForceCode() {
		return mFieldForceCode;
	}

	@JsonSetter("FieldForceCode")
	public void setFieldForceCode(String pFieldForceCode) {
		this.mFieldForceCode = pFieldForceCode;
	}

	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}

	@JsonSetter("FieldForceName")
	public void setFieldForceName(String pFieldForceName) {
		this.mFieldForceName = pFieldForceName;
	}

	@JsonGetter("UserRole")
	@JsonWriteNullProperties
	public String getUserRole() {
		return mUserRole;
	}

	@JsonSetter("UserRole")
	public void setUserRole(String pUserRole) {
		this.mUserRole = pUserRole;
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

	@JsonGetter("ProductCode")
	@JsonWriteNullProperties
	public String getProductCode() {
		return mProductCode;
	}

	@JsonSetter("ProductCode")
	public void setProductCode(String pProductCode) {
		this.mProductCode = pProductCode;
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

	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Double getQuantity() {
		return mQuantity;
	}

	@JsonSetter("Quantity")
	public void setQuantity(Double pQuantity) {
		this.mQuantity = pQuantity;
	}

}
