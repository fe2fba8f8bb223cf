/*
 * Pairs a product identifier with a quantity as a two-property JSON object with the keys ProductId
 * and Quantity. Both are read and written through the annotated accessors, and unknown keys are
 * skipped on input.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitProductBean {

    private Long mProductId;
    /**
     * The quantity is boxed, so an absent value stays null rather than zero.
     */
    private Integer mQuantity;


    @JsonGetter("Quantity")
    @JsonWriteNullProperties
    public Integer getQuantity() {
        return mQuantity;
    }

    @JsonSetter("Quantity")
    public void setQuantity(Integer pQuantity) {
        mQuantity = pQuantity;
    }

    @JsonGetter("ProductId")
    @JsonWriteNullProperties
    public Long getProductId() {
        return mProductId;
    }

    @JsonSetter("ProductId")
    public void setProductId(Long pProductId) {
        mProductId = pProductId;
    }
}
