/*
 * Wraps a list of doctor visit plan detail entries under the DoctorVisitPlanDetailsInfoList JSON
 * key, through one getter and setter pair that Jackson maps. Unknown incoming keys are ignored.
 */
package com.calveto.response;

import com.calveto.response.beans.DoctorVisitPlanDetailsInfoBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorVisitPlanDetailsInfoListResponse extends BaseResponse{

	/**
	 * Starts null and is kept by reference, so an unset list serialises as null and later edits to
	 * a passed list change the response.
	 */
	private List< DoctorVisitPlanDetailsInfoBean > mDoctorVisitPlanDetailsInfoList;
	
	@JsonGetter("DoctorVisitPlanDetailsInfoList")
	@JsonWriteNullProperties
	public List<DoctorVisitPlanDetailsInfoBean> getDoctorVisitPlanDetailsInfoList() {
		return mDoctorVisitPlanDetailsInfoList;
	}

	@JsonSetter("DoctorVisitPlanDetailsInfoList")
	public void setDoctorVisitPlanDetailsInfoList(List<DoctorVisitPlanDetailsInfoBean> pDoctorVisitPlanDetailsInfoList) {
		mDoctorVisitPlanDetailsInfoList = pDoctorVisitPlanDetailsInfoList;
	}
}
