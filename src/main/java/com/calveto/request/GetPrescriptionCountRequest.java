/*
 * Request for prescription counts with paging, an optional field force id and two flags. The flags
 * start as false rather than null, so a new request holds false for both until they are set. The
 * MPOOnly getter returns primitive boolean, which unboxes the stored field.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetPrescriptionCountRequest extends BaseRequest {

    private Integer mRecordsPerPage;
    private Integer mPageCount;
    private Long mFieldForceId;
    /**
     * The false default lets getMPOOnly unbox without failing; after setMPOOnly(null) that getter
     * throws NullPointerException, so pass only true or false.
     */
    private Boolean mMPOOnly = false;
    private Boolean mPendingOnly = false;


    public GetPrescriptionCountRequest(Context pContext) {
        super(pContext);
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
    public Integer getPageCount() { return mPageCount; }

    @JsonSetter("PageCount")
    public void setPageCount(Integer pPageCount) {
        mPageCount = pPageCount;
    }


    @JsonGetter("FieldForceId")
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }

    @JsonSetter("FieldForceId")
    public void setFieldForceId(Long pFieldForceId) {
        mFieldForceId = pFieldForceId;
    }

    @JsonSetter("MPOOnly")
    public void setMPOOnly(Boolean pMPOOnly) {mMPOOnly = pMPOOnly;}

    @JsonGetter("MPOOnly")
    @JsonWriteNullProperties
    public boolean getMPOOnly() {return mMPOOnly;}

    @JsonGetter("PendingOnly")
    @JsonWriteNullProperties
    public Boolean getPendingOnly() {
        return mPendingOnly;
    }

    /**
     * Unlike getMPOOnly, the PendingOnly getter returns Boolean, so a null set here is returned as
     * null.
     */
    @JsonSetter("PendingOnly")
    public void setPendingOnly(Boolean pPendingOnly) {
        mPendingOnly = pPendingOnly;
    }
}
