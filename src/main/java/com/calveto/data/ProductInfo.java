/*
 * Pairs one product with the amount ordered; the product is fixed at construction and only the
 * amount can change.
 */
package com.calveto.data;

import com.calveto.response.beans.ProductBean;

import java.io.Serializable;

/**
 * A product of an order with the amount ordered.
 */
public class ProductInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private ProductBean product;
	/**
	 * No range check: zero or negative amounts are accepted as given.
	 */
	private int amount;

	public ProductInfo(ProductBean product, int amount) {
		this.product = product;
		this.amount = amount;
	}

	public ProductBean getProduct() {
		return product;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
