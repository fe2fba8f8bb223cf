/*
 * Groups three lists of PromotedProductBean for a doctor, namely promoted, sample and gifted
 * products, into one JSON response. All three share the bean type and differ only in the key they
 * are written under; each starts empty and can be replaced whole through its setter.
 */
package com.calveto.response;

import com.calveto.response.beans.PromotedProductBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Fixes the key order in the written JSON to promoted, sample, then gifted, however the getters
 * are declared.
 */
@JsonPropertyOrder({"PromotedProductList", "SampleProductList", "GiftedProductList"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPromotedProductListOfDoctorResponse extends BaseResponse {

    // Each list is created empty, so a response with nothing filled in writes three empty arrays
    // rather than nulls.
    private List<PromotedProductBean> mPromotedProductList = new ArrayList<>();
    private List<PromotedProductBean> mSampleProductList = new ArrayList<>();
    private List<PromotedProductBean> mGiftedProductList = new ArrayList<>();

    /*========================================================
     * Setter and Getter
     *=======================================================*/
    @JsonGetter("PromotedProductList")
    @JsonWriteNullProperties
    public List<PromotedProductBean> getPromotedProductList() {
        return mPromotedProductList;
    }

    @JsonSetter("PromotedProductList")
    public void setPromotedProductList(List<PromotedProductBean> pPromotedProductList) {
        // Replaces the list outright; passing null drops the empty default, and the same holds for
        // the sample and gifted setters.
        this.mPromotedProductList = pPromotedProductList;
    }

    @JsonGetter("SampleProductList")
    @JsonWriteNullProperties
    public List<PromotedProductBean> getSampleProductList() {
        return mSampleProductList;
    }

    @JsonSetter("SampleProductList")
    public void setSampleProductList(List<PromotedProductBean> pSampleProductList) {
        this.mSampleProductList = pSampleProductList;
    }

    @JsonGetter("GiftedProductList")
    @JsonWriteNullProperties
    public List<PromotedProductBean> getGiftedProductList() {
        return mGiftedProductList;
    }

    @JsonSetter("GiftedProductList")
    public void setGiftedProductList(List<PromotedProductBean> pGiftedProductList) {
        this.mGiftedProductList = pGiftedProductList;
    }

}
