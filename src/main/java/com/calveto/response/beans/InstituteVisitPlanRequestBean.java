package com.calveto.response.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON keys are skipped. Month and year are boxed here, so a request that omits them
 * leaves null instead of 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstituteVisitPlanRequestBean implements Serializable{

	private Long mInstituteVisitPlanId;
	
	private Long mFieldForceId;
	
	private Long mVisitableInstituteId;
	
	/**
	 * May be null after construction or after the setter receives null, so read it through the
	 * getter.
	 */
	private List<Integer> mScheduledVisitDays;
	
	private Integer mMonth;
	
	private Integer mYear;
	
	
	/**
	 * @return the instituteVisitPlanId
	 */
	@JsonGetter("InstituteVisitPlanId")
	@JsonWriteNullProperties
	public Long getInstituteVisitPlanId() {
		return mInstituteVisitPlanId;
	}


	/**
	 * @param pInstituteVisitPlanId
	 *            the instituteVisitPlanId to set
	 */
	@JsonSetter("InstituteVisitPlanId")
	public void setInstituteVisitPlanId(Long pInstituteVisitPlanId) {
		this.mInstituteVisitPlanId = pInstituteVisitPlanId;
	}


	/**
	 * @return the fieldForceId
	 */
	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}


	/**
	 * @param pFieldForceId
	 *            the fieldForceId to set
	 */
	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long pFieldForceId) {
		this.mFieldForceId = pFieldForceId;
	}


	/**
	 * @return the scheduledVisitDays
	 */
	@JsonGetter("ScheduledVisitDays")
	@JsonWriteNullProperties
	public List<Integer> getScheduledVisitDays() {
		// Created on first read, so callers and the serializer never get null. A request carrying
		// null for ScheduledVisitDays is written back as []. The created list is kept, so items
		// added to it persist.
		if(mScheduledVisitDays == null){
			mScheduledVisitDays = new ArrayList<Integer>();
		}
		
		return mScheduledVisitDays;
	}


	/**
	 * @param pScheduledVisitDays
	 *            the scheduledVisitDays to set
	 */
	@JsonSetter("ScheduledVisitDays")
	public void setScheduledVisitDays(List<Integer> pScheduledVisitDays) {
		this.mScheduledVisitDays = pScheduledVisitDays;
	}


	/**
	 * @return the month
	 */
	@JsonGetter("Month")
	@JsonWriteNullProperties
	public Integer getMonth() {
		return mMonth;
	}


	/**
	 * @param pMonth
	 *            the month to set
	 */
	@JsonSetter("Month")
	public void setMonth(Integer pMonth) {
		this.mMonth = pMonth;
	}


	/**
	 * @return the year
	 */
	@JsonGetter("Year")
	@JsonWriteNullProperties
	public Integer getYear() {
		return mYear;
	}


	/**
	 * @param pYear
	 *            the year to set
	 */
	@JsonSetter("Year")
	public void setYear(Integer pYear) {
		this.mYear = pYear;
	}


	/**
	 * @return the visitableInstituteId
	 */
	@JsonGetter("VisitableInstituteId")
	@JsonWriteNullProperties
	public Long getVisitableInstituteId() {
		return mVisitableInstituteId;
	}


	/**
	 * @param pVisitableInstituteId
	 *            the visitableInstituteId to set
	 */
	@JsonSetter("VisitableInstituteId")
	public void setVisitableInstituteId(Long pVisitableInstituteId) {
		this.mVisitableInstituteId = pVisitableInstituteId;
	}

}
