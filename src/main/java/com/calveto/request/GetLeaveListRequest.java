/*
 * Carries paging values and a leave-type filter for a leave list query, which Jackson reads and
 * writes as PageCount, RecordsPerPage and LeaveType.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetLeaveListRequest extends BaseRequest {


    private Integer mPageCount;
    private Integer mRecordsPerPage;
    /**
     * The leave type is a free string sent as set; this class defines no allowed values and leaves
     * it null until it is assigned.
     */
    private String mLeaveType;

    public GetLeaveListRequest(Context pContext) {
        super(pContext);
    }

    /**
     * PageCount and RecordsPerPage match the names used by the exam list requests, so the same
     * paging values carry over between them.
     */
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

    @JsonGetter("LeaveType")
    @JsonWriteNullProperties
    public String getLeaveType() {
        return this.mLeaveType;
    }

    @JsonSetter("LeaveType")
    public void setLeaveType(String pLeaveType) {
        this.mLeaveType = pLeaveType;
    }
}
