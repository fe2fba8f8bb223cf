package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ "InvoiceDetailsId", "ProductId", "ProductCode",
		"ProductName", "TradePrice", "Vat", "OrderQuantity", "Quantity", "BQty",
		"DiscountRate", "DiscountAmount", "InvStat", "DiscountStat",
		"Cash", "ProductCategory", "PaymentMode" })
public class InvoiceDetailsBean implements Serializable {

	// Ids are boxed Longs with no default, so a line built without one writes null for
	// InvoiceDetailsId and ProductId.
	private Long mInvoiceDetailsId;
	private Long mProductId;
	private String mProductCode;
	private String mProductName;
	// Price, VAT, quantity and discount fields start at 0.0, so an unset line writes 0.0 rather
	// than null; the setters accept null. Quantities are Doubles, so fractional values pass
	// through unchanged.
	private Double mTradePrice = 0D;
	private Double mVat = 0D;
	// OrderQuantity, Quantity and BQty are stored independently. Nothing here keeps them in any
	// relation to each other.
	private Double mOrderQuantity = 0D;
	private Double mQuantity = 0D;
	private Double mBQty = 0D;
	private Double mDiscountRate = 0D;
	// The line discount amount is not computed from the rate and the price here. For example, a
	// rate of 10 on a trade price of 50 leaves the amount at whatever was set, which is 0.0 by
	// default.
	private Double mDiscountAmount = 0D;
	private String mInvStat;
	private String mDiscountStat;
	// Cash is free text, not a flag or a number; no value is checked here.
	private String mCash;
	private String mProductCategory;
	private String mPaymentMode;
	

	/**
	 * @return the invoiceDetailsId
	 */
	@JsonGetter("InvoiceDetailsId")
	@JsonWriteNullProperties
	public Long getInvoiceDetailsId() {
		return mInvoiceDetailsId;
	}

	/**
	 * @param pInvoiceDetailsId
	 *            the invoiceDetailsId to set
	 */
	@JsonSetter("InvoiceDetailsId")
	public void setInvoiceDetailsId(Long pInvoiceDetailsId) {
		this.mInvoiceDetailsId = pInvoiceDetailsId;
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
	 * @param pProductId
	 *            the productId to set
	 */
	@JsonSetter("ProductId")
	public void setProductId(Long pProductId) {
		this.mProductId = pProductId;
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
	 * @param pProductCode
	 *            the productCode to set
	 */
	@JsonSetter("ProductCode")
	public void setProductCode(String pProductCode) {
		this.mProductCode = pProductCode;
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
	 * @param pProductName
	 *            the productName to set
	 */
	@JsonSetter("ProductName")
	public void setProductName(String pProductName) {
		this.mProductName = pProductName;
	}

	/**
	 * @return the tradePrice
	 */
	@JsonGetter("TradePrice")
	@JsonWriteNullProperties
	public Double getTradePrice() {
		return mTradePrice;
	}

	/**
	 * @param pTradePrice
	 *            the tradePrice to set
	 */
	@JsonSetter("TradePrice")
	public void setTradePrice(Double pTradePrice) {
		this.mTradePrice = pTradePrice;
	}

	/**
	 * @return the vat
	 */
	@JsonGetter("Vat")
	@JsonWriteNullProperties
	public Double getVat() {
		return mVat;
	}

	/**
	 * @param pVat
	 *            the vat to set
	 */
	@JsonSetter("Vat")
	public void setVat(Double pVat) {
		this.mVat = pVat;
	}

	/**
	 * @return the orderQuantity
	 */
	@JsonGetter("OrderQuantity")
	@JsonWriteNullProperties
	public Double getOrderQuantity() {
		return mOrderQuantity;
	}

	/**
	 * @param pOrderQuantity
	 *            the orderQuantity to set
	 */
	@JsonSetter("OrderQuantity")
	public void setOrderQuantity(Double pOrderQuantity) {
		this.mOrderQuantity = pOrderQuantity;
	}

	/**
	 * @return the quantity
	 */
	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Double getQuantity() {
		return mQuantity;
	}

	/**
	 * @param pQuantity
	 *            the quantity to set
	 */
	@JsonSetter("Quantity")
	public void setQuantity(Double pQuantity) {
		this.mQuantity = pQuantity;
	}

	/**
	 * @return the bQty
	 */
	@JsonGetter("BQty")
	@JsonWriteNullProperties
	public Double getBQty() {
		return mBQty;
	}

	/**
	 * @param pBQty
	 *            the bQty to set
	 */
	@JsonSetter("BQty")
	public void setBQty(Double pBQty) {
		this.mBQty = pBQty;
	}

	/**
	 * @return the discountRate
	 */
	@JsonGetter("DiscountRate")
	@JsonWriteNullProperties
	public Double getDiscountRate() {
		return mDiscountRate;
	}

	/**
	 * @param pDiscountRate
	 *            the discountRate to set
	 */
	@JsonSetter("DiscountRate")
	public void setDiscountRate(Double pDiscountRate) {
		this.mDiscountRate = pDiscountRate;
	}

	/**
	 * @return the discountAmount
	 */
	@JsonGetter("DiscountAmount")
	@JsonWriteNullProperties
	public Double getDiscountAmount() {
		return mDiscountAmount;
	}

	/**
	 * @param pDiscountAmount
	 *            the discountAmount to set
	 */
	@JsonSetter("DiscountAmount")
	public void setDiscountAmount(Double pDiscountAmount) {
		this.mDiscountAmount = pDiscountAmount;
	}

	/**
	 * @return the invStat
	 */
	@JsonGetter("InvStat")
	@JsonWriteNullProperties
	public String getInvStat() {
		return mInvStat;
	}

	/**
	 * @param pInvStat
	 *            the invStat to set
	 */
	@JsonSetter("InvStat")
	public void setInvStat(String pInvStat) {
		this.mInvStat = pInvStat;
	}

	/**
	 * @return the discountStat
	 */
	@JsonGetter("DiscountStat")
	@JsonWriteNullProperties
	public String getDiscountStat() {
		return mDiscountStat;
	}

	/**
	 * @param pDiscountStat
	 *            the discountStat to set
	 */
	@JsonSetter("DiscountStat")
	public void setDiscountStat(String pDiscountStat) {
		this.mDiscountStat = pDiscountStat;
	}

	/**
	 * @return the cash
	 */
	@JsonGetter("Cash")
	@JsonWriteNullProperties
	public String getCash() {
		return mCash;
	}

	/**
	 * @param pCash
	 *            the cash to set
	 */
	@JsonSetter("Cash")
	public void setCash(String pCash) {
		this.mCash = pCash;
	}

	/**
	 * @return the productCategory
	 */
	@JsonGetter("ProductCategory")
	@JsonWriteNullProperties
	public String getProductCategory() {
		return mProductCategory;
	}

	/**
	 * @param pProductCategory
	 *            the productCategory to set
	 */
	@JsonSetter("ProductCategory")
	public void setProductCategory(String pProductCategory) {
		this.mProductCategory = pProductCategory;
	}

	/**
	 * @return the paymentMode
	 */
	@JsonGetter("PaymentMode")
	@JsonWriteNullProperties
	public String getPaymentMode() {
		return mPaymentMode;
	}

	/**
	 * @param pPaymentMode
	 *            the paymentMode to set
	 */
	@JsonSetter("PaymentMode")
	public void setPaymentMode(String pPaymentMode) {
		this.mPaymentMode = pPaymentMode;
	}

}
