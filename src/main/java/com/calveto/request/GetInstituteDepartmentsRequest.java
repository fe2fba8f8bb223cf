/*
 * Carries a last-sync value plus paging for a department list query, exposed to Jackson as
 * LastSyncDate, RecordsPerPage and PageCount; all three start null.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetInstituteDepartmentsRequest extends BaseRequest {


    /**
     * LastSyncDate is a Long here, while GetInstituteListRequest sends the property of the same
     * name as a String, so the two requests do not share one value type for it.
     */
    private Long mLastSyncDate;
    private Integer mRecordsPerPage;
    private Integer mPageCount;

    public GetInstituteDepartmentsRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("LastSyncDate")
    @JsonWriteNullProperties
    public Long getLastSyncDate() {
        return this.mLastSyncDate;
    }

    @JsonSetter("LastSyncDate")
    public void setLastSyncDate(Long pLastSyncDate) {
        this.mLastSyncDate = pLastSyncDate;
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

    @JsonGetter("PageCount")
    @JsonWriteNullProperties
    public Integer getPageCount() {
        return this.mPageCount;
    }

    @JsonSetter("PageCount")
    public void setPageCount(Integer pPageCount) {
        this.mPageCount = pPageCount;
    }
}
