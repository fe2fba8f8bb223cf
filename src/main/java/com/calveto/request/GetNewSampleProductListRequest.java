/*
 * Request body for a paged, date-filtered product list. A caller sets the page, page size, last
 * sync date and product type, and Jackson reads the annotated getters to write the JSON keys named
 * in them. All four values are boxed or String, so any left unset stay null.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetNewSampleProductListRequest extends BaseRequest {

    /**
     * Boxed Integer rather than int, so an unset page stays null instead of becoming 0.
     */
    private Integer mPageCount;
    private Integer mRecordsPerPage;
    /**
     * Kept as a String and passed on as given; no date format is parsed or checked here.
     */
    private String mLastSyncDate;
    private String mProductType;

    public GetNewSampleProductListRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("PageCount")
    @JsonWriteNullProperties
    public Integer getPageCount() {return mPageCount;}
    @JsonSetter("PageCount")
    public void setPageCount(Integer pPageCount) {mPageCount = pPageCount;}

    @JsonGetter("RecordsPerPage")
    @JsonWriteNullProperties
    public Integer getRecordsPerPage() {return mRecordsPerPage;}
    @JsonSetter("RecordsPerPage")
    public void setRecordsPerPage(Integer pRecordsPerPage) {mRecordsPerPage = pRecordsPerPage;}

    @JsonGetter("LastSyncDate")
    @JsonWriteNullProperties
    public String getLastSyncDate() {return mLastSyncDate;}
    @JsonSetter("LastSyncDate")
    public void setLastSyncDate(String pLastSyncDate) {mLastSyncDate = pLastSyncDate;}

    @JsonGetter("ProductType")
    @JsonWriteNullProperties
    public String getProductType() {return mProductType;}
    @JsonSetter("ProductType")
    public void setProductType(String pProductType) {mProductType = pProductType;}
}
