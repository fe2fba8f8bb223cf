/*
 * Carries promotional products in brief form as JSON with a record total, a ResetData flag and a
 * LastSyncDate string, each under its own key. The four values are set independently, so the total
 * need not match the size of the PromotionalProducts list, and keys outside these four are ignored
 * when reading.
 */
package com.calveto.response;

import com.calveto.response.beans.BriefProductInfo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPromotionalProductListResponse extends BaseResponse {

    /**
     * No default, so PromotionalProducts is null until the setter is called.
     */
    private List<BriefProductInfo> mPromotionalProducts;
    /**
     * A primitive int, so it is 0 until set and never null when written.
     */
    private int mTotalRecords;
    /**
     * Defaults to false; the key always holds true or false.
     */
    private boolean mResetData;
    /**
     * Held as a plain string in whatever form the caller supplies; it is not parsed or validated
     * here.
     */
    private String mLastSyncDate;

    /*========================================================
     * Setter and Getter
     *=======================================================*/
    @JsonGetter("TotalRecords")
    @JsonWriteNullProperties
    public int getTotalRecords() {
        return mTotalRecords;
    }

    @JsonSetter("TotalRecords")
    public void setTotalRecords(int pTotalRecords) {
        this.mTotalRecords = pTotalRecords;
    }

    @JsonGetter("PromotionalProducts")
    @JsonWriteNullProperties
    public List<BriefProductInfo> getPromotionalProducts() {
        return mPromotionalProducts;
    }

    @JsonSetter("PromotionalProducts")
    public void setPromotionalProducts(List<BriefProductInfo> pPromotionalProducts) {
        this.mPromotionalProducts = pPromotionalProducts;
    }

    @JsonGetter("ResetData")
    @JsonWriteNullProperties
    public boolean getResetData() {
        return mResetData;
    }

    @JsonSetter("ResetData")
    public void setResetData(boolean pResetData) {
        this.mResetData = pResetData;
    }

    @JsonGetter("LastSyncDate")
    @JsonWriteNullProperties
    public String getLastSyncDate() {
        return mLastSyncDate;
    }

    @JsonSetter("LastSyncDate")
    public void setLastSyncDate(String pLastSyncDate) {
        this.mLastSyncDate = pLastSyncDate;
    }

}
