/*
 * Carries paging values plus an optional area manager id for a field-force info query, mapped by
 * Jackson to RecordsPerPage, PageCount and AreaMgrId; each starts null and is sent as given.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetFieldForcesInfoRequest extends BaseRequest {


    private Integer mRecordsPerPage;
    private Integer mPageCount;
    /**
     * Long rather than long, so a request without an area manager can leave this null instead of
     * sending 0.
     */
    private Long mAreaMgrId;

    public GetFieldForcesInfoRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("RecordsPerPage")
    @JsonWriteNullProperties
    public Integer getRecordsPerPage() {
        return this.mRecordsPerPage;
    }

    @JsonSetter("RecordsPerPage")
    public void setRecordsPerPage(Integer pRecordsPerPage) {
        this.mRecordsPerPage = pRecordsPerPage;
    }

    @JsonGetter("PageCount")
    @JsonWriteNullProperties
    public Integer getPageCount() {
        return this.mPageCount;
    }

    @JsonSetter("PageCount")
    public void setPageCount(Integer pPageCount) {
        this.mPageCount = pPageCount;
    }

    /**
     * The wire name is the abbreviated AreaMgrId from the annotation, not the getter name.
     */
    @JsonGetter("AreaMgrId")
    @JsonWriteNullProperties
    public Long getAreaMgrId() {
        return this.mAreaMgrId;
    }

    @JsonSetter("AreaMgrId")
    public void setAreaMgrId(Long pAreaMgrId) {
        this.mAreaMgrId = pAreaMgrId;
    }
}
