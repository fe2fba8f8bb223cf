/*
 * Holds one forecasting row as a mutable JSON data object. Jackson reads and writes it through the
 * annotated accessor pairs, and each pair is mapped to a PascalCase key such as "DoctorName" or
 * "Brand2Tvp" rather than to the m-prefixed field name. A row carries doctor and field-force
 * identifiers, a year and month, five parallel brand slots with the same five values each, a set
 * of totals, and approval and change markers. No method computes anything: every getter returns
 * its field and every setter overwrites it, so the totals hold only what the sender or a caller
 * stored. Implementing Serializable also lets the object travel through Java serialization.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys in incoming JSON are skipped instead of failing the parse, so new server properties
 * do not break reading. Keys that are absent leave their fields at the Java default, which is null
 * for every field here except mApproved.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForcastingBean implements Serializable{
	
	/**
	 * This field identifies the doctor together with mDoctorId and mDoctorCode. The three are
	 * stored independently, and nothing here checks that they agree.
	 */
	private String mDoctorName;
	/**
	 * Kept as an opaque string under the key "PdNpd"; no set of allowed values is enforced.
	 */
	private String mPdNpd;
	/**
	 * The brand 1 name is declared apart from the other brand 1 fields further down, but that slot
	 * still holds the same five values as brands 2 to 5.
	 */
	private String mBrand1OracleProductName;
	private String mBrand2OracleProductId;
	private String mBrand2OracleProductName;
	private String mBrand2ProductType;
	/**
	 * The brand box quantities are Integers and the Tvp values are Doubles, so each is null when
	 * the JSON omits it, and callers that unbox them must check for null first.
	 */
	private Integer mBrand2BoxRxQty;
	private Double mBrand2Tvp;
	private String mBrand3OracleProductId;
	private String mBrand3OracleProductName;
	private String mBrand3ProductType;
	private Integer mBrand3BoxRxQty;
	private Double mBrand3Tvp;
	private String mBrand4OracleProductId;
	private String mBrand4OracleProductName;
	private String mBrand4ProductType;
	private Integer mBrand4BoxRxQty;
	private Double mBrand4Tvp;
	private String mBrand5OracleProductId;
	private String mBrand5OracleProductName;
	private String mBrand5ProductType;
	private Integer mBrand5BoxRxQty;
	private Double mBrand5Tvp;
	/**
	 * TotalTvp is stored as received, not summed from the five brand Tvp fields. If the two are
	 * meant to agree, a caller that changes a brand value must update this total as well.
	 */
	private Double mTotalTvp;
	private Double mTotalTgt;
	private Double mTotalForcastRxValue;
	private Double mTotalForcastActPercent;
	private Double mDeviationTotal;
	/**
	 * A Long rather than a long, so a row that has no id yet serializes as "ForcastingId": null
	 * instead of 0.
	 */
	private Long mForcastingId;
	private Double mBrand1Tvp;
	private Integer mBrand1BoxRxQty;
	private String mBrand1ProductType;
	private String mBrand1OracleProductId;
	private Long mFieldForceId;
	private Long mDoctorId;
	private String mDoctorCode;
	/**
	 * Year and month are separate Integers with no range check, so a month outside 1 to 12 is
	 * stored exactly as given.
	 */
	private Integer mXYear;
	private Integer mXMonth;
	private Double mSalesPromotion;
	/**
	 * Starts as false, so a freshly built bean, or one read from JSON without "Approved", reports
	 * false. setApproved(null) can still make it null.
	 */
	private Boolean mApproved = false;
	/**
	 * A change marker kept as an Integer rather than a Boolean; its values are not interpreted
	 * anywhere in this class.
	 */
	private Integer mChanged;
	
	@JsonGetter("SalesPromotion")
    @JsonWriteNullProperties
	public Double getSalesPromotion() {
		return mSalesPromotion;
	}
    @JsonSetter("SalesPromotion")
	public void setSalesPromotion(Double mSalesPromotion) {
		// The parameter has the same name as the field, so the this. qualifier is what stores the
		// value; without it the parameter would only be assigned to itself.
		this.mSalesPromotion = mSalesPromotion;
	}
    @JsonGetter("DoctorName")
    @JsonWriteNullProperties
	public String getDoctorName() {
		return mDoctorName;
	}
    @JsonSetter("DoctorName")
	public void setDoctorName(String pDoctorName) {
		this.mDoctorName = pDoctorName;
	}
    @JsonGetter("PdNpd")
    @JsonWriteNullProperties
	public String getPdNpd() {
		return mPdNpd;
	}
    @JsonSetter("PdNpd")
	public void setPdNpd(String pPdNpd) {
		this.mPdNpd = pPdNpd;
	}
    /**
     * The brand 2 to 5 accessors repeat one pattern per slot. The JSON key comes from the
     * annotation string, not the method name, so renaming a method leaves the wire format
     * unchanged, while editing the string changes the key the server must send.
     */
    @JsonGetter("Brand2OracleProductId")
    @JsonWriteNullProperties
	public String getBrand2OracleProductId() {
		return mBrand2OracleProductId;
	}
    @JsonSetter("Brand2OracleProductId")
	public void setBrand2OracleProductId(String pBrand2OracleProductId) {
		this.mBrand2OracleProductId = pBrand2OracleProductId;
	}
    @JsonGetter("Brand2OracleProductName")
    @JsonWriteNullProperties
	public String getBrand2OracleProductName() {
		return mBrand2OracleProductName;
	}
    @JsonSetter("Brand2OracleProductName")
	public void setBrand2OracleProductName(String pBrand2OracleProductName) {
		this.mBrand2OracleProductName = pBrand2OracleProductName;
	}
    @JsonGetter("Brand2ProductType")
    @JsonWriteNullProperties
	public String getBrand2ProductType() {
		return mBrand2ProductType;
	}
    @JsonSetter("Brand2ProductType")
	public void setBrand2ProductType(String pBrand2ProductType) {
		this.mBrand2ProductType = pBrand2ProductType;
	}
    @JsonGetter("Brand2BoxRxQty")
    @JsonWriteNullProperties
	public Integer getBrand2BoxRxQty() {
		return mBrand2BoxRxQty;
	}
    @JsonSetter("Brand2BoxRxQty")
	public void setBrand2BoxRxQty(Integer pBrand2BoxRxQty) {
		this.mBrand2BoxRxQty = pBrand2BoxRxQty;
	}
    @JsonGetter("Brand2Tvp")
    @JsonWriteNullProperties
	public Double getBrand2Tvp() {
		return mBrand2Tvp;
	}
    @JsonSetter("Brand2Tvp")
	public void setBrand2Tvp(Double pBrand2Tvp) {
		this.mBrand2Tvp = pBrand2Tvp;
	}
    @JsonGetter("Brand3OracleProductId")
    @JsonWriteNullProperties
	public String getBrand3OracleProductId() {
		return mBrand3OracleProductId;
	}
    @JsonSetter("Brand3OracleProductId")
	public void setBrand3OracleProductId(String pBrand3OracleProductId) {
		this.mBrand3OracleProductId = pBrand3OracleProductId;
	}
    @JsonGetter("Brand3OracleProductName")
    @JsonWriteNullProperties
	public String getBrand3OracleProductName() {
		return mBrand3OracleProductName;
	}
    @JsonSetter("Brand3OracleProductName")
	public void setBrand3OracleProductName(String pBrand3OracleProductName) {
		this.mBrand3OracleProductName = pBrand3OracleProductName;
	}
    @JsonGetter("Brand3ProductType")
    @JsonWriteNullProperties
	public String getBrand3ProductType() {
		return mBrand3ProductType;
	}
    @JsonSetter("Brand3ProductType")
	public void setBrand3ProductType(String pBrand3ProductType) {
		this.mBrand3ProductType = pBrand3ProductType;
	}
    @JsonGetter("Brand3BoxRxQty")
    @JsonWriteNullProperties
	public Integer getBrand3BoxRxQty() {
		return mBrand3BoxRxQty;
	}
    @JsonSetter("Brand3BoxRxQty")
	public void setBrand3BoxRxQty(Integer pBrand3BoxRxQty) {
		this.mBrand3BoxRxQty = pBrand3BoxRxQty;
	}
    @JsonGetter("Brand3Tvp")
    @JsonWriteNullProperties
	public Double getBrand3Tvp() {
		return mBrand3Tvp;
	}
    @JsonSetter("Brand3Tvp")
	public void setBrand3Tvp(Double pBrand3Tvp) {
		this.mBrand3Tvp = pBrand3Tvp;
	}
    @JsonGetter("Brand4OracleProductId")
    @JsonWriteNullProperties
	public String getBrand4OracleProductId() {
		return mBrand4OracleProductId;
	}
    @JsonSetter("Brand4OracleProductId")
	public void setBrand4OracleProductId(String pBrand4OracleProductId) {
		this.mBrand4OracleProductId = pBrand4OracleProductId;
	}
    @JsonGetter("Brand4OracleProductName")
    @JsonWriteNullProperties
	public String getBrand4OracleProductName() {
		return mBrand4OracleProductName;
	}
    @JsonSetter("Brand4OracleProductName")
	public void setBrand4OracleProductName(String pBrand4OracleProductName) {
		this.mBrand4OracleProductName = pBrand4OracleProductName;
	}
    @JsonGetter("Brand4ProductType")
    @JsonWriteNullProperties
	public String getBrand4ProductType() {
		return mBrand4ProductType;
	}
    @JsonSetter("Brand4ProductType")
	public void setBrand4ProductType(String pBrand4ProductType) {
		this.mBrand4ProductType = pBrand4ProductType;
	}
    @JsonGetter("Brand4BoxRxQty")
    @JsonWriteNullProperties
	public Integer getBrand4BoxRxQty() {
		return mBrand4BoxRxQty;
	}
    @JsonSetter("Brand4BoxRxQty")
	public void setBrand4BoxRxQty(Integer pBrand4BoxRxQty) {
		this.mBrand4BoxRxQty = pBrand4BoxRxQty;
	}
    @JsonGetter("Brand4Tvp")
    @JsonWriteNullProperties
	public Double getBrand4Tvp() {
		return mBrand4Tvp;
	}
    @JsonSetter("Brand4Tvp")
	public void setBrand4Tvp(Double pBrand4Tvp) {
		this.mBrand4Tvp = pBrand4Tvp;
	}
    @JsonGetter("Brand5OracleProductId")
    @JsonWriteNullProperties
	public String getBrand5OracleProductId() {
		return mBrand5OracleProductId;
	}
    @JsonSetter("Brand5OracleProductId")
	public void setBrand5OracleProductId(String pBrand5OracleProductId) {
		this.mBrand5OracleProductId = pBrand5OracleProductId;
	}
    @JsonGetter("Brand5OracleProductName")
    @JsonWriteNullProperties
	public String getBrand5OracleProductName() {
		return mBrand5OracleProductName;
	}
    @JsonSetter("Brand5OracleProductName")
	public void setBrand5OracleProductName(String pBrand5OracleProductName) {
		this.mBrand5OracleProductName = pBrand5OracleProductName;
	}
    @JsonGetter("Brand5ProductType")
    @JsonWriteNullProperties
	public String getBrand5ProductType() {
		return mBrand5ProductType;
	}
    @JsonSetter("Brand5ProductType")
	public void setBrand5ProductType(String pBrand5ProductType) {
		this.mBrand5ProductType = pBrand5ProductType;
	}
    @JsonGetter("Brand5BoxRxQty")
    @JsonWriteNullProperties
	public Integer getBrand5BoxRxQty() {
		return mBrand5BoxRxQty;
	}
    @JsonSetter("Brand5BoxRxQty")
	public void setBrand5BoxRxQty(Integer pBrand5BoxRxQty) {
		this.mBrand5BoxRxQty = pBrand5BoxRxQty;
	}
    @JsonGetter("Brand5Tvp")
    @JsonWriteNullProperties
	public Double getBrand5Tvp() {
		return mBrand5Tvp;
	}
    @JsonSetter("Brand5Tvp")
	public void setBrand5Tvp(Double pBrand5Tvp) {
		this.mBrand5Tvp = pBrand5Tvp;
	}
    /**
     * The totals, forecast value, percent and deviation below are plain stored values; this class
     * performs no calculation for any of them.
     */
    @JsonGetter("TotalTvp")
    @JsonWriteNullProperties
	public Double getTotalTvp() {
		return mTotalTvp;
	}
    @JsonSetter("TotalTvp")
	public void setTotalTvp(Double pTotalTvp) {
		this.mTotalTvp = pTotalTvp;
	}
    @JsonGetter("TotalTgt")
    @JsonWriteNullProperties
	public Double getTotalTgt() {
		return mTotalTgt;
	}
    @JsonSetter("TotalTgt")
	public void setTotalTgt(Double pTotalTgt) {
		this.mTotalTgt = pTotalTgt;
	}
    @JsonGetter("TotalForcastRxValue")
    @JsonWriteNullProperties
	public Double getTotalForcastRxValue() {
		return mTotalForcastRxValue;
	}
    @JsonSetter("TotalForcastRxValue")
	public void setTotalForcastRxValue(Double pTotalForcastRxValue) {
		this.mTotalForcastRxValue = pTotalForcastRxValue;
	}
    @JsonGetter("TotalForcastActPercent")
    @JsonWriteNullProperties
	public Double getTotalForcastActPercent() {
		return mTotalForcastActPercent;
	}
    @JsonSetter("TotalForcastActPercent")
	public void setTotalForcastActPercent(Double pTotalForcastActPercent) {
		this.mTotalForcastActPercent = pTotalForcastActPercent;
	}
    @JsonGetter("DeviationTotal")
    @JsonWriteNullProperties
	public Double getDeviationTotal() {
		return mDeviationTotal;
	}
    @JsonSetter("DeviationTotal")
	public void setDeviationTotal(Double pDeviationTotal) {
		this.mDeviationTotal = pDeviationTotal;
	}
    @JsonGetter("ForcastingId")
    @JsonWriteNullProperties
	public Long getForcastingId() {
		return mForcastingId;
	}
    @JsonSetter("ForcastingId")
	public void setForcastingId(Long pForcastingId) {
		this.mForcastingId = pForcastingId;
	}
    /**
     * The brand 1 accessors sit after the totals, but the keys come from their annotations, so
     * their position in the class does not affect the key names.
     */
    @JsonGetter("Brand1Tvp")
    @JsonWriteNullProperties
	public Double getBrand1Tvp() {
		return mBrand1Tvp;
	}
    @JsonSetter("Brand1Tvp")
	public void setBrand1Tvp(Double pBrand1Tvp) {
		this.mBrand1Tvp = pBrand1Tvp;
	}
    @JsonGetter("Brand1BoxRxQty")
    @JsonWriteNullProperties
	public Integer getBrand1BoxRxQty() {
		return mBrand1BoxRxQty;
	}
    @JsonSetter("Brand1BoxRxQty")
	public void setBrand1BoxRxQty(Integer pBrand1BoxRxQty) {
		this.mBrand1BoxRxQty = pBrand1BoxRxQty;
	}
    @JsonGetter("Brand1ProductType")
    @JsonWriteNullProperties
	public String getBrand1ProductType() {
		return mBrand1ProductType;
	}
    @JsonSetter("Brand1ProductType")
	public void setBrand1ProductType(String pBrand1ProductType) {
		this.mBrand1ProductType = pBrand1ProductType;
	}
    @JsonGetter("Brand1OracleProductName")
    @JsonWriteNullProperties
	public String getBrand1OracleProductName() {
		return mBrand1OracleProductName;
	}
    @JsonSetter("Brand1OracleProductName")
	public void setBrand1OracleProductName(String pBrand1OracleProductName) {
		this.mBrand1OracleProductName = pBrand1OracleProductName;
	}
    @JsonGetter("Brand1OracleProductId")
    @JsonWriteNullProperties
	public String getBrand1OracleProductId() {
		return mBrand1OracleProductId;
	}
    @JsonSetter("Brand1OracleProductId")
	public void setBrand1OracleProductId(String pBrand1OracleProductId) {
		this.mBrand1OracleProductId = pBrand1OracleProductId;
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
    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}
    @JsonSetter("DoctorId")
	public void setDoctorId(Long pDoctorId) {
		this.mDoctorId = pDoctorId;
	}
    @JsonGetter("DoctorCode")
    @JsonWriteNullProperties
	public String getDoctorCode() {
		return mDoctorCode;
	}
    @JsonSetter("DoctorCode")
	public void setDoctorCode(String pDoctorCode) {
		this.mDoctorCode = pDoctorCode;
	}
    /**
     * The key is "XYear" exactly as written, including the X prefix, so incoming JSON must use
     * that spelling.
     */
    @JsonGetter("XYear")
    @JsonWriteNullProperties
	public Integer getXYear() {
		return mXYear;
	}
    @JsonSetter("XYear")
	public void setXYear(Integer pXYear) {
		this.mXYear = pXYear;
	}
    @JsonGetter("XMonth")
    @JsonWriteNullProperties
	public Integer getXMonth() {
		return mXMonth;
	}
    @JsonSetter("XMonth")
	public void setXMonth(Integer pXMonth) {
		this.mXMonth = pXMonth;
	}
    @JsonGetter("Approved")
    @JsonWriteNullProperties
	public Boolean isApproved() {
		return mApproved;
	}
    @JsonSetter("Approved")
	public void setApproved(Boolean mApproved) {
		// As in setSalesPromotion, the parameter shadows the field, so this. is what makes the
		// assignment reach the field.
		this.mApproved = mApproved;
	}
    @JsonGetter("Changed")
    @JsonWriteNullProperties
	public Integer getChanged() {
		return mChanged;
	}
    @JsonSetter("Changed")
	public void setChanged(Integer mChanged) {
		// The parameter shadows the field here too; dropping this. would leave mChanged unchanged.
		this.mChanged = mChanged;
	}


}
