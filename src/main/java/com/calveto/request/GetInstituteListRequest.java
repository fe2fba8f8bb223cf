/*
 * Carries paging and a last-sync value for an institute list query, which Jackson serializes as
 * PageNumber, RecordPerPage and LastSyncDate.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetInstituteListRequest extends BaseRequest{


    /**
     * These use the singular wire names PageNumber and RecordPerPage, unlike the PageCount and
     * RecordsPerPage of several sibling requests, so copying paging setters between classes would
     * change what is sent.
     */
    private Integer mPageNumber;
    private Integer mRecordPerPage;
    /**
     * Stored as a string and sent exactly as set.
     */
    private String mLastSyncDate;

    public GetInstituteListRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("PageNumber")
    @JsonWriteNullProperties
    public Integer getPageNumber() {
        return this.mPageNumber;
    }

    @JsonSetter("PageNumber")
    public void setPageNumber(Integer pPageNumber) {
        this.mPageNumber = pPageNumber;
    }

    @JsonGetter("RecordPerPage")
    @JsonWriteNullProperties
    public Integer getRecordPerPage() {
        return this.mRecordPerPage;
    }

    @JsonSetter("RecordPerPage")
    public void setRecordPerPage(Integer pRecordPerPage) {
        this.mRecordPerPage = pRecordPerPage;
    }

    @JsonGetter("LastSyncDate")
    @JsonWriteNullProperties
    public String getLastSyncDate() {
        return this.mLastSyncDate;
    }

    @JsonSetter("LastSyncDate")
    public void setLastSyncDate(String pLastSyncDate) {
        this.mLastSyncDate = pLastSyncDate;
    }
}
