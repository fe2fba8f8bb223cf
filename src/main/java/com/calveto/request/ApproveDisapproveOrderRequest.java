/*
 * Carries a list of order ids and one Approved flag, serialized as OrderIdList and Approved with
 * the inherited BaseRequest fields.
 */
package com.calveto.request;

import android.content.Context;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDisapproveOrderRequest extends BaseRequest {

	/**
	 * Null until setOrderIdList is called, because the constructor creates no list.
	 */
	private List<Long> mOrderIdList;
	/**
	 * Null until set, since it is a Boolean object rather than a primitive.
	 */
	private Boolean mApproved;
	
	
	public ApproveDisapproveOrderRequest(Context pContext) {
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
	
	@JsonGetter("OrderIdList")
	@JsonWriteNullProperties
	public List<Long> getOrderIdList() {
		return mOrderIdList;
	}

	@JsonSetter("OrderIdList")
	public void setOrderIdList(List<Long> pOrderIdList) {
		this.mOrderIdList = pOrderIdList;
	}
}
