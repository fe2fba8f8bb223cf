/*
 * Holds a monthly chemist visit plan as it crosses the JSON boundary, with Jackson mapping each
 * field to the capitalised key given in its @JsonGetter/@JsonSetter pair. The two list getters
 * create an empty list on first read, so the serializer and callers see [] where the other
 * references can still be null. Values are stored without any range or consistency checks.
 */
package com.calveto.response.beans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON keys are skipped when deserializing instead of raising an error, so a client may
 * send fields this bean does not model.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class ChemistVisitPlanRequestBean {
	private Long mChemistVisitPlanId;
	private Long mFieldForceId;
	private List<Long> mPromotedProducts;
	private List<Integer> mScheduledVisitDays;
	private List<SelectedProductBean> productBeanList;
	private Integer mMonth;
	private Integer mYear;
	private Long mChemistId;
	private String mVisitShift;
	
	/**
	 * The JSON key comes from this annotation string, not from the field or method name; the
	 * getter and setter must carry the same string, or a read-then-write round trip would drop the
	 * value.
	 */
	@JsonGetter("ChemistVisitPlanId")
	@JsonWriteNullProperties
	public Long getChemistVisitPlanId() {
		return mChemistVisitPlanId;
	}
	@JsonSetter("ChemistVisitPlanId")
	public void setChemistVisitPlanId(Long pChemistVisitPlanId) {
		this.mChemistVisitPlanId = pChemistVisitPlanId;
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
	
	@JsonGetter("PromotedProducts")
	@JsonWriteNullProperties
	public List<Long> getPromotedProducts() {
		// Lazily replaces null with an empty list. A plan sent without "PromotedProducts"
		// therefore serializes back as "PromotedProducts":[]. The stored list is returned, so
		// adding to it changes the bean.
		if (this.mPromotedProducts == null) {
			this.mPromotedProducts = new ArrayList<Long>();
		}
		return mPromotedProducts;
	}
	@JsonSetter("PromotedProducts")
	public void setPromotedProducts(List<Long> pPromotedProducts) {
		this.mPromotedProducts = pPromotedProducts;
	}
	
	@JsonGetter("ScheduledVisitDays")
	@JsonWriteNullProperties
	public List<Integer> getScheduledVisitDays() {
		// Same lazy-empty rule as the promoted products list: a missing "ScheduledVisitDays" comes
		// back as [], never null.
		if (this.mScheduledVisitDays == null) {
			this.mScheduledVisitDays = new ArrayList<Integer>();
		}
		return mScheduledVisitDays;
	}
	@JsonSetter("ScheduledVisitDays")
	public void setScheduledVisitDays(List<Integer> pScheduledVisitDays) {
		this.mScheduledVisitDays = pScheduledVisitDays;
	}
	
	/**
	 * Month and Year are boxed and unchecked here, so an absent key leaves null and an
	 * out-of-range number is kept as given.
	 */
	@JsonGetter("Month")
	@JsonWriteNullProperties
	public Integer getMonth() {
		return mMonth;
	}
	@JsonSetter("Month")
	public void setMonth(Integer pMonth) {
		this.mMonth = pMonth;
	}
	@JsonGetter("Year")
	@JsonWriteNullProperties
	public Integer getYear() {
		return mYear;
	}
	@JsonSetter("Year")
	public void setYear(Integer pYear) {
		this.mYear = pYear;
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
	@JsonGetter("VisitShift")
	@JsonWriteNullProperties
	public String getVisitShift() {
		return mVisitShift;
	}
	@JsonSetter("VisitShift")
	public void setVisitShift(String mVisitShift) {
		this.mVisitShift = mVisitShift;
	}
}
