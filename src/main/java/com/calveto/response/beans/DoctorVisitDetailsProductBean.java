/*
 * Holds one product line inside a doctor visit record, used by several product lists of the visit
 * details bean, with Jackson 1.x annotations mapping each field to a capitalized JSON property.
 * Reading fills the fields through the setters and ignores unknown properties, while writing emits
 * every property, including nulls.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitDetailsProductBean implements Serializable {


    /**
     * Gift fields and product fields sit side by side, and nothing here requires either group to
     * be filled, so any of them may be null in a given entry.
     */
    private String mGiftName;
    private String mGiftType;
    private String mGiftStatus;
    /**
     * Integer wrapper, so an absent quantity reads back as null instead of 0.
     */
    private Integer mQuantity;
    private String mProductName;
    private Long mProductId;

    public DoctorVisitDetailsProductBean() {
        super();
    }

    /**
     * Each getter returns the stored value untouched, with no defaults applied.
     */
    @JsonGetter("GiftName")
    @JsonWriteNullProperties
    public String getGiftName() {
        return mGiftName;
    }

    @JsonSetter("GiftName")
    public void setGiftName(String pGiftName) {
        this.mGiftName = pGiftName;
    }

    @JsonGetter("GiftType")
    @JsonWriteNullProperties
    public String getGiftType() {
        return mGiftType;
    }

    @JsonSetter("GiftType")
    public void setGiftType(String pGiftType) {
        this.mGiftType = pGiftType;
    }

    @JsonGetter("GiftStatus")
    @JsonWriteNullProperties
    public String getGiftStatus() {
        return mGiftStatus;
    }

    @JsonSetter("GiftStatus")
    public void setGiftStatus(String pGiftStatus) {
        this.mGiftStatus = pGiftStatus;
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
