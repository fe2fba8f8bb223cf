/*
 * Carries visit plans for one year and month, with an approval flag, three lists of numeric
 * category ids and a unique doctor count, using the same fields and JSON keys as
 * GetDailyWorkPlansResponse. Jackson maps each accessor pair to one field, no value is derived
 * from another, and unknown input keys are skipped. The class is also marked Serializable for Java
 * object serialisation.
 */
package com.calveto.response;

import com.calveto.response.beans.DoctorVisitPlanBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorVisitPlansResponse extends BaseResponse implements Serializable{

	/**
	 * Primitive, so a missing Approved key reads as false, which looks the same as an explicit
	 * false.
	 */
	private boolean mApproved;
	private List<DoctorVisitPlanBean> mPlans;
	/**
	 * Boxed Integer, so an absent PlanForYear stays null and unboxing it to an int would throw a
	 * NullPointerException.
	 */
	private Integer mPlanForYear;
	private Integer mPlanForMonth;
	/**
	 * The category lists hold Long ids by reference; null lists are still written under their keys
	 * because of the write-null annotation.
	 */
	private List<Long> mCategoryMarket;
	private List<Long> mCategoryMedical;
	private List<Long> mCategoryDistrict;
	/**
	 * Set from outside only; it is not counted from mPlans.
	 */
	private Integer mUniqueDoctors;
	
	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public boolean getApproved() {
		return mApproved;
	}
	
	@JsonSetter("Approved")
	public void setApproved(boolean pApproved) {
		mApproved = pApproved;
	}
	
	@JsonGetter("Plans")
	@JsonWriteNullProperties
	public List<DoctorVisitPlanBean> getPlans() {
		return mPlans;
	}
	
	@JsonSetter("Plans")
	public void setPlans(List<DoctorVisitPlanBean> pPlans) {
		mPlans = pPlans;
	}
	
	@JsonGetter("PlanForYear")
	@JsonWriteNullProperties
	public Integer getPlanForYear() {
		return mPlanForYear;
	}
	
	@JsonSetter("PlanForYear")
	public void setPlanForYear(Integer pPlanForYear) {
		mPlanForYear = pPlanForYear;
	}
	
	@JsonGetter("PlanForMonth")
	@JsonWriteNullProperties
	public Integer getPlanForMonth() {
		return mPlanForMonth;
	}
	
	@JsonSetter("PlanForMonth")
	public void setPlanForMonth(Integer pPlanForMonth) {
		mPlanForMonth = pPlanForMonth;
	}

	@JsonGetter("CategoryMarket")
	@JsonWriteNullProperties
	public List<Long> getCategoryMarket() {
		return mCategoryMarket;
	}

	@JsonSetter("CategoryMarket")
	public void setCategoryMarket(List<Long> mCategoryMarket) {
		// Because the parameter shares the field's name, the this qualifier is what updates the
		// field; a bare assignment would change only the parameter.
		this.mCategoryMarket = mCategoryMarket;
	}

	@JsonGetter("CategoryMedical")
	@JsonWriteNullProperties
	public List<Long> getCategoryMedical() {
		return mCategoryMedical;
	}

	@JsonSetter("CategoryMedical")
	public void setCategoryMedical(List<Long> mCategoryMedical) {
		this.mCategoryMedical = mCategoryMedical;
	}

	@JsonGetter("CategoryDistrict")
	@JsonWriteNullProperties
	public List<Long> getCategoryDistrict() {
		return mCategoryDistrict;
	}

	@JsonSetter("CategoryDistrict")
	public void setCategoryDistrict(List<Long> mCategoryDistrict) {
		this.mCategoryDistrict = mCategoryDistrict;
	}

	@JsonGetter("UniqueDoctors")
	@JsonWriteNullProperties
	public Integer getUniqueDoctors() {
		return mUniqueDoctors;
	}

	@JsonSetter("UniqueDoctors")
	public void setUniqueDoctors(Integer mUniqueDoctors) {
		this.mUniqueDoctors = mUniqueDoctors;
	}
	
	
}
