/*
 * Returns one page of leave records with paging totals in a JSON response, bound by Jackson 1.x to
 * TotalPageCount, TotalCount and LeaveList and ignoring unknown keys when read. All three fields
 * start null and are written as JSON null until set; nothing here computes the totals from the
 * list.
 */
package com.calveto.response;

import com.calveto.response.beans.PersonLeaveBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetLeaveListResponse extends BaseResponse {

    /**
     * Boxed Integer rather than int, so an unset page count stays distinguishable as null in the
     * output.
     */
    private Integer                 mTotalPageCount;
    private Integer                 mTotalCount;
    private List<PersonLeaveBean>    mLeaveList;

    public GetLeaveListResponse() {
        ;
    }

    /**
     * @return the totalPageCount
     */
    @JsonGetter("TotalPageCount")
    @JsonWriteNullProperties
    public Integer getTotalPageCount() {
        return mTotalPageCount;
    }

    /**
     * @param pTotalPageCount the totalPageCount to set
     */
    @JsonSetter("TotalPageCount")
    public void setTotalPageCount(Integer pTotalPageCount) {
        mTotalPageCount = pTotalPageCount;
    }

    /**
     * @return the totalCount
     */
    @JsonGetter("TotalCount")
    @JsonWriteNullProperties
    public Integer getTotalCount() {
        return mTotalCount;
    }

    /**
     * @param pTotalCount the totalCount to set
     */
    @JsonSetter("TotalCount")
    public void setTotalCount(Integer pTotalCount) {
        mTotalCount = pTotalCount;
    }

    /**
     * @return the leaveList
     */
    @JsonGetter("LeaveList")
    @JsonWriteNullProperties
    public List<PersonLeaveBean> getLeaveList() {
        return mLeaveList;
    }

    /**
     * @param pLeaveList the leaveList to set
     */
    @JsonSetter("LeaveList")
    public void setLeaveList(List<PersonLeaveBean> pLeaveList) {
        // Keeps the caller's list reference, so changes made to it afterwards show up when the
        // response is serialized.
        mLeaveList = pLeaveList;
    }
}
