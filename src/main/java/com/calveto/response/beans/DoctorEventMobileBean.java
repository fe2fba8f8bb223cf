/*
 * Holds one doctor event, made up of an id, a DoctorEventType, a date and remarks, mapped to JSON
 * keys of the same names through its annotated getters and setters.
 */
package com.calveto.response.beans;

import com.calveto.enums.DoctorEventType;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class DoctorEventMobileBean {

	@JsonGetter("DoctorEventId")
	@JsonWriteNullProperties
	public Long getDoctorEventId() {
		return mDoctorEventId;
	}

	@JsonSetter("DoctorEventId")
	public void setDoctorEventId(Long pDoctorEventId) {
		mDoctorEventId = pDoctorEventId;
	}

	@JsonGetter("DoctorEventType")
	@JsonWriteNullProperties
	public DoctorEventType getDoctorEventType() {
		return mDoctorEventType;
	}

	@JsonSetter("DoctorEventType")
	public void setDoctorEventType(DoctorEventType pDoctorEventType) {
		mDoctorEventType = pDoctorEventType;
	}

	/**
	 * The event date stays a raw String; nothing here parses or checks its format.
	 */
	@JsonGetter("EventDate")
	@JsonWriteNullProperties
	public String getEventDate() {
		return mEventDate;
	}

	@JsonSetter("EventDate")
	public void setEventDate(String pEventDate) {
		mEventDate = pEventDate;
	}

	@JsonGetter("Remarks")
	@JsonWriteNullProperties
	public String getRemarks() {
		return mRemarks;
	}

	@JsonSetter("Remarks")
	public void setRemarks(String pRemarks) {
		mRemarks = pRemarks;
	}

	private Long mDoctorEventId;
	private DoctorEventType mDoctorEventType;
	private String mEventDate;
	private String mRemarks;
}
