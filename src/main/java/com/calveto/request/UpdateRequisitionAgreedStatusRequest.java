/*
 * Request body for the RequisitionId and Remarks of an agreed-status update, added to
 * BaseRequest's shared fields. Jackson writes and reads each property under that JSON name through
 * the annotated accessors, and ignores unknown incoming keys.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class UpdateRequisitionAgreedStatusRequest extends BaseRequest {

	private Long 	mRequisitionId;
	private String 	mRemarks;

	public UpdateRequisitionAgreedStatusRequest(Context context) {
		super(context);
	}

	/**
	 * Written even when null, so the key is still present in the JSON.
	 */
	@JsonGetter("RequisitionId")
	@JsonWriteNullProperties
	public Long getRequisitionId() {
		return mRequisitionId;
	}

	@JsonSetter("RequisitionId")
	public void setRequisitionId(Long pRequisitionId) {
		this.mRequisitionId = pRequisitionId;
	}

	@JsonGetter("Remarks")
	@JsonWriteNullProperties
	public String getRemarks() {
		return mRemarks;
	}

	@JsonSetter("Remarks")
	public void setRemarks(String remarks) {
		mRemarks = remarks;
	}

}
