/*
 * Carries one order id and an approval flag, serialized as OrderId and IsApproved with the
 * BaseRequest fields.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveOrderRequest extends BaseRequest {
	
	private Long mOrderId;
	/**
	 * Starts as true, so a request built without calling setIsApproved sends IsApproved as true;
	 * it must be set to false explicitly for the opposite.
	 */
	private boolean mIsApproved = true;
	
	public ApproveOrderRequest(Context pContext) {
		super(pContext);
	}

	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId() {
		return mOrderId;
	}

	@JsonSetter("OrderId")
	public void setOrderId(Long pOrderId) {
		this.mOrderId = pOrderId;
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
}
