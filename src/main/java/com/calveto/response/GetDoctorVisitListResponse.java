/*
 * Carries a list of doctor visits and a total visit count under JSON keys set by Jackson
 * annotations. The count is a separate field and is not computed from the list.
 */
package com.calveto.response;

import com.calveto.response.beans.DoctorVisitBeanMobile;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorVisitListResponse extends BaseResponse {

	/**
	 * Boxed, so it is null rather than 0 when TotalDoctorVisitCount is absent.
	 */
	private Integer mTotalDoctorVisitCount;
	/**
	 * Stored and returned by reference; a null list is still written out under DoctorVisitList.
	 */
	private List<DoctorVisitBeanMobile> mDoctorVisitList;

	@JsonGetter("TotalDoctorVisitCount")
	@JsonWriteNullProperties
	public Integer getTotalDoctorVisitCount() {
		return mTotalDoctorVisitCount;
	}

	@JsonSetter("TotalDoctorVisitCount")
	public void setTotalDoctorVisitCount(Integer pTotalDoctorVisitCount) {
		mTotalDoctorVisitCount = pTotalDoctorVisitCount;
	}

	@JsonGetter("DoctorVisitList")
	@JsonWriteNullProperties
	public List<DoctorVisitBeanMobile> getDoctorVisitList() {
		return mDoctorVisitList;
	}

	@JsonSetter("DoctorVisitList")
	public void setDoctorVisitList(List<DoctorVisitBeanMobile> pDoctorVisitList) {
		mDoctorVisitList = pDoctorVisitList;
	}

}
