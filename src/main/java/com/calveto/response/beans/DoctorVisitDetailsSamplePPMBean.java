/*
 * Holds one sample or PPM product entry for a doctor visit, with a quantity, a product name and
 * its own id, mapped to capitalized JSON property names through Jackson 1.x getter and setter
 * annotations; unknown JSON properties are ignored on read and nulls are written out.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitDetailsSamplePPMBean implements Serializable {


    /**
     * All three fields are wrapper types with no default, so each is null until set.
     */
    private Integer mQuantity;
    private String mProductName;
    private Long mSamplePPMId;

    public DoctorVisitDetailsSamplePPMBean() {
        super();
    }

    @JsonGetter("Quantity")
    @JsonWriteNullProperties
    public Integer getQuantity() {
        return mQuantity;
    }

    @JsonSetter("Quantity")
    public void setQuantity(Integer pQuantity) {
        this.mQuantity = pQuantity;
    }

    @JsonGetter("ProductName")
    @JsonWriteNullProperties
    public String getProductName() {
        return mProductName;
    }

    @JsonSetter("ProductName")
    public void setProductName(String pProductName) {
        this.mProductName = pProductName;
    }

    @JsonGetter("SamplePPMId")
    @JsonWriteNullProperties
    public Long getSamplePPMId() {
        return mSamplePPMId;
    }

    @JsonSetter("SamplePPMId")
    public void setSamplePPMId(Long pSamplePPMId) {
        this.mSamplePPMId = pSamplePPMId;
    }
}
