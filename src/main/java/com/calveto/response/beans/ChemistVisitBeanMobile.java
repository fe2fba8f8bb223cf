/*
 * Carries one visit record for JSON exchange: ids, names, codes, schedule text, status, shift,
 * comments and an approval flag, each stored in a field and bound to a fixed key through Jackson
 * 1.x annotations. The getters and setters only copy values in and out, with no validation. One
 * property, the selection flag, sits outside the annotated set and starts false instead of null.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys in the input are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistVisitBeanMobile implements Serializable
{
    private String             mChemistCode;

    private Long               mChemistId;

    private String             mChemistName;

    private Long               mChemistVisitId;

    private String             mComments;

    private Long               mFieldForceId;

    private String             mFieldForceName;

    /**
     * Boxed Boolean, so there are three states: true, false, and null when the key is absent or
     * sent as null.
     */
    private Boolean            mIsApproved;

    private String             mPersonCode;

    /**
     * A Long value, while ScheduledOn next to it is free text; neither is checked against the
     * other.
     */
    private Long               mScheduledBy;

    private String             mScheduledOn;

    /**
     * Date-like values are kept as strings exactly as received; no parsing is done here.
     */
    private String             mVisitDate;

    private String             mVisitShift;

    private String             mVisitStatus;

    /**
     * The only field with an initial value: a new instance reports false from isSelected until
     * setSelected is called, while every other field starts null.
     */
    private Boolean            mIsSelected           = false;

    /**
     * The key here is "IsApproved" with a capital I, whereas the order bean reads "isApproved", so
     * the two types expect different keys for their approval flag.
     */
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

    @JsonGetter("VisitStatus")
    @JsonWriteNullProperties
    public String getVisitStatus()
    {
        return mVisitStatus;
    }

    @JsonSetter("VisitStatus")
    public void setVisitStatus( String pVisitStatus )
    {
        this.mVisitStatus = pVisitStatus;
    }

    @JsonGetter("VisitDate")
    @JsonWriteNullProperties
    public String getVisitDate()
    {
        return mVisitDate;
    }

    @JsonSetter("VisitDate")
    public void setVisitDate( String pVisitDate )
    {
        this.mVisitDate = pVisitDate;
    }

    @JsonGetter("ScheduledOn")
    @JsonWriteNullProperties
    public String getScheduledOn()
    {
        return mScheduledOn;
    }

    @JsonSetter("ScheduledOn")
    public void setScheduledOn( String pScheduledOn )
    {
        this.mScheduledOn = pScheduledOn;
    }

    @JsonGetter("ScheduledBy")
    @JsonWriteNullProperties
    public Long getScheduledBy()
    {
        return mScheduledBy;
    }

    @JsonSetter("ScheduledBy")
    public void setScheduledBy( Long pScheduledBy )
    {
        this.mScheduledBy = pScheduledBy;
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

    @JsonGetter("ChemistVisitId")
    @JsonWriteNullProperties
    public Long getChemistVisitId()
    {
        return mChemistVisitId;
    }

    @JsonSetter("ChemistVisitId")
    public void setChemistVisitId( Long pChemistVisitId )
    {
        this.mChemistVisitId = pChemistVisitId;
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

    /**
     * Has no JSON key annotation, unlike every other accessor here, so any JSON name it gets comes
     * from Jackson's default naming of is/set methods rather than a fixed key.
     */
    public Boolean isSelected()
    {
        return mIsSelected;
    }

    /**
     * The parameter shadows the field, so this. is what makes the assignment reach it; passing
     * null makes isSelected return null, not false.
     */
    public void setSelected( Boolean mIsSelected )
    {
        this.mIsSelected = mIsSelected;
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

    @JsonSetter("VisitShift")
    public void setVisitShift( String pVisitShift )
    {
        this.mVisitShift = pVisitShift;
    }

    @JsonGetter("ChemistCode")
    @JsonWriteNullProperties
    public String getChemistCode()
    {
        return mChemistCode;
    }

    @JsonSetter("ChemistCode")
    public void setChemistCode( String pChemistCode )
    {
        this.mChemistCode = pChemistCode;
    }

    @JsonGetter("PersonCode")
    @JsonWriteNullProperties
    public String getPersonCode()
    {
        return mPersonCode;
    }

    @JsonSetter("PersonCode")
    public void setPersonCode( String pPersonCode )
    {
        this.mPersonCode = pPersonCode;
    }

}
