/*
 * Delivers institute departments for a JSON response along with a total record count and two sync
 * markers, a reset flag and a last-sync date string, each bound to its own key by Jackson 1.x.
 * Departments can be set as a whole list or appended one at a time, with the list created on the
 * first append. Unknown keys are ignored when the response is read back.
 */
package com.calveto.response;

import com.calveto.response.beans.InstituteDepartmentBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetInstituteDepartmentsResponse extends BaseResponse {

    private List<InstituteDepartmentBean> mInstituteDepartments;
    /**
     * Primitive int, so it serializes as 0 when unset, and it is kept separately from the list's
     * size.
     */
    private int                           mTotalRecords;
    /**
     * Primitive boolean, so it is written as false, never null, unless set to true.
     */
    private boolean                       mResetData;
    /**
     * Plain string with no format check here; it is written as JSON null until set.
     */
    private String                        mLastSyncDate;

    public GetInstituteDepartmentsResponse() {
        super();
    }

    /**
     * @return the instituteDepartments
     */
    @JsonGetter("InstituteDepartments")
    @JsonWriteNullProperties
    public List<InstituteDepartmentBean> getInstituteDepartments() {
        return mInstituteDepartments;
    }

    /**
     * @param pInstituteDepartments the instituteDepartments to set
     */
    @JsonSetter("InstituteDepartments")
    public void setInstituteDepartments(List<InstituteDepartmentBean> pInstituteDepartments) {
        mInstituteDepartments = pInstituteDepartments;
    }

    /**
     * @return the totalRecords
     */
    @JsonGetter("TotalRecords")
    @JsonWriteNullProperties
    public int getTotalRecords() {
        return mTotalRecords;
    }

    /**
     * @param pTotalRecords the totalRecords to set
     */
    @JsonSetter("TotalRecords")
    public void setTotalRecords(int pTotalRecords) {
        mTotalRecords = pTotalRecords;
    }

    /**
     * Adds a department, creating the list on first use.
     * 
     * @param pBean
     */
    public void addInstituteDepartmentBean(InstituteDepartmentBean pBean) {
        // Without this check the first add on a fresh response would throw NullPointerException,
        // since the constructor leaves the list null.
        if (null == mInstituteDepartments) {
            mInstituteDepartments = new ArrayList<InstituteDepartmentBean>();
        }
        mInstituteDepartments.add(pBean);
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
