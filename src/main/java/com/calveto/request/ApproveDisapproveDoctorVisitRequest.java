/*
 * Bundles doctor visit ids with one Approved flag, mapped to DoctorVisitIdList and Approved in the
 * JSON body together with the BaseRequest fields.
 */
package com.calveto.request;

import android.content.Context;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDisapproveDoctorVisitRequest extends BaseRequest {
	
	private List<Long> mDoctorVisitIdList;
	/**
	 * Boxed Boolean that stays null until setApproved is called, so no approval value is implied
	 * by default.
	 */
	private Boolean mApproved;
	
	public ApproveDisapproveDoctorVisitRequest(Context pContext) {
		super(pContext);
	}

	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public Boolean getApproved() {
		return mApproved;
	}

	@JsonSetter("Approved")
	public void setApproved(Boolean pApproved) {
		this.mApproved = pApproved;
	}
	
	@JsonGetter("DoctorVisitIdList")
	@JsonWriteNullProperties
	public List<Long> getDoctorVisitIdList() {
		return mDoctorVisitIdList;
	}

	@JsonSetter("DoctorVisitIdList")
	public void setDoctorVisitIdList(List<Long> pDoctorVisitIdList) {
		// Keeps the caller's list itself, so later changes to that list show up in the request.
		this.mDoctorVisitIdList = pDoctorVisitIdList;
	}
}
