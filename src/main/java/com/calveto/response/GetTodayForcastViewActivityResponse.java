/*
 * Carries a single list of forecasting entries, mapped by Jackson 1.x under ForcastingList, with
 * unknown input keys ignored.
 */
package com.calveto.response;

import com.calveto.response.beans.ForcastingBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTodayForcastViewActivityResponse extends BaseResponse{
    /**
     * Starts empty, so input without ForcastingList leaves an empty list rather than null, unless
     * the setter is called with null.
     */
    private List<ForcastingBean> mForcastingList = new ArrayList<>();

    @JsonGetter("ForcastingList")
    @JsonWriteNullProperties
    public List<ForcastingBean> getForcastingList() {
        return mForcastingList;
    }

    @JsonSetter("ForcastingList")
    public void setForcastingList(List<ForcastingBean> pForcastingList) {
        mForcastingList = pForcastingList;
    }
}
