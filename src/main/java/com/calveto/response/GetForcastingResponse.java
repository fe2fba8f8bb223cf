/*
 * Carries two lists of forecasting entries, a current one and a previous one, in a JSON response
 * under ForcastingList and PrevForcastingList, with unknown keys ignored on input. Both lists
 * share the same element type and are set independently; nothing here aligns or compares them.
 */
package com.calveto.response;

import com.calveto.response.beans.ForcastingBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetForcastingResponse extends BaseResponse implements Serializable {

    private List<ForcastingBean> mForcastingList;
    /**
     * Starts null and is written as JSON null when no previous list is set, so clients can receive
     * ForcastingList without a matching previous list.
     */
    private List<ForcastingBean> mPrevForcastingList;

    public GetForcastingResponse() {
        ;
    }

    /**
     * @return the forcastingList
     */
    @JsonGetter("ForcastingList")
    @JsonWriteNullProperties
    public List<ForcastingBean> getForcastingList() {
        return mForcastingList;
    }

    /**
     * @param pForcastingList the forcastingList to set
     */
    @JsonSetter("ForcastingList")
    public void setForcastingList(List<ForcastingBean> pForcastingList) {
        mForcastingList = pForcastingList;
    }

    /**
     * @return the prevForcastingList
     */
    @JsonGetter("PrevForcastingList")
    @JsonWriteNullProperties
    public List<ForcastingBean> getPrevForcastingList() {
        return mPrevForcastingList;
    }

    /**
     * @param pPrevForcastingList the prevForcastingList to set
     */
    @JsonSetter("PrevForcastingList")
    public void setPrevForcastingList(List<ForcastingBean> pPrevForcastingList) {
        mPrevForcastingList = pPrevForcastingList;
    }
}
