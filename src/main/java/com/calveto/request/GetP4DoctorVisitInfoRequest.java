/*
 * Query for one doctor's visit information over a period given by year, month and quarter, with
 * page number and page size for paging. Each value is a boxed Integer or Long mapped to a JSON key
 * of the same name, so unset parts of the period stay null. No check ties the month to the quarter
 * or limits their ranges.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Reading JSON into this type skips keys that have no matching setter.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class GetP4DoctorVisitInfoRequest extends BaseRequest{
    private Integer mPageCount;
    private Integer mRecordsPerPage;
    private Long mDoctorId;
    private Integer mYear;
    private Integer mMonth;
    /**
     * Month and quarter are independent fields; a caller that sets both must keep them consistent
     * itself.
     */
    private Integer mQuarter;

    public GetP4DoctorVisitInfoRequest(Context pContext) {
        super(pContext);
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
    @JsonGetter("PageCount")
    @JsonWriteNullProperties
    public Integer getPageCount() {
        return mPageCount;
    }
    @JsonSetter("PageCount")
    public void setPageCount(Integer pPageCount) {
        this.mPageCount = pPageCount;
    }
    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId(){
        return mDoctorId;
    }
    @JsonSetter("DoctorId")
    public void setDoctorId(Long pDoctorId){
        this.mDoctorId = pDoctorId;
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
    @JsonGetter("Month")
    @JsonWriteNullProperties
    public Integer getMonth(){
        return mMonth;
    }
    @JsonSetter("Month")
    public void setMonth(Integer pMonth){
        mMonth = pMonth;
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
