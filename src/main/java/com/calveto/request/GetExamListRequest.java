/*
 * Holds the filter and paging values for an exam-list query and exposes each one as a JSON
 * property through Jackson 1.x annotations, so the wire names come from the annotations, not from
 * the Java fields. Callers build it with a Context, which goes straight to BaseRequest, and then
 * set only the filters that apply. Every field starts null, and each getter carries
 * @JsonWriteNullProperties so that unset values are marked to be written rather than dropped.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetExamListRequest extends BaseRequest {


    /**
     * Boxed types let each filter stay null until it is set, which keeps "not given" apart from 0
     * or an empty string.
     */
    private Long mExamId;
    private Integer mPageCount;
    private Integer mRecordsPerPage;
    private String mSearchKey;
    private String mExamType;
    /**
     * Both time bounds are plain strings passed through as given; this class neither parses them
     * nor checks that StartTime comes before EndTime.
     */
    private String mEndTime;
    private String mStartTime;

    public GetExamListRequest(Context pContext) {
        super(pContext);
    }

    /**
     * The JSON name comes from the annotation, so renaming this method or field leaves the wire
     * property ExamId unchanged; change the getter and setter annotations together so reading and
     * writing stay symmetric.
     */
    @JsonGetter("ExamId")
    @JsonWriteNullProperties
    public Long getExamId() {
        return this.mExamId;
    }

    @JsonSetter("ExamId")
    public void setExamId(Long pExamId) {
        this.mExamId = pExamId;
    }

    @JsonGetter("PageCount")
    @JsonWriteNullProperties
    public Integer getPageCount() {
        return this.mPageCount;
    }

    @JsonSetter("PageCount")
    public void setPageCount(Integer pPageCount) {
        this.mPageCount = pPageCount;
    }

    @JsonGetter("RecordsPerPage")
    @JsonWriteNullProperties
    public Integer getRecordsPerPage() {
        return this.mRecordsPerPage;
    }

    @JsonSetter("RecordsPerPage")
    public void setRecordsPerPage(Integer pRecordsPerPage) {
        this.mRecordsPerPage = pRecordsPerPage;
    }

    @JsonGetter("SearchKey")
    @JsonWriteNullProperties
    public String getSearchKey() {
        return this.mSearchKey;
    }

    @JsonSetter("SearchKey")
    public void setSearchKey(String pSearchKey) {
        this.mSearchKey = pSearchKey;
    }

    @JsonGetter("ExamType")
    @JsonWriteNullProperties
    public String getExamType() {
        return this.mExamType;
    }

    @JsonSetter("ExamType")
    public void setExamType(String pExamType) {
        this.mExamType = pExamType;
    }

    @JsonGetter("EndTime")
    @JsonWriteNullProperties
    public String getEndTime() {
        return this.mEndTime;
    }

    @JsonSetter("EndTime")
    public void setEndTime(String pEndTime) {
        this.mEndTime = pEndTime;
    }

    @JsonGetter("StartTime")
    @JsonWriteNullProperties
    public String getStartTime() {
        return this.mStartTime;
    }

    @JsonSetter("StartTime")
    public void setStartTime(String pStartTime) {
        this.mStartTime = pStartTime;
    }
}
