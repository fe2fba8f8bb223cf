/*
 * Reply body holding a list of chemist orders under the JSON key "OrderList", beside
 * BaseResponse's fields; unrecognized keys are skipped on read.
 */
package com.calveto.response;

import com.calveto.response.beans.OrderByChemistResponseBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOrderByChemistListResponse extends BaseResponse {

    /**
     * Null when "OrderList" is missing; an empty JSON array gives an empty list instead.
     */
    private List<OrderByChemistResponseBean> mOrderList;

    @JsonGetter("OrderList")
    @JsonWriteNullProperties
    public List<OrderByChemistResponseBean> getOrderList() {
        return mOrderList;
    }

    @JsonSetter("OrderList")
    public void setOrderList(List<OrderByChemistResponseBean> pOrderList) {
        mOrderList = pOrderList;
    }
}
