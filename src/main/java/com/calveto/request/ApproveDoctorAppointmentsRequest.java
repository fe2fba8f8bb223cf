/*
 * Carries doctor appointment ids and one approval flag, which Jackson writes as AppointmentIdList
 * and IsApproved next to the BaseRequest fields.
 */
package com.calveto.request;

import android.content.Context;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDoctorAppointmentsRequest extends BaseRequest {

	/**
	 * No list is created here, so getAppointmentIdList returns null until a list is set.
	 */
	private List<Long> mAppointmentIdList;
	/**
	 * Primitive boolean that defaults to false, so a request sent without calling
	 * setIsApproved(true) carries IsApproved as false.
	 */
	private boolean mIsApproved;
	
	public ApproveDoctorAppointmentsRequest(Context pContext) {
		super(pContext);
	}
	
	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(boolean pIsApproved) {
		this.mIsApproved = pIsApproved;
	}

	@JsonGetter("AppointmentIdList")
	@JsonWriteNullProperties
	public List<Long> getAppointmentIdList() {
		return mAppointmentIdList;
	}

	@JsonSetter("AppointmentIdList")
	public void setAppointmentIdList(List<Long> pAppointmentIdList) {
		this.mAppointmentIdList = pAppointmentIdList;
	}

}
