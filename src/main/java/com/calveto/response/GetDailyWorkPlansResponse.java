/*
 * Carries a set of visit plans for a year and month, with an approval flag, three lists of numeric
 * category ids and a unique doctor count, mapped to JSON keys by Jackson annotations. Each getter
 * and setter pair touches one field only, and nothing is computed from the plans. Unknown keys in
 * the input are skipped, and the class is also marked Serializable for Java object serialisation.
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
public class GetDailyWorkPlansResponse extends BaseResponse implements Serializable{

	/**
	 * A primitive boolean, so a missing Approved key reads back as false, the same as an explicit
	 * false.
	 */
	private boolean mApproved;
	private List<DoctorVisitPlanBean> mPlans;
	/**
	 * Boxed Integer, unlike mApproved, so an absent PlanForYear stays null; callers that unbox it,
	 * for example into an int, get a NullPointerException.
	 */
	private Integer mPlanForYear;
	private Integer mPlanForMonth;
	/**
	 * Each category list holds Long ids and is kept by reference; a null list is written as null
	 * rather than dropped, because of the write-null annotation.
	 */
	private List<Long> mCategoryMarket;
	private List<Long> mCategoryMedical;
	private List<Long> mCategoryDistrict;
	/**
	 * Set only from outside; it is not counted from mPlans, so it can differ from the number of
	 * distinct doctors in that list.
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
		// The parameter has the same name as the field, so the this qualifier is what makes the
		// field change; without it the value would be assigned to the parameter and lost.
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
