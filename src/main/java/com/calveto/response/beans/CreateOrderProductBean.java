/*
 * One order line as JSON: a product id and an amount, with unknown input keys ignored.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderProductBean {
	private Long mProductId;
	/**
	 * Primitive double, so a line sent without "Amount" reads as 0.0.
	 */
	private double mAmount;
	
	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}
	@JsonSetter("ProductId")
	public void setProductId(Long pProductId) {
		this.mProductId = pProductId;
	}
	@JsonGetter("Amount")
	@JsonWriteNullProperties
	public double getAmount() {
		return mAmount;
	}
	@JsonSetter("Amount")
	public void setAmount(double pAmount) {
		this.mAmount = pAmount;
	}
	
	
}
