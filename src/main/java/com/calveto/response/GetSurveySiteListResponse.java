/*
 * Holds a paged list of survey sites with total item and page counts, mapped to JSON keys by
 * Jackson 1.x accessor annotations. Unknown input keys are skipped. The list starts empty, so it
 * can be filled through addSurveySiteBean without calling the setter.
 */
package com.calveto.response;

import com.calveto.response.beans.SurveySiteBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSurveySiteListResponse extends BaseResponse{
    /**
     * Pre-allocated, so an unfilled response is written as [] rather than null.
     */
    private List<SurveySiteBean> mSurveySiteList = new ArrayList<SurveySiteBean>();
    /**
     * Boxed Integer, so an unset count stays null and is written as JSON null.
     */
    private Integer mTotalCount;
    private Integer mTotalPageCount;

    @JsonGetter("SurveySiteList")
    @JsonWriteNullProperties
    public List<SurveySiteBean> getSurveySiteList() {
        return mSurveySiteList;
    }

    @JsonSetter("SurveySiteList")
    public void setSurveySiteList(List<SurveySiteBean> pSurveySiteList) {
        mSurveySiteList = pSurveySiteList;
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
    /**
     * Appends as given, null included. If setSurveySiteList replaced the list with null, this add
     * throws NullPointerException.
     */
    public void addSurveySiteBean(SurveySiteBean bean) {
        mSurveySiteList.add(bean);
    }
}
