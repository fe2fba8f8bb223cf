/*
 * Holds a single order id that Jackson maps to the key OrderId; a new instance has a null id until
 * setOrderId is called.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Description: get order deatils request
 *
 */
public class GetOrderDetailsRequest extends BaseRequest {

    private Long mOrderId;

    public GetOrderDetailsRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("OrderId")
    @JsonWriteNullProperties
    public Long getOrderId() {
        return mOrderId;
    }

    /**
     * Jackson uses this setter when it reads JSON back into this type.
     */
    @JsonSetter("OrderId")
    public void setOrderId(Long pOrderId) {
        mOrderId = pOrderId;
    }
}
