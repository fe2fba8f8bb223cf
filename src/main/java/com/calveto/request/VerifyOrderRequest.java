/*
 * Request body carrying an order id and its verification flag, added to BaseRequest's fields.
 * Jackson writes and reads them under the keys OrderId and IsVerified, and skips unknown incoming
 * keys.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Class For Verify order Request
 * 
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class VerifyOrderRequest extends BaseRequest {

	private Long OrderId;
	/**
	 * Boxed Boolean, so it may be null; the getter's annotation still writes it out as a null
	 * value.
	 */
	private Boolean IsVerified;

	public VerifyOrderRequest(Context context) {
		super(context);
	}

	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId() {
		return OrderId;
	}

	@JsonSetter("OrderId")
	public void setOrderId(Long orderId) {
		OrderId = orderId;
	}

	@JsonGetter("IsVerified")
	@JsonWriteNullProperties
	public Boolean getIsVerified() {
		return IsVerified;
	}

	@JsonSetter("IsVerified")
	public void setIsVerified(Boolean isVerified) {
		IsVerified = isVerified;
	}

}
