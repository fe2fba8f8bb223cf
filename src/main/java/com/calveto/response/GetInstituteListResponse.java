/*
 * Returns a list of institutes with a total count and the sync markers ResetData and LastSyncDate,
 * bound by Jackson 1.x to those keys and InstituteList. It carries the same sync fields as the
 * departments response but has no add method, so the list is only ever supplied whole through
 * setInstituteList. Unknown keys are ignored on input.
 */
package com.calveto.response;

import com.calveto.response.beans.InstituteBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetInstituteListResponse extends BaseResponse {

    private List<InstituteBean> mInstituteList;
    /**
     * Primitive int, written as 0 when unset; it is set on its own and may differ from the size of
     * the list, for example a total of 120 alongside a list of 20.
     */
    private int                 mTotalInstituteCount;
    private boolean             mResetData;
    private String              mLastSyncDate;

    public GetInstituteListResponse() {
        ;
    }

    /**
     * @return the instituteList
     */
    @JsonGetter("InstituteList")
    @JsonWriteNullProperties
    public List<InstituteBean> getInstituteList() {
        return mInstituteList;
    }

    /**
     * @param pInstituteList the instituteList to set
     */
    @JsonSetter("InstituteList")
    public void setInstituteList(List<InstituteBean> pInstituteList) {
        // Stores the reference as given, so a null argument yields JSON null in the output.
        mInstituteList = pInstituteList;
    }

    /**
     * @return the totalInstituteCount
     */
    @JsonGetter("TotalInstituteCount")
    @JsonWriteNullProperties
    public int getTotalInstituteCount() {
        return mTotalInstituteCount;
    }

    /**
     * @param pTotalInstituteCount the totalInstituteCount to set
     */
    @JsonSetter("TotalInstituteCount")
    public void setTotalInstituteCount(int pTotalInstituteCount) {
        mTotalInstituteCount = pTotalInstituteCount;
    }

    /**
     * @return the resetData
     */
    @JsonGetter("ResetData")
    @JsonWriteNullProperties
    public boolean getResetData() {
        return mResetData;
    }

    /**
     * @param pResetData the resetData to set
     */
    @JsonSetter("ResetData")
    public void setResetData(boolean pResetData) {
        mResetData = pResetData;
    }

    /**
     * @return the lastSyncDate
     */
    @JsonGetter("LastSyncDate")
    @JsonWriteNullProperties
    public String getLastSyncDate() {
        return mLastSyncDate;
    }

    /**
     * @param pLastSyncDate the lastSyncDate to set
     */
    @JsonSetter("LastSyncDate")
    public void setLastSyncDate(String pLastSyncDate) {
        mLastSyncDate = pLastSyncDate;
    }
}
