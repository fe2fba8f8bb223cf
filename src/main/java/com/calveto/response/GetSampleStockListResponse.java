/*
 * Holds a paged sample stock list with its total item count and page count, each bound to a JSON
 * key by Jackson 1.x accessor annotations. Unknown input keys are ignored. The property-order
 * annotation writes the list first, then TotalCount, then TotalPageCount. The list starts empty,
 * so callers can build a response with addStockBean alone, without calling the setter first.
 */
package com.calveto.response;

import com.calveto.response.beans.SampleStockBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({"SampleStockList", "TotalCount", "TotalPageCount"})
public class GetSampleStockListResponse extends BaseResponse{
    // Starting with an empty list means a response that is never filled is written as [] rather
    // than null.
    private List<SampleStockBean> mSampleStockList = new ArrayList<>();
    // Boxed Integer, so an unset count stays null and is written as JSON null rather than 0.
    private Integer mTotalCount;
    private Integer mTotalPageCount;

    @JsonGetter("SampleStockList")
    @JsonWriteNullProperties
    public List<SampleStockBean> getSampleStockList() {
        return mSampleStockList;
    }

    @JsonSetter("SampleStockList")
    public void setSampleStockList(List<SampleStockBean> pSampleStockList) {
        mSampleStockList = pSampleStockList;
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

    @JsonGetter("TotalPageCount")
    @JsonWriteNullProperties
    public Integer getTotalPageCount() {
        return mTotalPageCount;
    }

    @JsonSetter("TotalPageCount")
    public void setTotalPageCount(Integer pTotalPageCount) {
        mTotalPageCount = pTotalPageCount;
    }

    public void addStockBean(SampleStockBean pStockBean) {
        // Null beans are skipped. If setSampleStockList was given null, this add throws
        // NullPointerException.
        if (pStockBean != null) {
            mSampleStockList.add(pStockBean);
        }
    }
}
