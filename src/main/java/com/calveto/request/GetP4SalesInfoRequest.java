/*
 * Query for paged sales information over a period given by month, year and quarter. All five
 * values are boxed Integers that stay null until set, and each is mapped to its JSON key by the
 * annotated accessors. Unlike the doctor visit request, it has no doctor id and does not carry the
 * ignore-unknown setting.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetP4SalesInfoRequest extends BaseRequest{
    private Integer mPageCount;
    private Integer mRecordsPerPage;
    private Integer mMonth;
    private Integer mYear;
    private Integer mQuarter;

    public GetP4SalesInfoRequest(Context pContext) {
        super(pContext);
    }
    /**
     * PageCount and RecordsPerPage use the same key spelling as the doctor visit request.
     */
    @JsonGetter("PageCount")
    @JsonWriteNullProperties
    public Integer getPageCount() {
        return mPageCount;
    }
    @JsonSetter("PageCount")
    public void setPageCount(Integer pPageCount) {
        this.mPageCount = pPageCount;
    }

    @JsonGetter("RecordsPerPage")
    @JsonWriteNullProperties
    public Integer getRecordsPerPage() {
        return mRecordsPerPage;
    }
    @JsonSetter("RecordsPerPage")
    public void setRecordsPerPage(Integer pRecordsPerPage) {
        this.mRecordsPerPage = pRecordsPerPage;
    }

    @JsonGetter("Month")
    @JsonWriteNullProperties
    public Integer getMonth(){
        return mMonth;
    }
    @JsonSetter("Month")
    public void setMonth(Integer pMonth){
        mMonth = pMonth;
    }
    @JsonGetter("Year")
    @JsonWriteNullProperties
    public Integer getYear(){
        return mYear;
    }
    @JsonSetter("Year")
    public void setYear(Integer pYear){
        mYear = pYear;
    }

    @JsonGetter("Quarter")
    @JsonWriteNullProperties
    public Integer getQuarter(){
        return mQuarter;
    }
    @JsonSetter("Quarter")
    public void setQuarter(Integer pQuarter){
        mQuarter = pQuarter;
    }
}
