/*
 * Carries a list of chemist visits with a total visit count, both nullable and mapped to JSON by
 * their annotated accessors.
 */
package com.calveto.response;

import com.calveto.response.beans.ChemistVisitBeanMobile;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetChemistVisitListResponse extends BaseResponse {
    /**
     * Declared ahead of its field, which Java allows; it returns the count as given, with no link
     * to the list's size.
     */
    @JsonGetter("TotalChemistVisitCount")
    @JsonWriteNullProperties
    public Integer getTotalChemistVisitCount() {
        return mTotalChemistVisitCount;
    }

    /**
     * Null until set, so an absent count stays distinct from zero.
     */
    private Integer mTotalChemistVisitCount;
    private List<ChemistVisitBeanMobile> mChemistVisitList;

    @JsonSetter("TotalChemistVisitCount")
    public void setTotalChemistVisitCount(Integer pTotalChemistVisitCount) {
        mTotalChemistVisitCount = pTotalChemistVisitCount;
    }

    @JsonGetter("ChemistVisitList")
    @JsonWriteNullProperties
    public List<ChemistVisitBeanMobile> getChemistVisitList() {
        return mChemistVisitList;
    }

    @JsonSetter("ChemistVisitList")
    public void setChemistVisitList(List<ChemistVisitBeanMobile> pChemistVisitList) {
        mChemistVisitList = pChemistVisitList;
    }
}
