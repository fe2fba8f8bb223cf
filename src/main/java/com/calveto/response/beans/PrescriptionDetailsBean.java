/*
 * Holds one product line of a prescription: its own id, the owning prescription id, the product
 * id, the product and company names, and a flag. These are read from and written to JSON through
 * annotated accessor pairs. Each getter and setter pair names the same JSON property, so a bean
 * written out reads back into the same fields, and keys not declared here are dropped on read.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionDetailsBean implements Serializable {

    /**
     * The ids are boxed Long, so an absent value stays null and is written as JSON null.
     */
    private Long mPrescriptionDetailsId;
    private Long mPrescriptionId;
    private Long mProductId;
    private String mProductName;
    private String mCompanyName;
    /**
     * Primitive boolean, so it is false when the JSON omits GPLProduct and is always written as
     * true or false, never null.
     */
    private boolean mGPLProduct;

    @JsonGetter("GPLProduct")
    @JsonWriteNullProperties
    public boolean getGPLProduct() {
        return mGPLProduct;
    }

    @JsonSetter("GPLProduct")
    public void setGPLProduct(boolean isGPLProduct) {
        this.mGPLProduct = isGPLProduct;
    }

    @JsonGetter("CompanyName")
    @JsonWriteNullProperties
    public String getCompanyName() {
        return mCompanyName;
    }

    @JsonSetter("CompanyName")
    public void setCompanyName(String pCompanyName) {
        this.mCompanyName = pCompanyName;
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

    @JsonGetter("ProductId")
    @JsonWriteNullProperties
    public Long getProductId() {
        return mProductId;
    }

    @JsonSetter("ProductId")
    public void setProductId(Long pProductId) {
        this.mProductId = pProductId;
    }

    @JsonGetter("PrescriptionId")
    @JsonWriteNullProperties
    public Long getPrescriptionId() {
        return mPrescriptionId;
    }

    @JsonSetter("PrescriptionId")
    public void setPrescriptionId(Long pPrescriptionId) {
        this.mPrescriptionId = pPrescriptionId;
    }

    @JsonGetter("PrescriptionDetailsId")
    @JsonWriteNullProperties
    public Long getPrescriptionDetailsId() {
        return mPrescriptionDetailsId;
    }

    @JsonSetter("PrescriptionDetailsId")
    public void setPrescriptionDetailsId(Long pPrescriptionDetailsId) {
        this.mPrescriptionDetailsId = pPrescriptionDetailsId;
    }

}
