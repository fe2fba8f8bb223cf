/*
 * Holds one daily work-plan request as a JSON-mapped bean, pairing a doctor, a field force id and
 * a month and year with the products to promote and the days to visit. Jackson fills it through
 * the @JsonSetter methods and writes it out through the @JsonGetter methods under the same
 * capitalised keys. Unknown keys are skipped because of @JsonIgnoreProperties. The two list
 * getters create an empty list on first read, so they never return null, while every other getter
 * can. Products are described twice, as a list of ids and as seven numbered brand slots, and each
 * slot's id and name are set independently.
 */
package com.calveto.response.beans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DailyWorkPlanRequestBean {

	@JsonGetter("DoctorVisitPlanId")
	@JsonWriteNullProperties
	public Long getDoctorVisitPlanId() {
		return mDoctorVisitPlanId;
	}

	@JsonSetter("DoctorVisitPlanId")
	public void setDoctorVisitPlanId(Long pDoctorVisitPlanId) {
		mDoctorVisitPlanId = pDoctorVisitPlanId;
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long pFieldForceId) {
		mFieldForceId = pFieldForceId;
	}

	@JsonGetter("PromotedProducts")
	@JsonWriteNullProperties
	public List<Long> getPromotedProducts() {
		// Lazy creation: if nothing was set, or the setter stored null, the first get replaces it
		// with a new empty ArrayList and keeps it. Later gets return that same list, items added
		// to it stay in the bean, and JSON output shows [] rather than null.
		if (mPromotedProducts == null) {
			mPromotedProducts = new ArrayList<Long>();
		}
		return mPromotedProducts;
	}

	@JsonSetter("PromotedProducts")
	public void setPromotedProducts(List<Long> pPromotedProducts) {
		// Stores the caller's list itself rather than a copy, so later changes to that list show
		// in the bean. Passing null is allowed, and the next get turns it into an empty list.
		mPromotedProducts = pPromotedProducts;
	}

	@JsonGetter("ScheduledVisitDays")
	@JsonWriteNullProperties
	public List<Integer> getScheduledVisitDays() {
		// Same lazy creation as getPromotedProducts, so this list is never null once it has been
		// read.
		if (mScheduledVisitDays == null) {
			mScheduledVisitDays = new ArrayList<Integer>();
		}
		return mScheduledVisitDays;
	}

	@JsonSetter("ScheduledVisitDays")
	public void setScheduledVisitDays(List<Integer> pScheduledVisitDays) {
		mScheduledVisitDays = pScheduledVisitDays;
	}

	/**
	 * Month and Year are separate boxed Integers with no range check, so a Month of 13 is stored
	 * as given.
	 */
	@JsonGetter("Month")
	@JsonWriteNullProperties
	public Integer getMonth() {
		return mMonth;
	}

	@JsonSetter("Month")
	public void setMonth(Integer pMonth) {
		mMonth = pMonth;
	}

	@JsonGetter("Year")
	@JsonWriteNullProperties
	public Integer getYear() {
		return mYear;
	}

	@JsonSetter("Year")
	public void setYear(Integer pYear) {
		mYear = pYear;
	}

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}


	@JsonSetter("DoctorId")
	public void setDoctorId(Long pDoctorId) {
		mDoctorId = pDoctorId;
	}

	private Long mDoctorId;
	private Integer mYear;
	private Integer mMonth;

	@JsonGetter("VisitShift")
	@JsonWriteNullProperties
	public String getVisitShift() {
		return mVisitShift;
	}


	@JsonSetter("VisitShift")
	public void setVisitShift(String mVisitShift) {
		// The parameter has the same name as the field, so this. is required; without it the
		// parameter would be assigned to itself and the field would stay null.
		this.mVisitShift = mVisitShift;
	}


	/**
	 * Slots P1 to P7 each have an id and a name accessor pair. Nothing ties an id to its name, so
	 * setting one leaves the other unchanged.
	 */
	@JsonGetter("ProductBrandP7Id")
	@JsonWriteNullProperties
	public Long getProductBrandP7Id() {
		return mProductBrandP7Id;
	}

	@JsonSetter("ProductBrandP7Id")
	public void setProductBrandP7Id(Long pProductBrandP7Id) {
		mProductBrandP7Id = pProductBrandP7Id;
	}

	@JsonGetter("ProductBrandP6Id")
	@JsonWriteNullProperties
	public Long getProductBrandP6Id() {
		return mProductBrandP6Id;
	}

	@JsonSetter("ProductBrandP6Id")
	public void setProductBrandP6Id(Long pProductBrandP6Id) {
		mProductBrandP6Id = pProductBrandP6Id;
	}

	@JsonGetter("ProductBrandP5Id")
	@JsonWriteNullProperties
	public Long getProductBrandP5Id() {
		return mProductBrandP5Id;
	}

	@JsonSetter("ProductBrandP5Id")
	public void setProductBrandP5Id(Long pProductBrandP5Id) {
		mProductBrandP5Id = pProductBrandP5Id;
	}

	@JsonGetter("ProductBrandP4Id")
	@JsonWriteNullProperties
	public Long getProductBrandP4Id() {
		return mProductBrandP4Id;
	}

	@JsonSetter("ProductBrandP4Id")
	public void setProductBrandP4Id(Long pProductBrandP4Id) {
		mProductBrandP4Id = pProductBrandP4Id;
	}

	@JsonGetter("ProductBrandP3Id")
	@JsonWriteNullProperties
	public Long getProductBrandP3Id() {
		return mProductBrandP3Id;
	}

	@JsonSetter("ProductBrandP3Id")
	public void setProductBrandP3Id(Long pProductBrandP3Id) {
		mProductBrandP3Id = pProductBrandP3Id;
	}

	@JsonGetter("ProductBrandP2Id")
	@JsonWriteNullProperties
	public Long getProductBrandP2Id() {
		return mProductBrandP2Id;
	}

	@JsonSetter("ProductBrandP2Id")
	public void setProductBrandP2Id(Long pProductBrandP2Id) {
		mProductBrandP2Id = pProductBrandP2Id;
	}

	@JsonGetter("ProductBrandP1Id")
	@JsonWriteNullProperties
	public Long getProductBrandP1Id() {
		return mProductBrandP1Id;
	}

	@JsonSetter("ProductBrandP1Id")
	public void setProductBrandP1Id(Long pProductBrandP1Id) {
		mProductBrandP1Id = pProductBrandP1Id;
	}

	@JsonGetter("ProductBrandP7")
	@JsonWriteNullProperties
	public String getProductBrandP7() {
		return mProductBrandP7;
	}

	@JsonSetter("ProductBrandP7")
	public void setProductBrandP7(String pProductBrandP7) {
		mProductBrandP7 = pProductBrandP7;
	}

	@JsonGetter("ProductBrandP6")
	@JsonWriteNullProperties
	public String getProductBrandP6() {
		return mProductBrandP6;
	}

	@JsonSetter("ProductBrandP6")
	public void setProductBrandP6(String pProductBrandP6) {
		mProductBrandP6 = pProductBrandP6;
	}

	@JsonGetter("ProductBrandP5")
	@JsonWriteNullProperties
	public String getProductBrandP5() {
		return mProductBrandP5;
	}

	@JsonSetter("ProductBrandP5")
	public void setProductBrandP5(String pProductBrandP5) {
		mProductBrandP5 = pProductBrandP5;
	}

	@JsonGetter("ProductBrandP4")
	@JsonWriteNullProperties
	public String getProductBrandP4() {
		return mProductBrandP4;
	}

	@JsonSetter("ProductBrandP4")
	public void setProductBrandP4(String pProductBrandP4) {
		mProductBrandP4 = pProductBrandP4;
	}

	@JsonGetter("ProductBrandP3")
	@JsonWriteNullProperties
	public String getProductBrandP3() {
		return mProductBrandP3;
	}

	@JsonSetter("ProductBrandP3")
	public void setProductBrandP3(String pProductBrandP3) {
		mProductBrandP3 = pProductBrandP3;
	}

	@JsonGetter("ProductBrandP2")
	@JsonWriteNullProperties
	public String getProductBrandP2() {
		return mProductBrandP2;
	}

	@JsonSetter("ProductBrandP2")
	public void setProductBrandP2(String pProductBrandP2) {
		mProductBrandP2 = pProductBrandP2;
	}

	@JsonGetter("ProductBrandP1")
	@JsonWriteNullProperties
	public String getProductBrandP1() {
		return mProductBrandP1;
	}

	@JsonSetter("ProductBrandP1")
	public void setProductBrandP1(String pProductBrandP1) {
		mProductBrandP1 = pProductBrandP1;
	}

	private Long mDoctorVisitPlanId;
	private Long mFieldForceId;
	private List<Long> mPromotedProducts;
	private List<Integer> mScheduledVisitDays;
	private List<SelectedProductBean> productBeanList;

	private String mVisitShift;


	private Long mProductBrandP7Id;
	private Long mProductBrandP6Id;
	private Long mProductBrandP5Id;
	private Long mProductBrandP4Id;
	private Long mProductBrandP3Id;
	private Long mProductBrandP2Id;
	private Long mProductBrandP1Id;

	private String mProductBrandP7;
	private String mProductBrandP6;
	private String mProductBrandP5;
	private String mProductBrandP4;
	private String mProductBrandP3;
	private String mProductBrandP2;
	private String mProductBrandP1;
}
