/*
 * Holds a paged survey list plus total item and page counts, mapped to JSON keys through Jackson
 * 1.x accessors. Unknown input keys are ignored. The list starts empty, so addSurveyBean can build
 * a response entry by entry.
 */
package com.calveto.response;

import com.calveto.response.beans.SurveyBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSurveyListResponse extends BaseResponse{

    /**
     * Pre-allocated, so addSurveyBean works before any setter call.
     */
    private List<SurveyBean> mSurveyList = new ArrayList<SurveyBean>();
    /**
     * Boxed Integer, so an unset count is written as JSON null, not 0.
     */
    private Integer mTotalCount;
    private Integer mTotalPageCount;

    @JsonGetter("SurveyList")
    @JsonWriteNullProperties
    public List<SurveyBean> getSurveyList() {
        return mSurveyList;
    }

    @JsonSetter("SurveyList")
    public void setSurveyList(List<SurveyBean> pSurveyList) {
        mSurveyList = pSurveyList;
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
     * Appends without a null check, so a null bean becomes a null list element. If setSurveyList
     * was given null, this add throws NullPointerException.
     */
    public void addSurveyBean(SurveyBean bean) {
        mSurveyList.add(bean);
    }
}
