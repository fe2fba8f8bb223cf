/*
 * Reply body for one order taken from a chemist: its id, the chemist and field-force names, the
 * creation time as text, the product lines and a total, each under a JSON key of the same name. It
 * is also Serializable, so it can travel as an Intent or Bundle extra; unknown JSON keys are
 * skipped on read.
 */
package com.calveto.response;

import com.calveto.response.beans.OrderByChemistProductBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOrderByChemistDetailsResponse extends BaseResponse implements Serializable {

    /**
     * Fixed version id; changing it makes copies serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed types for the id and the amount let an absent key stay null rather than become 0.
     */
    private Long mOrderByChemistId;
    private String mChemistName;
    private String mFieldForceName;
    private String mCreatedOn;
    private List<OrderByChemistProductBean> mProductList;
    /**
     * Holds the total as sent; nothing here sums ProductList to check it.
     */
    private Double mTotalAmount;

    @JsonGetter("OrderByChemistId")
    @JsonWriteNullProperties
    public Long getOrderByChemistId() {
        return mOrderByChemistId;
    }

    @JsonSetter("OrderByChemistId")
    public void setOrderByChemistId(Long pOrderByChemistId) {
        mOrderByChemistId = pOrderByChemistId;
    }

    @JsonGetter("ChemistName")
    @JsonWriteNullProperties
    public String getChemistName() {
        return mChemistName;
    }

    @JsonSetter("ChemistName")
    public void setChemistName(String pChemistName) {
        mChemistName = pChemistName;
    }

    @JsonGetter("FieldForceName")
    @JsonWriteNullProperties
    public String getFieldForceName() {
        return mFieldForceName;
    }

    @JsonSetter("FieldForceName")
    public void setFieldForceName(String pFieldForceName) {
        mFieldForceName = pFieldForceName;
    }

    @JsonGetter("CreatedOn")
    @JsonWriteNullProperties
    public String getCreatedOn() {
        return mCreatedOn;
    }

    @JsonSetter("CreatedOn")
    public void setCreatedOn(String pCreatedOn) {
        mCreatedOn = pCreatedOn;
    }

    @JsonGetter("ProductList")
    @JsonWriteNullProperties
    public List<OrderByChemistProductBean> getProductList() {
        return mProductList;
    }

    @JsonSetter("ProductList")
    public void setProductList(List<OrderByChemistProductBean> pProductList) {
        mProductList = pProductList;
    }

    @JsonGetter("TotalAmount")
    @JsonWriteNullProperties
    public Double getTotalAmount() {
        return mTotalAmount;
    }

    @JsonSetter("TotalAmount")
    public void setTotalAmount(Double pTotalAmount) {
        mTotalAmount = pTotalAmount;
    }
}
