/*
 * Reply body with a list of order summaries under the JSON key "OrderList", beside BaseResponse's
 * fields; unknown keys are skipped on read. It has the same shape as GetOrderListResponse but is a
 * separate type.
 */
package com.calveto.response;

import com.calveto.response.beans.OrderSummaryBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOrderListOfChemistResponse extends BaseResponse {

    /**
     * Null if the reply omits "OrderList".
     */
    private List<OrderSummaryBean> mOrderList;

    @JsonGetter("OrderList")
    @JsonWriteNullProperties
    public List<OrderSummaryBean> getOrderList() {
        return mOrderList;
    }

    @JsonSetter("OrderList")
    public void setOrderList(List<OrderSummaryBean> pOrderList) {
        mOrderList = pOrderList;
    }
}
