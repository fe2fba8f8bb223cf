/*
 * Holds the details recorded for one visit: approval, shift, AccompanyWith text, comments, an
 * order value or a no-order reason, and a list of promoted product entries typed as
 * ChemistVisitDetailsProductBean. Jackson 1.x reads and writes it through the annotated accessors,
 * and each object in the PromotedProducts array is bound to that element type.
 */
package com.calveto.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistVisitDetailsBean implements Serializable
{
    private String                                   mAccompanyWith;

    private String                                   mComments;

    private Boolean                                  mIsApproved;

    private String                                   mNoOrderReason;

    /**
     * Boxed Double, so a missing OrderValue stays null rather than 0.0; OrderValue and
     * NoOrderReason are separate fields, and nothing here requires exactly one of them to be set.
     */
    private Double                                   mOrderValue;

    /**
     * The generic element type in the setter signature lets Jackson build
     * ChemistVisitDetailsProductBean objects for the array elements instead of plain maps.
     */
    private List<ChemistVisitDetailsProductBean>     mPromotedProducts;

    private String                                   mVisitShift;

    @JsonGetter("IsApproved")
    @JsonWriteNullProperties
    public Boolean getIsApproved()
    {
        return mIsApproved;
    }

    @JsonSetter("IsApproved")
    public void setIsApproved( Boolean pIsApproved )
    {
        this.mIsApproved = pIsApproved;
    }

    @JsonGetter("PromotedProducts")
    @JsonWriteNullProperties
    public List<ChemistVisitDetailsProductBean> getPromotedProducts()
    {
        // Returns the stored list itself, so a caller's changes to it show through this bean; it
        // is null when the key was absent.
        return mPromotedProducts;
    }

    @JsonSetter("PromotedProducts")
    public void setPromotedProducts( List<ChemistVisitDetailsProductBean> pPromotedProducts )
    {
        this.mPromotedProducts = pPromotedProducts;
    }

    @JsonGetter("Comments")
    @JsonWriteNullProperties
    public String getComments()
    {
        return mComments;
    }

    @JsonSetter("Comments")
    public void setComments( String pComments )
    {
        this.mComments = pComments;
    }

    @JsonGetter("VisitShift")
    @JsonWriteNullProperties
    public String getVisitShift()
    {
        return mVisitShift;
    }

    /**
     * The parameter shadows the field, so this. is required for the value to be stored.
     */
    @JsonSetter("VisitShift")
    public void setVisitShift( String mVisitShift )
    {
        this.mVisitShift = mVisitShift;
    }

    @JsonGetter("AccompanyWith")
    @JsonWriteNullProperties
    public String getAccompanyWith()
    {
        return mAccompanyWith;
    }

    @JsonSetter("AccompanyWith")
    public void setAccompanyWith( String pAccompanyWith )
    {
        this.mAccompanyWith = pAccompanyWith;
    }

    @JsonGetter("OrderValue")
    @JsonWriteNullProperties
    public Double getOrderValue()
    {
        return mOrderValue;
    }

    @JsonSetter("OrderValue")
    public void setOrderValue( Double pOrderValue )
    {
        this.mOrderValue = pOrderValue;
    }

    @JsonGetter("NoOrderReason")
    @JsonWriteNullProperties
    public String getNoOrderReason()
    {
        return mNoOrderReason;
    }

    @JsonSetter("NoOrderReason")
    public void setNoOrderReason( String pNoOrderReason )
    {
        this.mNoOrderReason = pNoOrderReason;
    }

}
