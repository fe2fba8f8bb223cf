/*
 * Wraps one prescription id, mapped to the JSON key PrescriptionId, to request that prescription's
 * details.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Description: get prescription details request
 *
 */
public class GetPrescriptionDetailsRequest extends BaseRequest {

    /**
     * Null until setPrescriptionId is called, since the field is a boxed Long with no default.
     */
    private Long mPrescriptionId;

    public GetPrescriptionDetailsRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("PrescriptionId")
    @JsonWriteNullProperties
    public Long getPrescriptionId() {
        return mPrescriptionId;
    }

    @JsonSetter("PrescriptionId")
    public void setPrescriptionId(Long pPrescriptionId) {
        mPrescriptionId = pPrescriptionId;
    }
}
