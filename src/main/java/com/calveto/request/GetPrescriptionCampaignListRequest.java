/*
 * Filter for a paged prescription campaign list: an optional product id, a date range, a search
 * key, page number and size, and a last sync date. Every value is a boxed type or String that
 * stays null until its setter runs. Each annotated getter and setter pair maps its value to a JSON
 * key of the same name. Unknown keys are skipped when JSON is read into this type.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GetPrescriptionCampaignListRequest extends BaseRequest{

    /**
     * Long rather than long, so leaving the product unset keeps null instead of 0.
     */
    private Long mProductId;
    private String mEndDate;
    private String mStartDate;
    private String mSearchKey;
    private Integer mRecordsPerPage;
    private Integer mPageCount;
      /**
       * Separate from the start/end range; nothing here relates the sync date to those two dates.
       */
      private String mLastSyncDate;

    public GetPrescriptionCampaignListRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("ProductId")
    @JsonWriteNullProperties
    public Long getProductId() {
        return mProductId;
    }

    @JsonSetter("ProductId")
    public void setProductId(Long pProductId) {
        mProductId = pProductId;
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

    @JsonGetter("SearchKey")
    @JsonWriteNullProperties
    public String getSearchKey() {
        return mSearchKey;
    }

    @JsonSetter("SearchKey")
    public void setSearchKey(String pSearchKey) {
        mSearchKey = pSearchKey;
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

    @JsonGetter("PageCount")
    @JsonWriteNullProperties
    public Integer getPageCount() {
        return mPageCount;
    }

    @JsonSetter("PageCount")
    public void setPageCount(Integer pPageCount) {
        mPageCount = pPageCount;
    }

    /**
     * The date is a String passed on unchanged, so its format must match whatever the receiver
     * parses.
     */
    @JsonGetter("LastSyncDate")
    @JsonWriteNullProperties
    public String getLastSyncDate() {
        return mLastSyncDate;
    }

    @JsonSetter("LastSyncDate")
    public void setLastSyncDate(String pLastSyncDate) {
        mLastSyncDate = pLastSyncDate;
    }
}
