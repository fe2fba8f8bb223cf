/*
 * Carries the values for processing one chemist order: a delivery date, a payment type and the
 * order id, each mapped to a capitalized JSON key. Unknown keys are skipped when Jackson reads
 * into it.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ProcessOrderByChemistRequest extends BaseRequest {
	
	/**
	 * The delivery date and payment type are free strings with no checking here, so they reach the
	 * JSON exactly as set.
	 */
	private String mDeliveryDate;
	private String mPaymentType;
	/**
	 * The id is a boxed Long, so leaving it unset writes null instead of a default 0.
	 */
	private Long mOrderByChemistId;
	
	public ProcessOrderByChemistRequest(Context context) {
		super(context);
	}

	@JsonGetter("DeliveryDate")
	@JsonWriteNullProperties
	public String getDeliveryDate() {
		return mDeliveryDate;
	}

	@JsonSetter("DeliveryDate")
	public void setDeliveryDate(String pDeliveryDate) {
		this.mDeliveryDate = pDeliveryDate;
	}

	@JsonGetter("PaymentType")
	@JsonWriteNullProperties
	public String getPaymentType() {
		return mPaymentType;
	}

	@JsonSetter("PaymentType")
	public void setPaymentType(String pPaymentType) {
		this.mPaymentType = pPaymentType;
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
