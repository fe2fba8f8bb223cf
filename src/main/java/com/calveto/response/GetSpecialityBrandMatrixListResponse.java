/*
 * Carries one list of speciality brand matrix entries, mapped by Jackson 1.x, with unknown input
 * keys ignored.
 */
package com.calveto.response;

import com.calveto.response.beans.SpecialityBrandMatrixBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSpecialityBrandMatrixListResponse extends BaseResponse {

    /**
     * Starts empty, so input without the setter's key leaves an empty list, not null.
     */
    private List<SpecialityBrandMatrixBean> mSpecialityBrandMatrixList = new ArrayList<>();


    @JsonGetter("SpecialityBrandMatrixList")
    @JsonWriteNullProperties
    public List<SpecialityBrandMatrixBean> getSpecialityBrandMatrixList() {
        return mSpecialityBrandMatrixList;
    }

    /**
     * The setter reads the key ProductBrandSpecialityBrandMatrixList, but the getter writes
     * SpecialityBrandMatrixList. Output from this class read back by this class is therefore
     * ignored, and the list stays at its initial empty value.
     */
    @JsonSetter("ProductBrandSpecialityBrandMatrixList")
    public void setSpecialityBrandMatrixList(List<SpecialityBrandMatrixBean> pSpecialityBrandMatrixList) {
        mSpecialityBrandMatrixList = pSpecialityBrandMatrixList;
    }
}
