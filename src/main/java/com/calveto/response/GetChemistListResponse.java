/*
 * Carries a list of chemists with a record total, a reset flag and a last-sync date string, each
 * mapped to a capitalized JSON name by its getter and setter.
 */
package com.calveto.response;

import com.calveto.response.beans.ChemistBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetChemistListResponse extends BaseResponse
{
    /**
     * Primitive int and boolean default to 0 and false, so these fields cannot mark an absent
     * value the way the nullable fields can.
     */
    private int mTotalRecords;
    /**
     * Passed through by reference: the getter hands back the same list the setter received.
     */
    private List<ChemistBean> mChemists;
    private boolean mResetData;
    /**
     * Held as a plain string; no format is checked here.
     */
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


    @JsonGetter("Chemists")
    @JsonWriteNullProperties
    public List<ChemistBean> getChemists()
    {
        return mChemists;
    }

    @JsonSetter("Chemists")
    public void setChemists(List<ChemistBean> pChemists)
    {
        mChemists = pChemists;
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
