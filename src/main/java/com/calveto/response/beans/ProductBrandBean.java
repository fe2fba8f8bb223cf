/*
 * Carries a product brand's name, code and id between JSON and Java through annotated getter and
 * setter pairs, each keyed by the field's own name. Unknown keys are skipped on read, and unset
 * fields are written as JSON null.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductBrandBean implements Serializable {

    private String mProductBrandName;
    private String mProductBrandCode;
    /**
     * Here the brand id uses the key ProductBrandId, whereas ProductBean maps its brand id to
     * BrandId, so the two payloads are not interchangeable.
     */
    private Long mProductBrandId;

    @JsonGetter("ProductBrandName")
    @JsonWriteNullProperties
    public String getProductBrandName() {
        return mProductBrandName;
    }

    @JsonSetter("ProductBrandName")
    public void setProductBrandName(String pProductBrandName) {
        this.mProductBrandName = pProductBrandName;
    }

    @JsonGetter("ProductBrandCode")
    @JsonWriteNullProperties
    public String getProductBrandCode() {
        return mProductBrandCode;
    }

    @JsonSetter("ProductBrandCode")
    public void setProductBrandCode(String pProductBrandCode) {
        this.mProductBrandCode = pProductBrandCode;
    }

    @JsonGetter("ProductBrandId")
    @JsonWriteNullProperties
    public Long getProductBrandId() {
        return mProductBrandId;
    }

    @JsonSetter("ProductBrandId")
    public void setProductBrandId(Long pProductBrandId) {
        this.mProductBrandId = pProductBrandId;
    }


}
