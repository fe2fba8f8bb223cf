/*
 * Holds a reply carrying a list of markets, bound by Jackson to the JSON name MarketList.
 */
package com.calveto.response;

import com.calveto.response.beans.MarketBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON fields are ignored; if MarketList is absent the list stays null, not empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMarketListResponse extends BaseResponse {

    private List<MarketBean> mMarketList;

    @JsonGetter("MarketList")
    @JsonWriteNullProperties
    public List<MarketBean> getMarketList() {
        return mMarketList;
    }

    @JsonSetter("MarketList")
    public void setMarketList(List<MarketBean> pMarketList) {
        mMarketList = pMarketList;
    }
}
