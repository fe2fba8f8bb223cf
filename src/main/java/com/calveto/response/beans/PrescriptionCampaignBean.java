package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Bean class for the entity PrescriptionCampaign
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionCampaignBean implements Serializable {

    /**
     * All fields are Strings or boxed Longs, so the bean passes through Java serialization as is.
     */
    private Long mProductId;
    /**
     * Display text and campaign name are independent fields. Setting one never fills the other.
     */
    private String mCampaignDisplayText;
    private String mProductName;
    /**
     * Product id, code and name are stored separately, and nothing checks that they refer to the
     * same product.
     */
    private String mProductCode;
    private String mCampaignName;
    private Long mPrescriptionCampaignId;

    /**
     * Get the Product Id
     *
     * @return Id
     */
    @JsonGetter(value = "ProductId")
    @JsonWriteNullProperties
    public Long getProductId() {
        return mProductId;
    }

    /**
     * Set the Product Id
     *
     * @param pProductId
     */
    @JsonSetter(value = "ProductId")
    public void setProductId(Long pProductId) {
        mProductId = pProductId;
    }

    /**
     * Get the CampaignDisplayText
     *
     * @return Display text
     */
    @JsonGetter(value = "CampaignDisplayText")
    @JsonWriteNullProperties
    public String getCampaignDisplayText() {
        return mCampaignDisplayText;
    }

    /**
     * Set the CampaignDisplayText
     *
     * @param pCampaignDisplayText
     */
    @JsonSetter(value = "CampaignDisplayText")
    public void setCampaignDisplayText(String pCampaignDisplayText) {
        mCampaignDisplayText = pCampaignDisplayText;
    }

    /**
     * Get the Product Name
     *
     * @return Name
     */
    @JsonGetter(value = "ProductName")
    @JsonWriteNullProperties
    public String getProductName() {
        return mProductName;
    }

    /**
     * Set the Product Name
     *
     * @param pProductName
     */
    @JsonSetter(value = "ProductName")
    public void setProductName(String pProductName) {
        mProductName = pProductName;
    }

    /**
     * Get the Product Code
     *
     * @return Code
     */
    @JsonGetter(value = "ProductCode")
    @JsonWriteNullProperties
    public String getProductCode() {
        return mProductCode;
    }

    /**
     * Set the ProductCode
     *
     * @param pProductCode
     */
    @JsonSetter(value = "ProductCode")
    public void setProductCode(String pProductCode) {
        mProductCode = pProductCode;
    }

    /**
     * Get the CampaignName
     *
     * @return Name
     */
    @JsonGetter(value = "CampaignName")
    @JsonWriteNullProperties
    public String getCampaignName() {
        return mCampaignName;
    }

    /**
     * Set the CampaignName
     *
     * @param pCampaignName
     */
    @JsonSetter(value = "CampaignName")
    public void setCampaignName(String pCampaignName) {
        mCampaignName = pCampaignName;
    }

    /**
     * Get the PrescriptionCampaignId
     *
     * @return Id
     */
    @JsonGetter(value = "PrescriptionCampaignId")
    @JsonWriteNullProperties
    public Long getPrescriptionCampaignId() {
        return mPrescriptionCampaignId;
    }

    /**
     * Set the PrescriptionCampaignId
     *
     * @param pPrescriptionCampaignId
     */
    @JsonSetter(value = "PrescriptionCampaignId")
    public void setPrescriptionCampaignId(Long pPrescriptionCampaignId) {
        mPrescriptionCampaignId = pPrescriptionCampaignId;
    }
}
