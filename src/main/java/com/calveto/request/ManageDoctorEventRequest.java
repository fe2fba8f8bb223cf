/*
 * Carries a doctor ID and a list of doctor event beans for Jackson to write to or read from JSON,
 * alongside whatever BaseRequest keeps from the Context passed at construction. Each getter and
 * setter pair shares one explicit key, so the JSON keys stay DoctorId and DoctorEvents even if the
 * Java names change.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.DoctorEventMobileBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageDoctorEventRequest extends BaseRequest {
	private Long mDoctorId;
	private List<DoctorEventMobileBean> mDoctorEvents;
	
	public ManageDoctorEventRequest(Context context) {
		super(context);
	}

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId( Long pDoctorId ) {
		this.mDoctorId = pDoctorId;
	}

	@JsonGetter("DoctorEvents")
	@JsonWriteNullProperties
	public List<DoctorEventMobileBean> getDoctorEvents() {
		return mDoctorEvents;
	}

	@JsonSetter("DoctorEvents")
	public void setDoctorEvents( List<DoctorEventMobileBean> pDoctorEvents ) {
		// Stores the caller's list itself, not a copy, so items added to it after this call still
		// end up in the request.
		this.mDoctorEvents = pDoctorEvents;
	}
}
