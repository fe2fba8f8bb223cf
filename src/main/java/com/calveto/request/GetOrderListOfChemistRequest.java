/*
 * Asks for the orders of one chemist, limited by an order count; both values are boxed and start
 * as null.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * When JSON is read into this type, keys with no matching setter are skipped instead of raising an
 * error.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class GetOrderListOfChemistRequest extends BaseRequest {

    private Long mChemistId;
    /**
     * No bound is enforced; the value is passed on exactly as set.
     */
    private Integer mOrderCount;

    public GetOrderListOfChemistRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("ChemistId")
    @JsonWriteNullProperties
    public Long getChemistId() {
        return mChemistId;
    }

    @JsonSetter("ChemistId")
    public void setChemistId(Long pChemistId) {
        mChemistId = pChemistId;
    }


    @JsonGetter("OrderCount")
    @JsonWriteNullProperties
    public Integer getOrderCount() {
        return mOrderCount;
    }

    @JsonSetter("OrderCount")
    public void setOrderCount(Integer pOrderCount) {
        mOrderCount = pOrderCount;
    }
}
