/*
 * Pairs a product id with a quantity as a two-key JSON object, "ProductId" and "Quantity",
 * ignoring any other input keys.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistVisitProductBean {
	private Long mProductId;
	/**
	 * Boxed Integer, so a missing quantity stays null rather than becoming 0.
	 */
	private Integer mQuantity;
	
	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Integer getQuantity() {
		return mQuantity;
	}
	@JsonSetter("Quantity")
	public void setQuantity(Integer pQuantity) {
		this.mQuantity = pQuantity;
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
	
}
