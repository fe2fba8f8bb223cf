/*
 * Carries one page of exam records and its paging totals as a JSON response, bound by Jackson 1.x
 * to TotalPageCount, TotalCount and ExamRecordList and ignoring unknown keys when read. There is
 * no add method, so the list must be built elsewhere and handed over whole through
 * setExamRecordList; until then every field is null and is written as JSON null.
 */
package com.calveto.response;

import com.calveto.response.beans.ExamRecordBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetExamRecordListResponse extends BaseResponse {

    /**
     * Set independently of the list; nothing here derives it from TotalCount or from the list's
     * size.
     */
    private Integer               mTotalPageCount;
    private Integer               mTotalCount;
    private List<ExamRecordBean>  mExamRecordList;

    public GetExamRecordListResponse() {
        ;
    }

    /**
     * @return the totalPageCount
     */
    @JsonGetter("TotalPageCount")
    @JsonWriteNullProperties
    public Integer getTotalPageCount() {
        return mTotalPageCount;
    }

    /**
     * @param pTotalPageCount the totalPageCount to set
     */
    @JsonSetter("TotalPageCount")
    public void setTotalPageCount(Integer pTotalPageCount) {
        mTotalPageCount = pTotalPageCount;
    }

    /**
     * @return the totalCount
     */
    @JsonGetter("TotalCount")
    @JsonWriteNullProperties
    public Integer getTotalCount() {
        return mTotalCount;
    }

    /**
     * @param pTotalCount the totalCount to set
     */
    @JsonSetter("TotalCount")
    public void setTotalCount(Integer pTotalCount) {
        mTotalCount = pTotalCount;
    }

    /**
     * @return the examRecordList
     */
    @JsonGetter("ExamRecordList")
    @JsonWriteNullProperties
    public List<ExamRecordBean> getExamRecordList() {
        return mExamRecordList;
    }

    /**
     * @param pExamRecordList the examRecordList to set
     */
    @JsonSetter("ExamRecordList")
    public void setExamRecordList(List<ExamRecordBean> pExamRecordList) {
        // Keeps the given reference rather than copying it, so the caller and this response share
        // one list.
        mExamRecordList = pExamRecordList;
    }

}
