/*
 * Reply body with a list of OutStandingBean entries under the JSON key "OutStandingDetailsList",
 * beside BaseResponse's fields; unknown keys are skipped when it is read.
 */
package com.calveto.response;

import com.calveto.response.beans.OutStandingBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOutstandingResponse extends BaseResponse {

    /**
     * The capital S inside "OutStanding" must match the server's key, since JSON names are
     * case-sensitive; null when the key is missing.
     */
    private List<OutStandingBean> mOutStandingDetailsList;

    @JsonGetter("OutStandingDetailsList")
    @JsonWriteNullProperties
    public List<OutStandingBean> getOutStandingDetailsList() {
        return mOutStandingDetailsList;
    }

    @JsonSetter("OutStandingDetailsList")
    public void setOutStandingDetailsList(List<OutStandingBean> pOutStandingDetailsList) {
        mOutStandingDetailsList = pOutStandingDetailsList;
    }
}
