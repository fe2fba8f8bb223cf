/*
 * Holds a paged surveyor list and its total item and page counts, mapped to JSON keys by Jackson
 * 1.x. Unknown input keys are ignored. The list is created empty, so addSurveyorBean can append
 * without first calling the setter.
 */
package com.calveto.response;

import com.calveto.response.beans.SurveyorBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSurveyorListResponse extends BaseResponse {

    /**
     * Pre-allocated, so an unfilled response serialises as an empty array.
     */
    private List<SurveyorBean> mSurveyorList = new ArrayList<SurveyorBean>();
    /**
     * Boxed Integer, so a missing count reads and writes as null rather than 0.
     */
    private Integer mTotalCount;
    private Integer mTotalPageCount;

    @JsonGetter("SurveyorList")
    @JsonWriteNullProperties
    public List<SurveyorBean> getSurveyorList() {
        return mSurveyorList;
    }

    @JsonSetter("SurveyorList")
    public void setSurveyorList(List<SurveyorBean> pSurveyorList) {
        mSurveyorList = pSurveyorList;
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
     * No null check: a null bean is stored as a null element. After setSurveyorList(null), this
     * add throws NullPointerException.
     */
    public void addSurveyorBean(SurveyorBean bean) {
        mSurveyorList.add(bean);
    }
}
