/*
 * Holds the two keys that identify a chemist, a numeric ChemistId and a string ChemistCode, each
 * mapped to its JSON property by annotated getters and setters. Both stay null until set, and
 * nothing here requires either one, so callers decide which key to send.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetChemistDetailsRequestBase extends BaseRequest {
    private Long mChemistId;
    private String mChemistCode;

    public GetChemistDetailsRequestBase(Context pContext) {
        super(pContext);
    }

    @JsonGetter("ChemistId")
    @JsonWriteNullProperties
    public Long getChemistId() {
        return mChemistId;
    }

    @JsonSetter("ChemistId")
    public void setChemistId(Long pChemistId) {
        this.mChemistId = pChemistId;
    }

    @JsonGetter("ChemistCode")
    @JsonWriteNullProperties
    public String getChemistCode() {
        return mChemistCode;
    }

    @JsonSetter("ChemistCode")
    public void setChemistCode(String pChemistCode) {
        this.mChemistCode = pChemistCode;
    }

}
