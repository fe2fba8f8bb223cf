/*
 * Holds one sales-plan row pairing a product with a chemist: the chemist's address, name and code,
 * two product codes, the product name and id, a targeted unit count and an invoiced quantity. Each
 * field is bound to a JSON key of the same name by annotated getter and setter pairs. The bean
 * does no arithmetic, so comparing the target with the invoiced quantity is left to whoever reads
 * it. Unknown keys in incoming JSON are ignored.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductWiseSalesPlanBean implements Serializable {

    private String mChemistAddress;
    private String mChemistName;
    private String mChemistCode;
    /**
     * Two separate product codes are kept, OracleProductCode and ProductCode, each with its own
     * JSON key, and nothing here links or checks one against the other.
     */
    private String mOracleProductCode;
    private String mProductCode;
    private String mProductName;
    private Long mProductId;

    /**
     * Both quantities start at 0, so a row built from JSON without these keys reports 0 instead of
     * null; for example, a payload with only TargetedUnit 12 yields TargetedUnit 12 and
     * InvoiceQuantity 0.
     */
    private Integer mTargetedUnit = 0;
    private Integer mInvoiceQuantity = 0;

    @JsonGetter("InvoiceQuantity")
    @JsonWriteNullProperties
    public Integer getInvoiceQuantity() {
        return mInvoiceQuantity;
    }

    /**
     * Passing null here replaces the 0 default with null, which is then written as JSON null.
     */
    @JsonSetter("InvoiceQuantity")
    public void setInvoiceQuantity(Integer pInvoiceQuantity) {
        this.mInvoiceQuantity = pInvoiceQuantity;
    }

    @JsonGetter("TargetedUnit")
    @JsonWriteNullProperties
    public Integer getTargetedUnit() {
        return mTargetedUnit;
    }

    @JsonSetter("TargetedUnit")
    public void setTargetedUnit(Integer pTargetedUnit) {
        this.mTargetedUnit = pTargetedUnit;
    }

    @JsonGetter("ChemistAddress")
    @JsonWriteNullProperties
    public String getChemistAddress() {
        return mChemistAddress;
    }

    @JsonSetter("ChemistAddress")
    public void setChemistAddress(String pChemistAddress) {
        this.mChemistAddress = pChemistAddress;
    }

    @JsonGetter("ChemistName")
    @JsonWriteNullProperties
    public String getChemistName() {
        return mChemistName;
    }

    @JsonSetter("ChemistName")
    public void setChemistName(String pChemistName) {
        this.mChemistName = pChemistName;
    }

    @JsonGetter("ChemistCode")
    @JsonWriteNullProperties
    public String getChemistCode() {
        return mChemistCode;
    }

    @JsonSetter("ChemistCode")
    public void setChemistCode(String pChemistCode) {
        this.mChemistCode = pChemistCode;
    }

    @JsonGetter("OracleProductCode")
    @JsonWriteNullProperties
    public String getOracleProductCode() {
        return mOracleProductCode;
    }

    @JsonSetter("OracleProductCode")
    public void setOracleProductCode(String pOracleProductCode) {
        this.mOracleProductCode = pOracleProductCode;
    }

    @JsonGetter("ProductCode")
    @JsonWriteNullProperties
    public String getProductCode() {
        return mProductCode;
    }

    @JsonSetter("ProductCode")
    public void setProductCode(String pProductCode) {
        this.mProductCode = pProductCode;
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

}
