/*
 * Pairs a list of stock entries with a total count, both bound to JSON keys by Jackson 1.x
 * accessor annotations. Unknown input keys are ignored.
 */
package com.calveto.response;

import com.calveto.response.beans.StockBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetStockInfoResponse extends BaseResponse {

    /**
     * Not initialised, so it stays null until set, and is then written as JSON null.
     */
    private List<StockBean> mStockList;
    /**
     * Boxed, so a missing TotalCount reads back as null rather than 0.
     */
    private Integer mTotalCount;

    @JsonGetter("StockList")
    @JsonWriteNullProperties
    public List<StockBean> getStockList() {
        return mStockList;
    }

    @JsonSetter("StockList")
    public void setStockList(List<StockBean> pStockList) {
        mStockList = pStockList;
    }

    @JsonGetter("TotalCount")
    @JsonWriteNullProperties
    public Integer getTotalCount() {
        return mTotalCount;
    }

    @JsonSetter("TotalCount")
    public void setTotalCount(Integer pTotalCount) {
        mTotalCount = pTotalCount;
    }
}
