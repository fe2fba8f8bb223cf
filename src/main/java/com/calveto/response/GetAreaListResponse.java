/*
 * Carries a list of areas and a total area count. The list can be filled from JSON through the
 * setter, or built up one area at a time with addAreaList.
 */
package com.calveto.response;

import com.calveto.response.beans.AreaBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAreaListResponse extends BaseResponse
{
    private List<AreaBean> mAreaList;
    private Integer mTotalAreaCount;

    @JsonGetter("AreaList")
    @JsonWriteNullProperties
    public List<AreaBean> getAreaList()
    {
        return mAreaList;
    }

    @JsonSetter("AreaList")
    public void setAreaList(List<AreaBean> pAreaList)
    {
        this.mAreaList = pAreaList;
    }

    @JsonGetter("TotalAreaCount")
    @JsonWriteNullProperties
    public Integer getTotalAreaCount()
    {
        return mTotalAreaCount;
    }

    @JsonSetter("TotalAreaCount")
    public void setTotalAreaCount(Integer pTotalAreaCount)
    {
        this.mTotalAreaCount = pTotalAreaCount;
    }

    @JsonIgnore
    public void addAreaList(AreaBean pAreaBean)
    {
        if (mAreaList == null)
            mAreaList = new ArrayList<AreaBean>();

        mAreaList.add(pAreaBean);
    }
}
