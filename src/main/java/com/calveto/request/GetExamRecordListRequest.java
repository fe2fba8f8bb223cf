/*
 * Carries only paging values for an exam-record list query, which Jackson serializes under
 * PageCount and RecordsPerPage; both start null, and the class does no range checks, so zero or
 * negative values pass through unchanged.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetExamRecordListRequest extends BaseRequest {


    /**
     * Boxed so that an unset page stays null instead of defaulting to 0.
     */
    private Integer mPageCount;
    private Integer mRecordsPerPage;

    public GetExamRecordListRequest(Context pContext) {
        super(pContext);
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
}
