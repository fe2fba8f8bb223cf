package com.calveto.response.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ 
	"InvoiceId", "InvoiceNo", "InvoiceDate", "OrderId", "SourceOrderId",
	"PromoCode", "AreaId", "Area", "TotalAmount", "DiscountableAmount", 
	"DiscountRate", "DiscountAmount", "NetAmount", "PaidAmount", "DueAmount", 
	"Vat", "InWord", "InvoiceStat", "DiscountStat", "CreditParty", 
	"XYear", "XMonth", "MPO", "AM", "ZM", "ASTM", "CType", "Inj", "FFCategory",
	"PickSlipNo", "UserId", "SourceMpoCode", "SourceMpoName", "Products"
})
public class InvoiceBean implements Serializable{

	private Long mInvoiceId;
	private Long mInvoiceNo;
	private String mInvoiceDate;
	private Long mOrderId;
	private Long mSourceOrderId;
	private String mPromoCode;
	private String mAreaId;
	private String mArea;
	// Amounts start at 0.0 so a fresh invoice writes 0.0 rather than null. The setters accept
	// null, and null is then written. Nothing here derives one amount from another: total,
	// discount, net, paid and due are stored as given, so keeping them consistent is up to whoever
	// fills the bean. As doubles they carry binary rounding, e.g. 0.1 + 0.2 gives
	// 0.30000000000000004.
	private Double mTotalAmount = 0D;
	private Double mDiscountableAmount = 0D;
	private Double mDiscountRate = 0D;
	private Double mDiscountAmount = 0D;
	private Double mNetAmount = 0D;
	private Double mPaidAmount = 0D;
	private Double mDueAmount = 0D;
	private Double mVat = 0D;
	private String mInWord;
	private String mInvoiceStat;
	private String mDiscountStat;
	private String mCreditParty;
	// Year and month are kept as text here, unlike the numeric month and year on the visit plan
	// beans, so no range or format is checked.
	private String mXYear;
	private String mXMonth;
	private String mMPO;
	private String mAM;
	private String mZM;
	private String mASTM;
	private String mCType;
	private String mInj;
	private String mFFCategory;
	// Held as a Double, so a value of 1234 is written as 1234.0 in the JSON. Unlike the amounts it
	// has no default and starts as null.
	private Double mPickSlipNo;
	private String mUserId;
	private String mSourceMpoCode;
	private String mSourceMpoName;
	// Starts empty so an invoice with no lines writes [] rather than null; setProducts can still
	// store null. The getter returns this same list, so edits through it change the invoice.
	private List<InvoiceDetailsBean> mProducts = new ArrayList<InvoiceDetailsBean>();
	
	
	/**
	 * @return the invoiceId
	 */
	@JsonGetter("InvoiceId")
	@JsonWriteNullProperties
	public Long getInvoiceId() {
		return mInvoiceId;
	}
	
	/**
	 * @param pInvoiceId the invoiceId to set
	 */
	@JsonSetter("InvoiceId")
	public void setInvoiceId(Long pInvoiceId) {
		this.mInvoiceId = pInvoiceId;
	}
	
	/**
	 * @return the invoiceNo
	 */
	@JsonGetter("InvoiceNo")
	@JsonWriteNullProperties
	public Long getInvoiceNo() {
		return mInvoiceNo;
	}
	
	/**
	 * @param pInvoiceNo the invoiceNo to set
	 */
	@JsonSetter("InvoiceNo")
	public void setInvoiceNo(Long pInvoiceNo) {
		this.mInvoiceNo = pInvoiceNo;
	}
	
	/**
	 * @return the invoiceDate
	 */
	@JsonGetter("InvoiceDate")
	@JsonWriteNullProperties
	public String getInvoiceDate() {
		return mInvoiceDate;
	}
	
	/**
	 * @param pInvoiceDate the invoiceDate to set
	 */
	@JsonSetter("InvoiceDate")
	public void setInvoiceDate(String pInvoiceDate) {
		this.mInvoiceDate = pInvoiceDate;
	}
	
	/**
	 * @return the orderId
	 */
	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId() {
		return mOrderId;
	}
	
	/**
	 * @param pOrderId the orderId to set
	 */
	@JsonSetter("OrderId")
	public void setOrderId(Long pOrderId) {
		this.mOrderId = pOrderId;
	}
	
	/**
	 * @return the sourceOrderId
	 */
	@JsonGetter("SourceOrderId")
	@JsonWriteNullProperties
	public Long getSourceOrderId() {
		return mSourceOrderId;
	}
	
	/**
	 * @param pSourceOrderId the sourceOrderId to set
	 */
	@JsonSetter("SourceOrderId")
	public void setSourceOrderId(Long pSourceOrderId) {
		this.mSourceOrderId = pSourceOrderId;
	}
	
	/**
	 * @return the promoCode
	 */
	@JsonGetter("PromoCode")
	@JsonWriteNullProperties
	public String getPromoCode() {
		return mPromoCode;
	}
	
	/**
	 * @param pPromoCode the promoCode to set
	 */
	@JsonSetter("PromoCode")
	public void setPromoCode(String pPromoCode) {
		this.mPromoCode = pPromoCode;
	}
	
	/**
	 * @return the areaId
	 */
	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public String getAreaId() {
		return mAreaId;
	}
	
	/**
	 * @param pAreaId the areaId to set
	 */
	@JsonSetter("AreaId")
	public void setAreaId(String pAreaId) {
		this.mAreaId = pAreaId;
	}
	
	/**
	 * @return the area
	 */
	@JsonGetter("Area")
	@JsonWriteNullProperties
	public String getArea() {
		return mArea;
	}
	
	/**
	 * @param pArea the area to set
	 */
	@JsonSetter("Area")
	public void setArea(String pArea) {
		this.mArea = pArea;
	}
	
	/**
	 * @return the totalAmount
	 */
	@JsonGetter("TotalAmount")
	@JsonWriteNullProperties
	public Double getTotalAmount() {
		return mTotalAmount;
	}
	
	/**
	 * @param pTotalAmount the totalAmount to set
	 */
	@JsonSetter("TotalAmount")
	public void setTotalAmount(Double pTotalAmount) {
		this.mTotalAmount = pTotalAmount;
	}
	
	/**
	 * @return the discountableAmount
	 */
	@JsonGetter("DiscountableAmount")
	@JsonWriteNullProperties
	public Double getDiscountableAmount() {
		return mDiscountableAmount;
	}
	
	/**
	 * @param pDiscountableAmount the discountableAmount to set
	 */
	@JsonSetter("DiscountableAmount")
	public void setDiscountableAmount(Double pDiscountableAmount) {
		this.mDiscountableAmount = pDiscountableAmount;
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
	 * @param pDiscountRate the discountRate to set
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
	 * @param pDiscountAmount the discountAmount to set
	 */
	@JsonSetter("DiscountAmount")
	public void setDiscountAmount(Double pDiscountAmount) {
		this.mDiscountAmount = pDiscountAmount;
	}
	
	/**
	 * @return the NetAmount
	 */
	@JsonGetter("NetAmount")
	@JsonWriteNullProperties
	public Double getNetAmount() {
		return mNetAmount;
	}
	
	/**
	 * @param pNetAmount the NetAmount to set
	 */
	@JsonSetter("NetAmount")
	public void setNetAmount(Double pNetAmount) {
		this.mNetAmount = pNetAmount;
	}
	
	/**
	 * @return the PaidAmount
	 */
	@JsonGetter("PaidAmount")
	@JsonWriteNullProperties
	public Double getPaidAmount() {
		return mPaidAmount;
	}
	
	/**
	 * @param pPaidAmount the PaidAmount to set
	 */
	@JsonSetter("PaidAmount")
	public void setPaidAmount(Double pPaidAmount) {
		this.mPaidAmount = pPaidAmount;
	}
	
	/**
	 * @return the DueAmount
	 */
	@JsonGetter("DueAmount")
	@JsonWriteNullProperties
	public Double getDueAmount() {
		return mDueAmount;
	}
	
	/**
	 * @param pDueAmount the DueAmount to set
	 */
	@JsonSetter("DueAmount")
	public void setDueAmount(Double pDueAmount) {
		this.mDueAmount = pDueAmount;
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
	 * @param pVat the vat to set
	 */
	@JsonSetter("Vat")
	public void setVat(Double pVat) {
		this.mVat = pVat;
	}
	
	/**
	 * @return the inWord
	 */
	@JsonGetter("InWord")
	@JsonWriteNullProperties
	public String getInWord() {
		return mInWord;
	}
	
	/**
	 * @param pInWord the inWord to set
	 */
	@JsonSetter("InWord")
	public void setInWord(String pInWord) {
		this.mInWord = pInWord;
	}
	
	/**
	 * @return the invoiceStat
	 */
	@JsonGetter("InvoiceStat")
	@JsonWriteNullProperties
	public String getInvoiceStat() {
		return mInvoiceStat;
	}
	
	/**
	 * @param pInvoiceStat the invoiceStat to set
	 */
	@JsonSetter("InvoiceStat")
	public void setInvoiceStat(String pInvoiceStat) {
		this.mInvoiceStat = pInvoiceStat;
	}
	
	/**
	 * @return the DiscountStat
	 */
	@JsonGetter("DiscountStat")
	@JsonWriteNullProperties
	public String getDiscountStat() {
		return mDiscountStat;
	}
	
	/**
	 * @param pDiscountStat the DiscountStat to set
	 */
	@JsonSetter("DiscountStat")
	public void setDiscountStat(String pDiscountStat) {
		this.mDiscountStat = pDiscountStat;
	}
	
	/**
	 * @return the creditPartyName
	 */
	@JsonGetter("CreditParty")
	@JsonWriteNullProperties
	public String getCreditParty() {
		// The JSON key is CreditParty, whatever the setter parameter is called.
		return mCreditParty;
	}
	
	/**
	 * @param pCreditPartyName the creditPartyName to set
	 */
	@JsonSetter("CreditParty")
	public void setCreditParty(String pCreditPartyName) {
		this.mCreditParty = pCreditPartyName;
	}
	
	/**
	 * @return the XYear
	 */
	@JsonGetter("XYear")
	@JsonWriteNullProperties
	public String getXYear() {
		return mXYear;
	}
	
	/**
	 * @param pXYear the XYear to set
	 */
	@JsonSetter("XYear")
	public void setXYear(String pXYear) {
		this.mXYear = pXYear;
	}
	
	/**
	 * @return the XMonth
	 */
	@JsonGetter("XMonth")
	@JsonWriteNullProperties
	public String getXMonth() {
		return mXMonth;
	}
	
	/**
	 * @param pXMonth the XMonth to set
	 */
	@JsonSetter("XMonth")
	public void setXMonth(String pXMonth) {
		this.mXMonth = pXMonth;
	}
	
	/**
	 * @return the mPO
	 */
	@JsonGetter("MPO")
	@JsonWriteNullProperties
	public String getMPO() {
		// The explicit key matters for these capitalised names. Without it Jackson would derive
		// the key from the getter name by lowercasing the leading capitals, e.g. mpo from getMPO
		// and xyear from getXYear.
		return mMPO;
	}
	
	/**
	 * @param pMPO the mPO to set
	 */
	@JsonSetter("MPO")
	public void setMPO(String pMPO) {
		this.mMPO = pMPO;
	}
	
	/**
	 * @return the aM
	 */
	@JsonGetter("AM")
	@JsonWriteNullProperties
	public String getAM() {
		return mAM;
	}
	
	/**
	 * @param pAM the aM to set
	 */
	@JsonSetter("AM")
	public void setAM(String pAM) {
		this.mAM = pAM;
	}
	
	/**
	 * @return the zM
	 */
	@JsonGetter("ZM")
	@JsonWriteNullProperties
	public String getZM() {
		return mZM;
	}
	
	/**
	 * @param pZM the zM to set
	 */
	@JsonSetter("ZM")
	public void setZM(String pZM) {
		this.mZM = pZM;
	}
	
	/**
	 * @return the aSTM
	 */
	@JsonGetter("ASTM")
	@JsonWriteNullProperties
	public String getASTM() {
		return mASTM;
	}
	
	/**
	 * @param pASTM the aSTM to set
	 */
	@JsonSetter("ASTM")
	public void setASTM(String pASTM) {
		this.mASTM = pASTM;
	}
	
	/**
	 * @return the cType
	 */
	@JsonGetter("CType")
	@JsonWriteNullProperties
	public String getCType() {
		return mCType;
	}
	
	/**
	 * @param pCType the cType to set
	 */
	@JsonSetter("CType")
	public void setCType(String pCType) {
		this.mCType = pCType;
	}
	
	/**
	 * @return the inj
	 */
	@JsonGetter("Inj")
	@JsonWriteNullProperties
	public String getInj() {
		return mInj;
	}
	
	/**
	 * @param pInj the inj to set
	 */
	@JsonSetter("Inj")
	public void setInj(String pInj) {
		this.mInj = pInj;
	}
	
	/**
	 * @return the fFCategory
	 */
	@JsonGetter("FFCategory")
	@JsonWriteNullProperties
	public String getFFCategory() {
		return mFFCategory;
	}
	
	/**
	 * @param pFFCategory the fFCategory to set
	 */
	@JsonSetter("FFCategory")
	public void setFFCategory(String pFFCategory) {
		this.mFFCategory = pFFCategory;
	}
	
	/**
	 * @return the mPickSlipNo
	 */
	@JsonGetter("PickSlipNo")
	@JsonWriteNullProperties
	public Double getPickSlipNo() {
		return mPickSlipNo;
	}
	
	/**
	 * @param pPickSlipNo the mPickSlipNo to set
	 */
	@JsonSetter("PickSlipNo")
	public void setPickSlipNo(Double pPickSlipNo) {
		this.mPickSlipNo = pPickSlipNo;
	}
	
	/**
	 * @return the userId
	 */
	@JsonGetter("UserId")
	@JsonWriteNullProperties
	public String getUserId() {
		return mUserId;
	}
	
	/**
	 * @param pUserId the userId to set
	 */
	@JsonSetter("UserId")
	public void setUserId(String pUserId) {
		this.mUserId = pUserId;
	}
	
	/**
	 * @return the sourceMpoCode
	 */
	@JsonGetter("SourceMpoCode")
	@JsonWriteNullProperties
	public String getSourceMpoCode() {
		return mSourceMpoCode;
	}
	
	/**
	 * @param pSourceMpoCode the sourceMpoCode to set
	 */
	@JsonSetter("SourceMpoCode")
	public void setSourceMpoCode(String pSourceMpoCode) {
		this.mSourceMpoCode = pSourceMpoCode;
	}
	
	/**
	 * @return the sourceMpoName
	 */
	@JsonGetter("SourceMpoName")
	@JsonWriteNullProperties
	public String getSourceMpoName() {
		return mSourceMpoName;
	}
	
	/**
	 * @param pSourceMpoName the sourceMpoName to set
	 */
	@JsonSetter("SourceMpoName")
	public void setSourceMpoName(String pSourceMpoName) {
		this.mSourceMpoName = pSourceMpoName;
	}
	
	/**
	 * @return the products
	 */
	@JsonGetter("Products")
	@JsonWriteNullProperties
	public List<InvoiceDetailsBean> getProducts() {
		return mProducts;
	}
	
	/**
	 * @param pProducts the products to set
	 */
	@JsonSetter("Products")
	public void setProducts(List<InvoiceDetailsBean> pProducts) {
		this.mProducts = pProducts;
	}
	
}
