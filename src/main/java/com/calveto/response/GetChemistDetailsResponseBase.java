/*
 * Holds a single chemist-details object under the JSON name ChemistDetails;
 * GetChemistDetailsResponse extends it and adds the ignore-unknown setting.
 */
package com.calveto.response;

import com.calveto.response.beans.ChemistDetailsBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetChemistDetailsResponseBase extends BaseResponse {

    /**
     * Null until set; the getter asks for it to be written even when null.
     */
    private ChemistDetailsBean mChemistDetails;


    @JsonGetter("ChemistDetails")
    @JsonWriteNullProperties
    public ChemistDetailsBean getChemistDetails() {
        return mChemistDetails;
    }

    @JsonSetter("ChemistDetails")
    public void setChemistDetails(ChemistDetailsBean pChemistDetails) {
        mChemistDetails = pChemistDetails;
    }
}
