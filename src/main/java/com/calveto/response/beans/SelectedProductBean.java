/*
 * Carries one chosen product's id, code, name, TP value, type and quantity between Java and JSON
 * through Jackson 1.x annotated accessors, each pair binding a field to a capitalized key. It has
 * no logic and no property-order annotation, so key order on output is left to the mapper.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class SelectedProductBean {

	private Long mProductId;
	private String mCode;
	private String mName;
	/**
	 * This field is primitive, so it is never null and reads 0.0 until setTP is called.
	 */
	private double mTP;
	private String mType;
	/**
	 * This boxed Integer starts at 0, so an unset quantity reads 0, while setQuantity(null) can
	 * still make it null.
	 */
	private Integer mQuantity = 0;

	public SelectedProductBean() {
		super();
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

	@JsonGetter("TP")
	@JsonWriteNullProperties
	public double getTP() {
		return mTP;
	}

	@JsonSetter("TP")
	public void setTP(double pTP) {
		this.mTP = pTP;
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

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter("ProductId")
	public void setProductId(Long pProductId) {
		this.mProductId = pProductId;
	}

	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Integer getQuantity() {
		return mQuantity;
	}

	@JsonSetter("Quantity")
	public void setQuantity(Integer pQuantity) {
		this.mQuantity = pQuantity;
	}

}
