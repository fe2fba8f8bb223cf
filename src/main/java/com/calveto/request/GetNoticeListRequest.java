/*
 * Search filter for a paged notice list: page number, page size, a search key and a start/end date
 * range. Each value is mapped by its getter and setter to a JSON key of the same name. The class
 * only holds values; it checks no range and does not compare the two dates.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetNoticeListRequest extends BaseRequest {

    private Integer mPageCount;
    private Integer mRecordsPerPage;
    private String mSearchKey;
    /**
     * Both dates are plain Strings, so any ordering between StartDate and EndDate is left to
     * whoever fills them in.
     */
    private String mEndDate;
    private String mStartDate;


    public GetNoticeListRequest(Context pContext) {
        super(pContext);
    }

    /**
     * The annotation value, not the Java method name, decides the JSON key, so renaming the method
     * leaves the key unchanged.
     */
    @JsonGetter("PageCount")
    @JsonWriteNullProperties
    public Integer getPageCount() {
        return mPageCount;
    }

    @JsonSetter("PageCount")
    public void setPageCount(Integer pPageCount) {
        mPageCount = pPageCount;
    }

    @JsonGetter("RecordsPerPage")
    @JsonWriteNullProperties
    public Integer getRecordsPerPage() {
        return mRecordsPerPage;
    }

    @JsonSetter("RecordsPerPage")
    public void setRecordsPerPage(Integer pRecordsPerPage) {
        mRecordsPerPage = pRecordsPerPage;
    }

    @JsonGetter("SearchKey")
    @JsonWriteNullProperties
    public String getSearchKey() {
        return mSearchKey;
    }

    @JsonSetter("SearchKey")
    public void setSearchKey(String pSearchKey) {
        mSearchKey = pSearchKey;
    }

    @JsonGetter("EndDate")
    @JsonWriteNullProperties
    public String getEndDate() {
        return mEndDate;
    }

    @JsonSetter("EndDate")
    public void setEndDate(String pEndDate) {
        mEndDate = pEndDate;
    }

    @JsonGetter("StartDate")
    @JsonWriteNullProperties
    public String getStartDate() {
        return mStartDate;
    }

    @JsonSetter("StartDate")
    public void setStartDate(String pStartDate) {
        mStartDate = pStartDate;
    }
}
