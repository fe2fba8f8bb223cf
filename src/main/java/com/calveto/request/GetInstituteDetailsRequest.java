/*
 * Carries one institute code for a details lookup, which Jackson writes and reads as
 * InstituteCode; the code stays null until set and is passed on without checks.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetInstituteDetailsRequest extends BaseRequest{


    private String mInstituteCode;

    public GetInstituteDetailsRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("InstituteCode")
    @JsonWriteNullProperties
    public String getInstituteCode() { return this.mInstituteCode; }

    @JsonSetter("InstituteCode")
    public void setInstituteCode(String pInstituteCode) { this.mInstituteCode = pInstituteCode; }
}
