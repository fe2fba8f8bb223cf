/*
 * Carries one token string, read from and written to the JSON key TokenId by Jackson 1.x, with
 * unknown input keys ignored.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTokenResponse extends BaseResponse{
    /**
     * Stored as given, with no format check. It is written as null when unset.
     */
    private String mTokenId;

    @JsonGetter("TokenId")
    @JsonWriteNullProperties
    public String getTokenId() {
        return mTokenId;
    }

    @JsonSetter("TokenId")
    public void setTokenId(String pTokenId) {
        mTokenId = pTokenId;
    }
}
