/*
 * Wraps the details of one institute for a JSON response under the key InstituteDetails, using the
 * same InstituteBean type as the institute list response. Unknown keys are ignored when read, and
 * the field is written as JSON null until setInstituteDetails is called.
 */
package com.calveto.response;

import com.calveto.response.beans.InstituteBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetInstituteDetailsResponse extends BaseResponse {

    private InstituteBean mInstituteDetails;

    public GetInstituteDetailsResponse() {
        ;
    }

    /**
     * @return the instituteDetails
     */
    @JsonGetter("InstituteDetails")
    @JsonWriteNullProperties
    public InstituteBean getInstituteDetails() {
        return mInstituteDetails;
    }

    /**
     * @param pInstituteDetails the instituteDetails to set
     */
    @JsonSetter("InstituteDetails")
    public void setInstituteDetails(InstituteBean pInstituteDetails) {
        mInstituteDetails = pInstituteDetails;
    }

}
