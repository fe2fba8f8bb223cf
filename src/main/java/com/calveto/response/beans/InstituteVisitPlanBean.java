/*
 * Holds one institute visit plan as a serializable bean that Jackson maps to and from JSON through
 * the annotated getters and setters. Each getter and its setter use the same JSON key, so a bean
 * written out reads back into the same fields. Every getter carries JsonWriteNullProperties, so
 * null values are still written as keys. The primitive fields (approval flag, month, year, index)
 * default to false or 0 when the JSON omits them.
 */
package com.calveto.response.beans;

import com.calveto.utils.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON keys are skipped during deserialization instead of raising an error, so extra
 * fields sent by a client do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstituteVisitPlanBean implements Serializable{

	private String mInstituteName;

	private String mInstituteDegree;

	private boolean mApproved;

	private int mScheduledForMonth;

	private int mScheduledForYear;
	
	/**
	 * Starts null, unlike the visit-day list, so a fresh bean writes PromotedProducts as null;
	 * each pair holds a Long key and a String value.
	 */
	private List<KeyValuePair<Long, String>> mPromotedProducts;
	
	/**
	 * Starts as an empty list so a fresh bean writes ScheduledVisitDays as an empty array; the
	 * setter can still replace it with null.
	 */
	private List<Integer> mScheduledVisitDays = new ArrayList<Integer>();;
	
	private Long mFieldForceId;
	
	private Long mInstituteId;
	
	private Long mId;
	
	private int mIndex;

	

	/**
	 * @return the instituteName
	 */
	@JsonGetter("VisitableInstituteName")
	@JsonWriteNullProperties
	public String getInstituteName() {
		// Read and written under the key VisitableInstituteName, not InstituteName.
		return mInstituteName;
	}

	/**
	 * @param pInstituteName
	 *            the instituteName to set
	 */
	@JsonSetter("VisitableInstituteName")
	public void setInstituteName(String pInstituteName) {
		this.mInstituteName = pInstituteName;
	}

	/**
	 * @return the instituteDegree
	 */
	@JsonGetter("InstituteDegree")
	@JsonWriteNullProperties
	public String getInstituteDegree() {
		return mInstituteDegree;
	}

	/**
	 * @param pInstituteDegree
	 *            the instituteDegree to set
	 */
	@JsonSetter("InstituteDegree")
	public void setInstituteDegree(String pInstituteDegree) {
		this.mInstituteDegree = pInstituteDegree;
	}

	/**
	 * @return the approved
	 */
	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public boolean getApproved() {
		return mApproved;
	}

	/**
	 * @param pApproved
	 *            the approved to set
	 */
	@JsonSetter("Approved")
	public void setApproved(boolean pApproved) {
		this.mApproved = pApproved;
	}

	/**
	 * @return the scheduledForMonth
	 */
	@JsonGetter("ScheduledForMonth")
	@JsonWriteNullProperties
	public int getScheduledForMonth() {
		return mScheduledForMonth;
	}

	/**
	 * @param pScheduledForMonth
	 *            the scheduledForMonth to set
	 */
	@JsonSetter("ScheduledForMonth")
	public void setScheduledForMonth(int pScheduledForMonth) {
		this.mScheduledForMonth = pScheduledForMonth;
	}

	/**
	 * @return the scheduledForYear
	 */
	@JsonGetter("ScheduledForYear")
	@JsonWriteNullProperties
	public int getScheduledForYear() {
		return mScheduledForYear;
	}

	/**
	 * @param pScheduledForYear
	 *            the scheduledForYear to set
	 */
	@JsonSetter("ScheduledForYear")
	public void setScheduledForYear(int pScheduledForYear) {
		this.mScheduledForYear = pScheduledForYear;
	}

	@JsonGetter("PromotedProducts")
	@JsonWriteNullProperties
	public List<KeyValuePair<Long, String>> getPromotedProducts() {
		// Returns the stored list itself, so callers that modify it change this bean.
		return mPromotedProducts;
	}

	@JsonSetter("PromotedProducts")
	public void setPromotedProducts(
			List<KeyValuePair<Long, String>> pPromotedProducts) {
		this.mPromotedProducts = pPromotedProducts;
	}

	@JsonGetter("ScheduledVisitDays")
	@JsonWriteNullProperties
	public List<Integer> getScheduledVisitDays() {
		return mScheduledVisitDays;
	}

	@JsonSetter("ScheduledVisitDays")
	public void setScheduledVisitDays(List<Integer> pScheduledVisitDays) {
		this.mScheduledVisitDays = pScheduledVisitDays;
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

	/**
	 * The JSON key VisitableInstituteId maps to mInstituteId; rename both annotations together or
	 * the value is lost on the way back in.
	 */
	@JsonGetter("VisitableInstituteId")
	@JsonWriteNullProperties
	public Long getInstituteId() {
		return mInstituteId;
	}

	@JsonSetter("VisitableInstituteId")
	public void setInstituteId(Long pInstituteId) {
		this.mInstituteId = pInstituteId;
	}

	@JsonGetter("Id")
	@JsonWriteNullProperties
	public Long getId() {
		return mId;
	}

	@JsonSetter("Id")
	public void setId(Long pId) {
		this.mId = pId;
	}
	
	@JsonGetter("Index")
	@JsonWriteNullProperties
	public int getIndex() {
		// An int, so an unset index is written as 0, never null.
		return mIndex;
	}

	@JsonSetter("Index")
	public void setIndex(int pIndex) {
		this.mIndex = pIndex;
	}

}
