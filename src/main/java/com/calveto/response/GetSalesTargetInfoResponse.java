/*
 * Wraps one sales-target record as a nested JSON object under SalesTargetInfo, read back through
 * the matching setter with unknown keys skipped.
 */
package com.calveto.response;

import com.calveto.response.beans.SalesTargetInfoBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSalesTargetInfoResponse extends BaseResponse {

    /**
     * A single bean, not a list; it stays null until set, and the getter is marked to be written
     * even then.
     */
    private SalesTargetInfoBean mSalesTargetInfo;

    /*========================================================
     * Setter and Getter
     *=======================================================*/
    @JsonGetter("SalesTargetInfo")
    @JsonWriteNullProperties
    public SalesTargetInfoBean getSalesTargetInfo() {
        return mSalesTargetInfo;
    }

    @JsonSetter("SalesTargetInfo")
    public void setSalesTargetInfo(SalesTargetInfoBean pSalesTargetInfo) {
        this.mSalesTargetInfo = pSalesTargetInfo;
    }

}
