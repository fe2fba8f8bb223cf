/*
 * Reply to an institute visit action that adds one optional id, DoctorAppointmentId, to
 * BaseResponse. The id is a boxed Long, so when the JSON omits it the getter returns null and the
 * id is written out as null.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageInstituteVisitResponse extends BaseResponse {
	private Long mDoctorAppointmentId;

	@JsonGetter("DoctorAppointmentId")
	@JsonWriteNullProperties
	public Long getDoctorAppointmentId() {
		return mDoctorAppointmentId;
	}

	@JsonSetter("DoctorAppointmentId")
	public void setDoctorAppointmentId(Long pDoctorAppointmentId) {
		this.mDoctorAppointmentId = pDoctorAppointmentId;
	}
	
	
}
