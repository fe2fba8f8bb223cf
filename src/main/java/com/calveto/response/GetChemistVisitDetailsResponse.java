/*
 * Wraps one chemist visit details object under the JSON name ChemistVisitDetails, ignoring unknown
 * properties on read.
 */
package com.calveto.response;

import com.calveto.response.beans.ChemistVisitDetailsBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetChemistVisitDetailsResponse extends BaseResponse
{

    /**
     * No copy is made: setter and getter share the same object, and it is written even when null.
     */
    private ChemistVisitDetailsBean mChemistVisitDetails;

    @JsonGetter("ChemistVisitDetails")
    @JsonWriteNullProperties
    public ChemistVisitDetailsBean getChemistVisitDetails()
    {
        return mChemistVisitDetails;
    }

    @JsonSetter("ChemistVisitDetails")
    public void setChemistVisitDetails(ChemistVisitDetailsBean pChemistVisitDetails)
    {
        mChemistVisitDetails = pChemistVisitDetails;
    }
}
