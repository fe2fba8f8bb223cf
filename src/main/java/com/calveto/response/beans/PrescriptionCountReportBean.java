/*
 * Carries four report counts (total, rejected, approved and pending) between JSON and Java. Each
 * field is bound to a capitalised JSON property by its annotated getter and setter. Nothing links
 * the counts: the bean neither sums nor checks them, so the total is only what the caller or the
 * incoming JSON sets.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON properties are skipped while reading instead of failing the parse, so extra keys in
 * a payload do not break binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionCountReportBean implements Serializable {

    /**
     * Boxed Integer fields stay null until set, and a null count is written out as JSON null
     * rather than omitted.
     */
    private Integer mTotalCount;
    private Integer mRejectedCount;
    private Integer mApprovedCount;
    private Integer mPendingCount;

    @JsonGetter("TotalCount")
    @JsonWriteNullProperties
    public Integer getTotalCount() {
        return mTotalCount;
    }

    @JsonSetter("TotalCount")
    public void setTotalCount(Integer pTotalCount) {
        this.mTotalCount = pTotalCount;
    }

    @JsonGetter("RejectedCount")
    @JsonWriteNullProperties
    public Integer getRejectedCount() {
        return mRejectedCount;
    }

    @JsonSetter("RejectedCount")
    public void setRejectedCount(Integer pRejectedCount) {
        this.mRejectedCount = pRejectedCount;
    }

    @JsonGetter("ApprovedCount")
    @JsonWriteNullProperties
    public Integer getApprovedCount() {
        return mApprovedCount;
    }

    @JsonSetter("ApprovedCount")
    public void setApprovedCount(Integer pApprovedCount) {
        this.mApprovedCount = pApprovedCount;
    }

    @JsonGetter("PendingCount")
    @JsonWriteNullProperties
    public Integer getPendingCount() {
        return mPendingCount;
    }

    @JsonSetter("PendingCount")
    public void setPendingCount(Integer pPendingCount) {
        this.mPendingCount = pPendingCount;
    }

}
