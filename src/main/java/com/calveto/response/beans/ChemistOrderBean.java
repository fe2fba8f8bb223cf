/*
 * Holds one order record as plain fields and maps each field to a fixed JSON key through Jackson
 * 1.x getter and setter annotations, so reading and writing use the same key names. Every setter
 * only stores its argument and every getter returns the field unchanged, with no checking or
 * conversion. Dates and payment type are kept as text, ids as boxed Long values, and the total as
 * a primitive double.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Without ignoreUnknown, any incoming JSON key with no matching setter would make deserialization
 * throw; with it, such keys are discarded and the known ones are still bound.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistOrderBean
{
    private Long    mChemistId;

    private String  mChemistName;

    private Long    mFieldForceId;

    private String  mFieldForceName;

    private Boolean mIsApproved;

    private String  mOrderCode;

    /**
     * Kept as text exactly as received; no date format is parsed or enforced here.
     */
    private String  mOrderDate;

    private Long    mOrderId;

    private String  mPaymentType;

    /**
     * Primitive, so it can never be null: when TotalAmount is missing from the input it stays 0.0,
     * and reading it back gives the same 0.0 as a real zero total.
     */
    private double mTotalAmount;

    @JsonGetter("OrderDate")
    @JsonWriteNullProperties
    public String getOrderDate()
    {
        return mOrderDate;
    }

    @JsonSetter("OrderDate")
    public void setOrderDate( String pOrderDate )
    {
        this.mOrderDate = pOrderDate;
    }

    @JsonGetter("OrderCode")
    @JsonWriteNullProperties
    public String getOrderCode()
    {
        return mOrderCode;
    }

    @JsonSetter("OrderCode")
    public void setOrderCode( String pOrderCode )
    {
        this.mOrderCode = pOrderCode;
    }

    /**
     * This key starts lower-case, "isApproved", unlike the capitalised keys around it; the setter
     * uses the same spelling, and input must match it exactly to be bound.
     */
    @JsonGetter("isApproved")
    @JsonWriteNullProperties
    public Boolean getIsApproved()
    {
        return mIsApproved;
    }

    @JsonSetter("isApproved")
    public void setIsApproved( Boolean pIsApproved )
    {
        this.mIsApproved = pIsApproved;
    }

    @JsonGetter("PaymentType")
    @JsonWriteNullProperties
    public String getPaymentType()
    {
        return mPaymentType;
    }

    @JsonSetter("PaymentType")
    public void setPaymentType( String pPaymentType )
    {
        this.mPaymentType = pPaymentType;
    }

    /**
     * The null-writing marker changes nothing for a primitive double; the key is always written,
     * with 0.0 when no value was ever set.
     */
    @JsonGetter("TotalAmount")
    @JsonWriteNullProperties
    public double getTotalAmount()
    {
        return mTotalAmount;
    }

    @JsonSetter("TotalAmount")
    public void setTotalAmount( double pTotalAmount )
    {
        this.mTotalAmount = pTotalAmount;
    }

    @JsonGetter("FieldForceName")
    @JsonWriteNullProperties
    public String getFieldForceName()
    {
        return mFieldForceName;
    }

    @JsonSetter("FieldForceName")
    public void setFieldForceName( String pFieldForceName )
    {
        this.mFieldForceName = pFieldForceName;
    }

    @JsonGetter("FieldForceId")
    @JsonWriteNullProperties
    public Long getFieldForceId()
    {
        return mFieldForceId;
    }

    @JsonSetter("FieldForceId")
    public void setFieldForceId( Long pFieldForceId )
    {
        this.mFieldForceId = pFieldForceId;
    }

    @JsonGetter("ChemistName")
    @JsonWriteNullProperties
    public String getChemistName()
    {
        return mChemistName;
    }

    @JsonSetter("ChemistName")
    public void setChemistName( String pChemistName )
    {
        this.mChemistName = pChemistName;
    }

    @JsonGetter("ChemistId")
    @JsonWriteNullProperties
    public Long getChemistId()
    {
        return mChemistId;
    }

    @JsonSetter("ChemistId")
    public void setChemistId( Long pChemistId )
    {
        this.mChemistId = pChemistId;
    }

    @JsonGetter("OrderId")
    @JsonWriteNullProperties
    public Long getOrderId()
    {
        return mOrderId;
    }

    @JsonSetter("OrderId")
    public void setOrderId( Long pOrderId )
    {
        this.mOrderId = pOrderId;
    }

}
