/*
 * Wraps one doctor visit's details under the DoctorVisitDetails JSON key, through a single getter
 * and setter pair that Jackson maps. Unknown keys in the input are skipped.
 */
package com.calveto.response;

import com.calveto.response.beans.DoctorVisitDetailsBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorVisitDetailsResponse extends BaseResponse {

	/**
	 * Null until set, and written as null in that case because of the write-null annotation.
	 */
	private DoctorVisitDetailsBean mDoctorVisitDetails;

	@JsonGetter("DoctorVisitDetails")
	@JsonWriteNullProperties
	public DoctorVisitDetailsBean getDoctorVisitDetails() {
		return mDoctorVisitDetails;
	}

	@JsonSetter("DoctorVisitDetails")
	public void setDoctorVisitDetails(DoctorVisitDetailsBean pDoctorVisitDetails) {
		mDoctorVisitDetails = pDoctorVisitDetails;
	}

}
