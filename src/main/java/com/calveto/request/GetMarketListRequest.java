/*
 * Carries paging plus optional depot, area and market-type filters for a market list query;
 * Jackson maps each getter and setter pair to the name given in its annotations.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetMarketListRequest extends BaseRequest {


    /**
     * Every id is a boxed Long that starts null, so a filter left unset stays distinct from an id
     * of 0.
     */
    private Long mMarketTypeId;
    /**
     * RecordPerPage and PageNumber follow the singular naming of GetInstituteListRequest, not the
     * PageCount and RecordsPerPage used elsewhere.
     */
    private Integer mRecordPerPage;
    private Integer mPageNumber;
    private Long mDepotId;
    private Long mAreaId;

    public GetMarketListRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("RecordPerPage")
    @JsonWriteNullProperties
    public Integer getRecordPerPage() {
        return this.mRecordPerPage;
    }

    @JsonSetter("RecordPerPage")
    public void setRecordPerPage(Integer pRecordPerPage) {
        this.mRecordPerPage = pRecordPerPage;
    }

    @JsonGetter("PageNumber")
    @JsonWriteNullProperties
    public Integer getPageNumber() {
        return this.mPageNumber;
    }

    @JsonSetter("PageNumber")
    public void setPageNumber(Integer pPageNumber) {
        this.mPageNumber = pPageNumber;
    }

    /**
     * DepotId and AreaId are set independently; this class neither requires either one nor checks
     * that they belong together.
     */
    @JsonGetter("DepotId")
    @JsonWriteNullProperties
    public Long getDepotId() {
        return this.mDepotId;
    }

    @JsonSetter("DepotId")
    public void setDepotId(Long pDepotId) {
        this.mDepotId = pDepotId;
    }

    @JsonGetter("AreaId")
    @JsonWriteNullProperties
    public Long getAreaId() {
        return this.mAreaId;
    }

    @JsonSetter("AreaId")
    public void setAreaId(Long pAreaId) {
        this.mAreaId = pAreaId;
    }

    @JsonGetter("MarketTypeId")
    @JsonWriteNullProperties
    public Long getMarketTypeId() {
        return this.mMarketTypeId;
    }

    @JsonSetter("MarketTypeId")
    public void setMarketTypeId(Long pMarketTypeId) {
        this.mMarketTypeId = pMarketTypeId;
    }
}
