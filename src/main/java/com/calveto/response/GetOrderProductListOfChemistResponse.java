/*
 * Reply body with a list of order products under the JSON key "ProductList", beside BaseResponse's
 * fields; unknown keys are skipped on read.
 */
package com.calveto.response;

import com.calveto.response.beans.OrderProductBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOrderProductListOfChemistResponse extends BaseResponse {

    /**
     * Null when "ProductList" is absent, so callers must check it before iterating.
     */
    private List<OrderProductBean> mProductList;

    @JsonGetter("ProductList")
    @JsonWriteNullProperties
    public List<OrderProductBean> getProductList() {
        return mProductList;
    }

    @JsonSetter("ProductList")
    public void setProductList(List<OrderProductBean> pProductList) {
        mProductList = pProductList;
    }
}
