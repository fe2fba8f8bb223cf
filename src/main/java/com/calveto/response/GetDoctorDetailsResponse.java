/*
 * Wraps a single doctor's details under the DoctorDetails JSON key, and a null value is still
 * written out because of the write-null annotation.
 */
package com.calveto.response;

import com.calveto.response.beans.DoctorSmallBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorDetailsResponse extends BaseResponse {
	/**
	 * Kept by reference and null until set.
	 */
	private DoctorSmallBean mDoctorDetails;

	@JsonGetter("DoctorDetails")
	@JsonWriteNullProperties
	public DoctorSmallBean getDoctorDetails() {
		return mDoctorDetails;
	}

	@JsonSetter("DoctorDetails")
	public void setDoctorDetails(DoctorSmallBean pDoctorDetails) {
		mDoctorDetails = pDoctorDetails;
	}
	
}
