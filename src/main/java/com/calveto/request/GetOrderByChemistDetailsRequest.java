/*
 * Carries one order id, mapped to the JSON key OrderByChemistId, to ask for that order's details.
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
public class GetOrderByChemistDetailsRequest extends BaseRequest {

    /**
     * Boxed Long, so a request built without calling the setter holds a null id rather than 0.
     */
    private Long mOrderByChemistId;

    public GetOrderByChemistDetailsRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("OrderByChemistId")
    @JsonWriteNullProperties
    public Long getOrderByChemistId() {
        return mOrderByChemistId;
    }

    @JsonSetter("OrderByChemistId")
    public void setOrderByChemistId(Long pOrderByChemistId) {
        mOrderByChemistId = pOrderByChemistId;
    }
}
