/*
 * Carries an order request as JSON: chemist and field force ids, a delivery date, payment type,
 * product lines and a location. Jackson fills each field through its annotated setter and skips
 * unknown keys. Nothing here parses, validates or defaults the values, so each absent key leaves
 * its field null.
 */
package com.calveto.response.beans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderBean {
	/**
	 * Kept as a raw string; any date parsing and format checking happens wherever the bean is
	 * consumed.
	 */
	private String mDeliveryDate;
	private String mPaymentType;
	/**
	 * Each element pairs a product id with an amount.
	 */
	private List<CreateOrderProductBean> mProductList;
	private Long mFieldForceId;
	private Long mChemistId;
	/**
	 * Boxed Doubles, so a missing coordinate stays null instead of 0.0, which is itself a valid
	 * position.
	 */
	private Double mLongitude;
	private Double mLatitude;
	
	@JsonGetter("DeliveryDate")
	@JsonWriteNullProperties
	public String getDeliveryDate() {
		return mDeliveryDate;
	}
	@JsonSetter("DeliveryDate")
	public void setDeliveryDate(String pDeliveryDate) {
		this.mDeliveryDate = pDeliveryDate;
	}
	@JsonGetter("PaymentType") 
	@JsonWriteNullProperties
	public String getPaymentType() {
		return mPaymentType;
	}
	@JsonSetter("PaymentType")
	public void setPaymentType(String pPaymentType) {
		this.mPaymentType = pPaymentType;
	}
	@JsonGetter("ProductList")
	@JsonWriteNullProperties
	public List<CreateOrderProductBean> getProductList() {
		// Unlike the lists in ChemistVisitPlanRequestBean, this getter does not create an empty
		// list, so an order sent without "ProductList" returns null and is written back as
		// "ProductList":null.
		return mProductList;
	}
	@JsonSetter("ProductList")
	public void setProductList(List<CreateOrderProductBean> pProductList) {
		this.mProductList = pProductList;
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
	
	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}
	@JsonSetter("ChemistId")
	public void setChemistId(Long pChemistId) {
		this.mChemistId = pChemistId;
	}
	
	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}
	@JsonSetter("Longitude")
	public void setLongitude(Double pLongitude) {
		this.mLongitude = pLongitude;
	}
	
	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}
	@JsonSetter("Latitude")
	public void setLatitude(Double pLatitude) {
		this.mLatitude = pLatitude;
	}
}
