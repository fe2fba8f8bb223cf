/*
 * Carries a list of chemist orders and summary figures: total, pending and approved counts and
 * amounts. Counts are primitive ints and amounts are boxed Doubles, and all of them start at zero,
 * so a reply missing them reads back as 0 or 0.0. The list comes whole from JSON via setOrderList
 * or is grown with addOrderList. No figure is worked out from the list; each total is stored as
 * given.
 */
package com.calveto.response;

import com.calveto.response.beans.ChemistOrderBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetChemistOrderListResponse extends BaseResponse
{
    /**
     * As primitives these can never be null; an omitted field keeps its initial 0.
     */
    private int mTotalOrderCount=0;
    private int mPendingOrderCount=0;
    private int mApprovedOrderCount=0;
    /**
     * Starting at 0.0 gives a value when the JSON leaves the field out, but a JSON null or a
     * setter call with null replaces it with null, so unboxing can still fail.
     */
    private Double mTotalOrderAmount=0.0;
    private Double mPendingOrderAmount=0.0;
    private Double mApprovedOrderAmount=0.0;
    private List<ChemistOrderBean> mOrderList;

    @JsonGetter("ApprovedOrderAmount")
    @JsonWriteNullProperties
    public Double getApprovedOrderAmount() {
        return mApprovedOrderAmount;
    }
    @JsonSetter("ApprovedOrderAmount")
    public void setApprovedOrderAmount(Double pApprovedOrderAmount) {
        mApprovedOrderAmount = pApprovedOrderAmount;
    }

    @JsonGetter("PendingOrderAmount")
    @JsonWriteNullProperties
    public Double getPendingOrderAmount() {
        return mPendingOrderAmount;
    }

    @JsonSetter("PendingOrderAmount")
    public void setPendingOrderAmount(Double pPendingOrderAmount) {
        mPendingOrderAmount = pPendingOrderAmount;
    }

    @JsonGetter("TotalOrderAmount")
    @JsonWriteNullProperties
    public Double getTotalOrderAmount() {
        return mTotalOrderAmount;
    }

    @JsonSetter("TotalOrderAmount")
    public void setTotalOrderAmount(Double pTotalOrderAmount) {
        mTotalOrderAmount = pTotalOrderAmount;
    }



    @JsonGetter("ApprovedOrderCount")
    @JsonWriteNullProperties
    public int getApprovedOrderCount()
    {
        return mApprovedOrderCount;
    }

    @JsonSetter("ApprovedOrderCount")
    public void setApprovedOrderCount(int pTotalApprovedCount) {
        this.mApprovedOrderCount = pTotalApprovedCount;
    }

    @JsonGetter("PendingOrderCount")
    @JsonWriteNullProperties
    public int getPendingOrderCount()
    {
        return mPendingOrderCount;
    }

    @JsonSetter("PendingOrderCount")
    public void setPendingOrderCount(int pPendingCount) {
        this.mPendingOrderCount = pPendingCount;
    }

    @JsonGetter("OrderList")
    @JsonWriteNullProperties
    public List<ChemistOrderBean> getOrderList()
    {
        return mOrderList;
    }

    @JsonSetter("OrderList")
    public void setOrderList(List<ChemistOrderBean> pOrderList)
    {
        mOrderList = pOrderList;
    }


    @JsonGetter("TotalOrderCount")
    @JsonWriteNullProperties
    public int getTotalOrderCount()
    {
        return mTotalOrderCount;
    }

    @JsonSetter("TotalOrderCount")
    public void setTotalOrderCount(int pTotalOrderCount)
    {
        this.mTotalOrderCount = pTotalOrderCount;
    }

    @JsonIgnore
    public void addOrderList(ChemistOrderBean pOrderSummary)
    {
        if (mOrderList == null)
            mOrderList = new ArrayList<ChemistOrderBean>();

        mOrderList.add(pOrderSummary);
    }


}
