/*
 * Holds a list of sub-market entries and a total sub-market count for Jackson 1.x mapping. Unknown
 * input keys are ignored.
 */
package com.calveto.response;

import com.calveto.response.beans.SubMarketBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSubMarketListResponse extends BaseResponse {

    /**
     * Null until set. Because of the null-writing annotation on the getter, an unset list still
     * appears in output as a JSON null.
     */
    private List<SubMarketBean> mSubMarketList;
    /**
     * A primitive int, so a missing TotalSubMarketCount becomes 0. The total is stored as given
     * and is not checked against the list size.
     */
    private int mTotalSubMarketCount;

    @JsonGetter("SubMarketList")
    @JsonWriteNullProperties
    public List<SubMarketBean> getSubMarketList() {
        return mSubMarketList;
    }

    @JsonSetter("SubMarketList")
    public void setSubMarketList(List<SubMarketBean> pSubMarketList) {
        mSubMarketList = pSubMarketList;
    }

    @JsonGetter("TotalSubMarketCount")
    @JsonWriteNullProperties
    public int getTotalSubMarketCount() {
        return mTotalSubMarketCount;
    }

    @JsonSetter("TotalSubMarketCount")
    public void setTotalSubMarketCount(int pTotalSubMarketCount) {
        mTotalSubMarketCount = pTotalSubMarketCount;
    }
}
