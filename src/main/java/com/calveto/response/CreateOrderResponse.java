/*
 * Holds the inherited status plus one OrderId number mapped to that JSON key, with unknown keys
 * ignored.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderResponse extends BaseResponse
{

	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId()
	{
		return mOrderId;
	}

	@JsonSetter("OrderId")
	public void setOrderId(Long pOrderId)
	{
		mOrderId = pOrderId;
	}

	/**
	 * A boxed Long, so it stays null without the key.
	 */
	private Long mOrderId;

}
