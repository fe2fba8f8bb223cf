/*
 * Holds a single PromCode string. The getter and setter keep the m prefix in their names, but the
 * JSON key comes from the annotations and is just PromCode.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetOutstandingRequest extends BaseRequest {


    private String mPromCode;
    private Double mOutStanding;


    public GetOutstandingRequest(Context pContext) {
        super(pContext);
    }


    @JsonGetter("PromCode")
    @JsonWriteNullProperties
    public String getmPromCode() { return mPromCode; }
    @JsonSetter("PromCode")
    public void setmPromCode(String pPromCode) { mPromCode = pPromCode; }

}
