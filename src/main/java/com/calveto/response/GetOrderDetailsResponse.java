/*
 * Reply body wrapping one order under the JSON key "Order", beside BaseResponse's fields; unknown
 * keys are skipped when it is read.
 */
package com.calveto.response;

import com.calveto.response.beans.OrderBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOrderDetailsResponse extends BaseResponse {

    /**
     * Null when the reply carries no "Order" key.
     */
    private OrderBean mOrder;

    @JsonGetter("Order")
    @JsonWriteNullProperties
    public OrderBean getOrder() {
        return mOrder;
    }

    @JsonSetter("Order")
    public void setOrder(OrderBean pOrder) {
        mOrder = pOrder;
    }
}
