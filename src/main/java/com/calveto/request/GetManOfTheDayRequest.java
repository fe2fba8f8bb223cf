/*
 * Carries a single date string for a query, mapped by Jackson to Date; ignoreUnknown on the class
 * lets deserialization skip extra properties, and the date is neither parsed nor checked.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetManOfTheDayRequest extends BaseRequest {


    private String mDate;

    public GetManOfTheDayRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("Date")
    @JsonWriteNullProperties
    public String getDate() {
        return this.mDate;
    }

    @JsonSetter("Date")
    public void setDate(String pDate) {
        this.mDate = pDate;
    }
}
