/*
 * Describes one element of a visit's PromotedProducts list: a product id and name, a quantity, and
 * three gift text fields, each bound to a JSON key through Jackson 1.x annotations. Every field is
 * boxed or a string, so any of them may be null when its key is absent or null in the input.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Extra keys in a list element are ignored, so only the six mapped keys are bound.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistVisitDetailsProductBean implements Serializable
{
    private String            mGiftName;

    private String            mGiftStatus;

    private String            mGiftType;

    private Long              mProductId;

    private String            mProductName;

    /**
     * Integer, not int: an absent Quantity stays null, and unboxing it without a null check throws
     * a NullPointerException.
     */
    private Integer           mQuantity;

    @JsonGetter("GiftName")
    @JsonWriteNullProperties
    public String getGiftName()
    {
        return mGiftName;
    }

    @JsonSetter("GiftName")
    public void setGiftName( String pGiftName )
    {
        this.mGiftName = pGiftName;
    }

    @JsonGetter("GiftType")
    @JsonWriteNullProperties
    public String getGiftType()
    {
        return mGiftType;
    }

    @JsonSetter("GiftType")
    public void setGiftType( String pGiftType )
    {
        this.mGiftType = pGiftType;
    }

    @JsonGetter("GiftStatus")
    @JsonWriteNullProperties
    public String getGiftStatus()
    {
        return mGiftStatus;
    }

    @JsonSetter("GiftStatus")
    public void setGiftStatus( String pGiftStatus )
    {
        this.mGiftStatus = pGiftStatus;
    }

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

    @JsonGetter("ProductId")
    @JsonWriteNullProperties
    public Long getProductId()
    {
        return mProductId;
    }

    @JsonSetter("ProductId")
    public void setProductId( Long pProductId )
    {
        this.mProductId = pProductId;
    }

}
