/*
 * Carries a batch of appointment ids and one approval flag, which Jackson writes under the keys
 * AppointmentIdList and IsApproved alongside the common fields inherited from BaseRequest.
 */
package com.calveto.request;

import android.content.Context;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveChemistAppointmentsRequest extends BaseRequest {

	/**
	 * No list is created in the constructor, so the getter returns null until a list is set.
	 */
	private List<Long> mAppointmentIdList;
	/**
	 * Primitive flag, so it defaults to false and is sent as false when never set.
	 */
	private boolean mIsApproved;
	
	public ApproveChemistAppointmentsRequest(Context pContext) {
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
