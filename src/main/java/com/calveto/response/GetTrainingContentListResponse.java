/*
 * Holds a paged list of training content entries with total item and page counts, mapped to JSON
 * keys through Jackson 1.x accessors. Unknown input keys are ignored. The class declares
 * Serializable, so Java serialization covers these fields.
 */
package com.calveto.response;

import com.calveto.response.beans.TrainingContentBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTrainingContentListResponse extends BaseResponse implements Serializable{
    /**
     * Boxed Integer, so a missing TotalPageCount is null, not 0, and is written as null.
     */
    private Integer mTotalPageCount;
    private Integer mTotalCount;

    /**
     * Not pre-allocated and has no add helper, so it must be set as a whole. It stays null
     * otherwise.
     */
    private List<TrainingContentBean> mTrainingContentList;

    @JsonGetter("TotalPageCount")
    @JsonWriteNullProperties
    public Integer getTotalPageCount() {
        return mTotalPageCount;
    }

    @JsonSetter("TotalPageCount")
    public void setTotalPageCount(Integer pTotalPageCount) {
        mTotalPageCount = pTotalPageCount;
    }

    @JsonGetter("TotalCount")
    @JsonWriteNullProperties
    public Integer getTotalCount() {
        return mTotalCount;
    }

    @JsonSetter("TotalCount")
    public void setTotalCount(Integer pTotalCount) {
        mTotalCount = pTotalCount;
    }

    @JsonGetter("TrainingContentList")
    @JsonWriteNullProperties
    public List<TrainingContentBean> getTrainingContentList() {
        return mTrainingContentList;
    }

    @JsonSetter("TrainingContentList")
    public void setTrainingContentList(List<TrainingContentBean> pTrainingContentList) {
        mTrainingContentList = pTrainingContentList;
    }
}
