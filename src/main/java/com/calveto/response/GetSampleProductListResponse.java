/*
 * Holds the sample product list response: the product entries, a record total, a reset flag and a
 * last-sync string. Each field is mapped to a capitalised JSON key by a Jackson 1.x getter and
 * setter pair. Input keys that have no setter are skipped instead of failing the parse.
 */
package com.calveto.response;

import com.calveto.response.beans.BriefProductInfo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSampleProductListResponse extends BaseResponse {

    /**
     * A primitive int, so when the key is absent it stays 0 and is written as 0, never as null.
     */
    private int mTotalRecords;
    private List<BriefProductInfo> mSampleProducts;
    /**
     * A primitive boolean, so it reads false when the input lacks ResetData.
     */
    private boolean mResetData;
    /**
     * Kept as a plain string, with no date parsing or format check in this class.
     */
    private String mLastSyncDate;

    @JsonGetter("TotalRecords")
    @JsonWriteNullProperties
    public int getTotalRecords() {
        return mTotalRecords;
    }

    @JsonSetter("TotalRecords")
    public void setTotalRecords(int pTotalRecords) {
        mTotalRecords = pTotalRecords;
    }

    @JsonGetter("SampleProducts")
    @JsonWriteNullProperties
    public List<BriefProductInfo> getSampleProducts() {
        return mSampleProducts;
    }

    @JsonSetter("SampleProducts")
    public void setSampleProducts(List<BriefProductInfo> pSampleProducts) {
        mSampleProducts = pSampleProducts;
    }

    @JsonGetter("ResetData")
    @JsonWriteNullProperties
    public boolean getResetData() {
        return mResetData;
    }

    @JsonSetter("ResetData")
    public void setResetData(boolean pResetData) {
        mResetData = pResetData;
    }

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
