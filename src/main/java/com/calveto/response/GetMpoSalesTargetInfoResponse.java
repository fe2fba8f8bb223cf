/*
 * Reply body that gives a total sales target under the JSON key "TotTgt", beside BaseResponse's
 * fields; unknown keys are skipped when it is read.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMpoSalesTargetInfoResponse extends BaseResponse {

    /**
     * Kept as text, so no number parsing happens here.
     */
    private String mTotTgt;

    @JsonGetter("TotTgt")
    @JsonWriteNullProperties
    public String getTotTgt() {
        return mTotTgt;
    }

    @JsonSetter("TotTgt")
    public void setTotTgt(String pTotTgt) {
        mTotTgt = pTotTgt;
    }
}
