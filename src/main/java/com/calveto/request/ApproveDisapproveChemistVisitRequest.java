/*
 * Bundles chemist visit ids with a single Approved flag, serialized as ChemistVisitIdList and
 * Approved beside the BaseRequest fields.
 */
package com.calveto.request;

import android.content.Context;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDisapproveChemistVisitRequest extends BaseRequest {
	
	/**
	 * Stored by reference, not copied, and null until the setter is called.
	 */
	private List<Long> mChemistVisitIdList;
	/**
	 * Boxed Boolean, unlike the primitive flags in the appointment requests, so it stays null
	 * until set rather than defaulting to false.
	 */
	private Boolean mApproved;
	
	
	public ApproveDisapproveChemistVisitRequest(Context pContext) {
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
	
	@JsonGetter("ChemistVisitIdList")
	@JsonWriteNullProperties
	public List<Long> getChemistVisitIdList() {
		return mChemistVisitIdList;
	}

	@JsonSetter("ChemistVisitIdList")
	public void setChemistVisitIdList(List<Long> pChemistVisitIdList) {
		this.mChemistVisitIdList = pChemistVisitIdList;
	}
}
