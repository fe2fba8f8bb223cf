/*
 * Carries a list of doctor special dates and a total count under JSON keys set by Jackson
 * annotations. Entries can be appended one at a time or the list replaced whole.
 */
package com.calveto.response;

import com.calveto.response.beans.DoctorSpecialDateBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorSpecialDatesResponse extends BaseResponse {

	/**
	 * Starts as an empty list, so adding works at once and an unset list serialises as an empty
	 * array, not null.
	 */
	private List < DoctorSpecialDateBean > mDoctorSpecialDateBeanList = new ArrayList< DoctorSpecialDateBean >();
	/**
	 * Boxed Integer that stays null until set, and it is independent of the list size.
	 */
	private Integer	 mTotalCount;
	
	@JsonGetter("DoctorSpecialDateBeanList")
	@JsonWriteNullProperties
	public List<DoctorSpecialDateBean> getDoctorSpecialDateBeanList() {
		return mDoctorSpecialDateBeanList;
	}

	@JsonSetter("DoctorSpecialDateBeanList")
	public void setDoctorSpecialDateBeanList(List<DoctorSpecialDateBean> pDoctorSpecialDateBeanList) {
		mDoctorSpecialDateBeanList = pDoctorSpecialDateBeanList;
	}

	@JsonGetter("TotalCount")
	@JsonWriteNullProperties
	public Integer getTotalCount() {
		return mTotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer pTotalCount) {
		mTotalCount = pTotalCount;
	}

	/**
	 * Appends to the current list. Once the setter has replaced it with null, this call throws a
	 * NullPointerException.
	 */
	public void addDoctorSpecialDateBean( DoctorSpecialDateBean bean ){
		mDoctorSpecialDateBeanList.add( bean );
	}

}
