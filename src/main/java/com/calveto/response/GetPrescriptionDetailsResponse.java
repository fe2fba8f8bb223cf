/*
 * Sends a single prescription's details as one nested JSON object under the PrescriptionDetails
 * key, reading it back through the matching setter and skipping unknown keys.
 */
package com.calveto.response;

import com.calveto.response.beans.PrescriptionBeanMobile;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPrescriptionDetailsResponse extends BaseResponse {

    /**
     * Null until set; the getter is marked to write the key even then, so a reader can see
     * PrescriptionDetails present with a null value.
     */
    private PrescriptionBeanMobile mPrescriptionDetails;

    /*========================================================
     * Setter and Getter
     *=======================================================*/
    @JsonGetter("PrescriptionDetails")
    @JsonWriteNullProperties
    public PrescriptionBeanMobile getPrescriptionDetails() {
        return mPrescriptionDetails;
    }

    @JsonSetter("PrescriptionDetails")
    public void setPrescriptionDetails(PrescriptionBeanMobile pPrescriptionDetails) {
        this.mPrescriptionDetails = pPrescriptionDetails;
    }

}
