/*
 * Holds one page of exams plus paging totals and a current-time string for a JSON response, mapped
 * by Jackson 1.x to TotalCount, TotalPageCount, CurrentTime and ExamList. Nothing here computes
 * the totals or checks them against the list; the code filling the response sets each one, and any
 * left unset is written as JSON null. Unknown keys are ignored when the class is read back from
 * JSON.
 */
package com.calveto.response;

import com.calveto.response.beans.ExamBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetExamListResponse extends BaseResponse {

    /**
     * Boxed Integer, so an unset total serializes as null rather than 0.
     */
    private Integer        mTotalCount;
    private Integer        mTotalPageCount;
    private String         mCurrentTime;
    private List<ExamBean> mExamList;

    public GetExamListResponse() {
        ;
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
     * @return the examList
     */
    @JsonGetter("ExamList")
    @JsonWriteNullProperties
    public List<ExamBean> getExamList() {
        return mExamList;
    }

    /**
     * @param pExamList the examList to set
     */
    @JsonSetter("ExamList")
    public void setExamList(List<ExamBean> pExamList) {
        // Stores the caller's list reference directly, so later changes to that list show up in
        // the output.
        mExamList = pExamList;
    }

    /**
     * @return the currentTime
     */
    @JsonGetter("CurrentTime")
    @JsonWriteNullProperties
    public String getCurrentTime() {
        return mCurrentTime;
    }

    /**
     * @param pCurrentTime the currentTime to set
     */
    @JsonSetter("CurrentTime")
    public void setCurrentTime(String pCurrentTime) {
        mCurrentTime = pCurrentTime;
    }
}
