/*
 * Reply body for a sample product list: the products, a ResetData flag and a LastSyncDate string,
 * each under its own JSON key, with unknown keys skipped on read.
 */
package com.calveto.response;

import com.calveto.response.beans.SampleProductInfo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetNewSampleProductListResponse extends BaseResponse {

    private List<SampleProductInfo> mSampleProducts;
    /**
     * A primitive, so it reads false when the reply leaves "ResetData" out; an absent flag cannot
     * be told apart from false.
     */
    private boolean mResetData;
    /**
     * Held as the text the server sent; nothing here parses or checks its format.
     */
    private String mLastSyncDate;

    @JsonGetter("SampleProducts")
    @JsonWriteNullProperties
    public List<SampleProductInfo> getSampleProducts() {
        return mSampleProducts;
    }

    @JsonSetter("SampleProducts")
    public void setSampleProducts(List<SampleProductInfo> pSampleProducts) {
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
