/*
 * Carries a set of accompany entries as string key-value pairs, with a record total, a reset flag
 * and a last-sync date string, all mapped to JSON through annotated accessors.
 */
package com.calveto.response;

import com.calveto.utils.KeyValuePair;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAccompanyListResponse extends BaseResponse
{
    /**
     * Primitive fields default to 0 and false, so a reply that leaves out TotalRecords or
     * ResetData reads back as zero or false, not null.
     */
    private int mTotalRecords;
    private List<KeyValuePair<String, String>> mAccompanyList;
    private boolean mResetData;
    private String mLastSyncDate;

    @JsonGetter("TotalRecords")
    @JsonWriteNullProperties
    public int getTotalRecords()
    {
        return mTotalRecords;
    }

    @JsonSetter("TotalRecords")
    public void setTotalRecords(int pTotalRecords)
    {
        this.mTotalRecords = pTotalRecords;
    }


    @JsonGetter("AccompanyList")
    public List<KeyValuePair<String, String>> getAccompanyList()
    {
        return mAccompanyList;
    }

    @JsonSetter("AccompanyList")
    public void setAccompanyList(List<KeyValuePair<String, String>> pAccompanyList)
    {
        mAccompanyList = pAccompanyList;
    }

    @JsonGetter("ResetData")
    @JsonWriteNullProperties
    public boolean getResetData()
    {
        return mResetData;
    }

    @JsonSetter("ResetData")
    public void setResetData(boolean pResetData)
    {
        this.mResetData = pResetData;
    }

    /**
     * Kept as raw text; no date parsing happens here.
     */
    @JsonGetter("LastSyncDate")
    @JsonWriteNullProperties
    public String getLastSyncDate()
    {
        return mLastSyncDate;
    }

    @JsonSetter("LastSyncDate")
    public void setLastSyncDate(String pLastSyncDate)
    {
        this.mLastSyncDate = pLastSyncDate;
    }
}
