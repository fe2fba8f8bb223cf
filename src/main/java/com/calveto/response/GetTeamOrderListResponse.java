/*
 * Holds a list of order summaries and a total order count, bound to JSON keys by Jackson 1.x
 * accessor annotations. Unknown input keys are ignored.
 */
package com.calveto.response;

import com.calveto.response.beans.OrderSummaryBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTeamOrderListResponse extends BaseResponse {

    /**
     * Null until set, and an unset list is still written, as JSON null.
     */
    private List<OrderSummaryBean> mOrderList;
    /**
     * A primitive int, so a missing TotalOrderCount becomes 0. It is stored independently of the
     * list's size.
     */
    private int mTotalOrderCount;

    @JsonGetter("OrderList")
    @JsonWriteNullProperties
    public List<OrderSummaryBean> getOrderList() {
        return mOrderList;
    }

    @JsonSetter("OrderList")
    public void setOrderList(List<OrderSummaryBean> pOrderList) {
        mOrderList = pOrderList;
    }

    @JsonGetter("TotalOrderCount")
    @JsonWriteNullProperties
    public int getTotalOrderCount() {
        return mTotalOrderCount;
    }

    @JsonSetter("TotalOrderCount")
    public void setTotalOrderCount(int pTotalOrderCount) {
        mTotalOrderCount = pTotalOrderCount;
    }
}
