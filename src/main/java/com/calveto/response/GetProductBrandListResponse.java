/*
 * Serializes a list of product brands under the ProductBrandList key and reads it back from the
 * same key, ignoring any other incoming keys.
 */
package com.calveto.response;

import com.calveto.response.beans.ProductBrandBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductBrandListResponse extends BaseResponse {

    /**
     * Starts as an empty list, so a response with no brands set writes an empty array; passing
     * null to the setter replaces it with null.
     */
    private List<ProductBrandBean> mProductBrandList = new ArrayList<>();

    /*========================================================
     * Setter and Getter
     *=======================================================*/
    @JsonGetter("ProductBrandList")
    @JsonWriteNullProperties
    public List<ProductBrandBean> getProductBrandList() {
        return mProductBrandList;
    }

    @JsonSetter("ProductBrandList")
    public void setProductBrandList(List<ProductBrandBean> pProductBrandList) {
        this.mProductBrandList = pProductBrandList;
    }

}
