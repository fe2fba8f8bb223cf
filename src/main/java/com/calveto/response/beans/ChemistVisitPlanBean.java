/*
 * Holds one planned schedule entry: chemist id, name and address, the month and year it is
 * scheduled for, a list of visit days, approval, shift, field-force id, product id and name,
 * promoted products and two nested lists. Most properties use fixed capitalised JSON keys through
 * Jackson 1.x annotations, while the two list properties at the top have none and follow default
 * bean naming. Two fields start with values, an empty name and an empty day list, so a bean read
 * from partial JSON still has both.
 */
package com.calveto.response.beans;

import com.calveto.utils.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistVisitPlanBean implements Serializable
{
    /**
     * Neither this list nor its accessors have a key annotation, so the JSON names follow the
     * getter names, forcastingBeanList and productBeanList, spelled as they stand.
     */
    private List<ForcastingBean> forcastingBeanList;

    private List<ProductBean> productBeanList;

    private Long                    mChemistId;

    /**
     * Starts as the empty string, so getChemistName returns it rather than null when ChemistName
     * is absent; an explicit JSON null still reaches the setter and replaces it with null.
     */
    private String                  mChemistName               = "";

    private String                  mChemistAddress;

    /**
     * Primitives: Approved defaults to false, and ScheduledForMonth, ScheduledForYear and Index
     * default to 0 when their keys are absent, so 0 cannot be told apart from a missing value.
     */
    private boolean                 mApproved;

    /**
     * No range check is applied: a month of 0 or 13 is stored and written back as given.
     */
    private int                     mScheduledForMonth;

    private String                  mProductName;

    private int                     mScheduledForYear;

    private List<KeyValuePair<Long, String>> mPromotedProducts;

    /**
     * Starts as an empty ArrayList, so a fresh bean can take added days without a null check;
     * setScheduledVisitDays can still replace it with null or with a list another object holds.
     */
    private List<Integer>           mScheduledVisitDays        = new ArrayList<Integer>();

    private Long                    mFieldForceId;

    private Long                    mProductId;

    private Long                    mId;

    private int                     mIndex;
    
    private String mVisitShift;

    public List<ForcastingBean> getForcastingBeanList() {
		return forcastingBeanList;
	}

	public void setForcastingBeanList(List<ForcastingBean> forcastingBeanList) {
		this.forcastingBeanList = forcastingBeanList;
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

    @JsonGetter("ChemistAddress")
    @JsonWriteNullProperties
    public String getChemistAddress()
    {
        return mChemistAddress;
    }

    @JsonSetter("ChemistAddress")
    public void setChemistAddress( String pChemistAddress )
    {
        this.mChemistAddress = pChemistAddress;
    }

    @JsonGetter("Approved")
    @JsonWriteNullProperties
    public boolean getApproved()
    {
        return mApproved;
    }

    @JsonSetter("Approved")
    public void setApproved( boolean pApproved )
    {
        this.mApproved = pApproved;
    }

    @JsonGetter("ScheduledForMonth")
    @JsonWriteNullProperties
    public int getScheduledForMonth()
    {
        return mScheduledForMonth;
    }

    @JsonSetter("ScheduledForMonth")
    public void setScheduledForMonth( int pScheduledForMonth )
    {
        this.mScheduledForMonth = pScheduledForMonth;
    }
    
    @JsonGetter("ProductName")
    @JsonWriteNullProperties
    public String getProductName()
    {
        return mProductName;
    }

    /**
     * This public setter is bound to the key "ProdcutName", spelled as it stands, so JSON written
     * by getProductName under "ProductName" is not read through this method.
     */
    @JsonSetter("ProdcutName")
    public void setProductName( String pProductName )
    {
    	
        this.mProductName = pProductName;
    }

    /**
     * Private, yet Jackson picks it up through its annotation; it reads the "ProductName" key that
     * getProductName writes, so a serialized bean read back keeps its product name. Both setters
     * assign the same field, so if the input has both keys, the one processed last wins.
     */
    @JsonSetter("ProductName")
    private void setProductNameFromGetterKey( String pProductName )
    {
        this.mProductName = pProductName;
    }
    
    public List<ProductBean> getProductBeanList() {
		return productBeanList;
	}

	public void setProductBeanList(List<ProductBean> productBeanList) {
		this.productBeanList = productBeanList;
	}
    
    @JsonGetter("ScheduledForYear")
    @JsonWriteNullProperties
    public int getScheduledForYear()
    {
        return mScheduledForYear;
    }

    @JsonSetter("ScheduledForYear")
    public void setScheduledForYear( int pScheduledForYear )
    {
        this.mScheduledForYear = pScheduledForYear;
    }
    
    /**
     * The list elements are typed by their generics as pairs of a Long key and a String value.
     */
    @JsonGetter("PromotedProducts")
    @JsonWriteNullProperties
    public List<KeyValuePair<Long, String>> getPromotedProducts()
    {
        return mPromotedProducts;
    }

    @JsonSetter("PromotedProducts")
    public void setPromotedProducts( List<KeyValuePair<Long, String>> pPromotedProducts )
    {
        this.mPromotedProducts = pPromotedProducts;
    }

    @JsonGetter("ScheduledVisitDays")
    @JsonWriteNullProperties
    public List<Integer> getScheduledVisitDays()
    {
        // Returns the bean's own list, not a copy, so adding a day through the result changes this
        // bean directly.
        return mScheduledVisitDays;
    }

    @JsonSetter("ScheduledVisitDays")
    public void setScheduledVisitDays( List<Integer> pScheduledVisitDays )
    {
        this.mScheduledVisitDays = pScheduledVisitDays;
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

    @JsonGetter("Id")
    @JsonWriteNullProperties
    public Long getId()
    {
        return mId;
    }

    @JsonSetter("Id")
    public void setId( Long pId )
    {
        this.mId = pId;
    }

    @JsonGetter("Index")
    @JsonWriteNullProperties
    public int getIndex()
    {
        return mIndex;
    }

    @JsonSetter("Index")
    public void setIndex( int pIndex )
    {
        this.mIndex = pIndex;
    }
    
    @JsonGetter("VisitShift")
    @JsonWriteNullProperties
    public String getVisitShift()
    {
        return mVisitShift;
    }

    /**
     * The parameter shadows the field, so this. is required; without it the shift would never be
     * stored.
     */
    @JsonSetter("VisitShift")
    public void setVisitShift( String mVisitShift )
    {
        this.mVisitShift = mVisitShift;
    }

}
