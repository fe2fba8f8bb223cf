/*
 * Holds two id-and-name pairs, one under the Mor keys and one under the Eve keys, and maps all
 * four values to fixed JSON keys through Jackson 1.x annotations.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistTourVisitPlanBean implements Serializable
{
    /**
     * The name fields lack the m prefix that the id fields use; JSON keys come from the
     * annotations, so field spelling does not change the output.
     */
    private String            morChemistName;
    
    private String            eveChemistName;

    private Long              mEveChemistId;

    private Long              mMorChemistId;

    @JsonGetter("MorChemistName")
    @JsonWriteNullProperties
    public String getMorChemistName()
    {
        return morChemistName;
    }

    @JsonSetter("MorChemistName")
    public void setMorChemistName( String morChemistName )
    {
        // The parameter has the field's name, so this. is required; without it the assignment
        // would write the parameter to itself and leave the field null.
        this.morChemistName = morChemistName;
    }
    
    @JsonGetter("EveChemistName")
    @JsonWriteNullProperties
    public String getEveChemistName()
    {
        return eveChemistName;
    }

    @JsonSetter("EveChemistName")
    public void setEveChemistName( String eveChemistName )
    {
        // Same shadowing as the Mor name setter: this. is what makes the value reach the field.
        this.eveChemistName = eveChemistName;
    }

    @JsonGetter("EveChemistId")
    @JsonWriteNullProperties
    public Long getEveChemistId()
    {
        return mEveChemistId;
    }

    @JsonSetter("EveChemistId")
    public void setEveChemistId( Long pEveChemistId )
    {
        this.mEveChemistId = pEveChemistId;
    }

    @JsonGetter("MorChemistId")
    @JsonWriteNullProperties
    public Long getMorChemistId()
    {
        return mMorChemistId;
    }

    @JsonSetter("MorChemistId")
    public void setMorChemistId( Long pMorChemistId )
    {
        this.mMorChemistId = pMorChemistId;
    }
}
