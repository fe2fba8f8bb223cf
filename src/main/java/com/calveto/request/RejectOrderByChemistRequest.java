/*
 * Carries only the id of one chemist order, under the JSON key "OrderByChemistId". It shares that
 * key with ProcessOrderByChemistRequest but has no date or payment fields.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class RejectOrderByChemistRequest extends BaseRequest {
	
	/**
	 * Boxed, so an unset id is sent as null rather than 0.
	 */
	private Long mOrderByChemistId;
	
	public RejectOrderByChemistRequest(Context context) {
		super(context);
	}

	@JsonGetter("OrderByChemistId")
	@JsonWriteNullProperties
	public Long getOrderByChemistId() {
		return mOrderByChemistId;
	}

	@JsonSetter("OrderByChemistId")
	public void setOrderByChemistId(Long pOrderByChemistId) {
		this.mOrderByChemistId = pOrderByChemistId;
	}
	
}
