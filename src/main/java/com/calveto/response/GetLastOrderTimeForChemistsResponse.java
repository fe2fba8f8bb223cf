/*
 * Maps numeric keys to lists of strings for a JSON response under OrderTimeForChemists, ignoring
 * unknown keys on input. The map starts null and is stored by reference, so it is written as JSON
 * null until set and reflects later changes to the caller's map.
 */
package com.calveto.response;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetLastOrderTimeForChemistsResponse extends BaseResponse {

    private Map<Long, List<String>> mOrderTimeForChemists;

    public GetLastOrderTimeForChemistsResponse() {
        ;
    }

    /**
     * @return the orderTimeForChemists
     */
    @JsonGetter("OrderTimeForChemists")
    @JsonWriteNullProperties
    public Map<Long, List<String>> getOrderTimeForChemists() {
        return mOrderTimeForChemists;
    }

    /**
     * @param pOrderTimeForChemists the orderTimeForChemists to set
     */
    @JsonSetter("OrderTimeForChemists")
    public void setOrderTimeForChemists(Map<Long, List<String>> pOrderTimeForChemists) {
        mOrderTimeForChemists = pOrderTimeForChemists;
    }
}
