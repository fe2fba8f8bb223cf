/*
 * Holds a quantity, a product name and a SamplePPMId, read and written under the same JSON keys
 * through Jackson 1.x annotations; the setters store values exactly as given.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistVisitDetailsSamplePPMBean implements Serializable
{
    /**
     * Uses the same Quantity and ProductName keys as the product bean, and because unknown keys
     * are ignored, one JSON object can bind to either type.
     */
    private Integer           mQuantity;

    private String            mProductName;

    private Long              mSamplePPMId;

    @JsonGetter("Quantity")
    @JsonWriteNullProperties
    public Integer getQuantity()
    {
        return mQuantity;
    }

    @JsonSetter("Quantity")
    public void setQuantity( Integer pQuantity )
    {
        this.mQuantity = pQuantity;
    }

    @JsonGetter("ProductName")
    @JsonWriteNullProperties
    public String getProductName()
    {
        return mProductName;
    }

    @JsonSetter("ProductName")
    public void setProductName( String pProductName )
    {
        this.mProductName = pProductName;
    }

    @JsonGetter("SamplePPMId")
    @JsonWriteNullProperties
    public Long getSamplePPMId()
    {
        return mSamplePPMId;
    }

    @JsonSetter("SamplePPMId")
    public void setSamplePPMId( Long pSamplePPMId )
    {
        this.mSamplePPMId = pSamplePPMId;
    }

}
