/*
 * Gathers a field-force person's activity summary for a JSON response: order summaries, doctor
 * visits, a prescription count report, plus designation and person code, each under its own key
 * via Jackson 1.x. The two lists can be filled either wholesale through their setters or one item
 * at a time through addOrder and addDoctorVisit, which create the list on first use. Fields never
 * set stay null and are written as JSON null; unknown keys are ignored on input.
 */
package com.calveto.response;

import com.calveto.response.beans.DoctorVisitSmallBean;
import com.calveto.response.beans.OrderSummaryBean;
import com.calveto.response.beans.PrescriptionCountReportBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFieldForceActivitySummaryResponse extends BaseResponse implements Serializable {

    /**
     * Null until the first addOrder or setOrderList call, so an activity with no orders serializes
     * as null, not as an empty array.
     */
    private List<OrderSummaryBean>         mOrderList;
    private List<DoctorVisitSmallBean>     mDoctorVisitList;
    private String                         mDesignation;
    private String                         mPersonCode;
    private PrescriptionCountReportBean    mPrescriptionCount;

    public GetFieldForceActivitySummaryResponse() {
        ;
    }

    /**
     * @return the designation
     */
    @JsonGetter("Designation")
    @JsonWriteNullProperties
    public String getDesignation() {
        return mDesignation;
    }

    /**
     * @param pDesignation the designation to set
     */
    @JsonSetter("Designation")
    public void setDesignation(String pDesignation) {
        mDesignation = pDesignation;
    }

    /**
     * @return the personCode
     */
    @JsonGetter("PersonCode")
    @JsonWriteNullProperties
    public String getPersonCode() {
        return mPersonCode;
    }

    /**
     * @param pPersonCode the personCode to set
     */
    @JsonSetter("PersonCode")
    public void setPersonCode(String pPersonCode) {
        mPersonCode = pPersonCode;
    }

    /**
     * @return the prescriptionCount
     */
    @JsonGetter("PrescriptionCount")
    @JsonWriteNullProperties
    public PrescriptionCountReportBean getPrescriptionCount() {
        return mPrescriptionCount;
    }

    /**
     * @param pPrescriptionCount the prescriptionCount to set
     */
    @JsonSetter("PrescriptionCount")
    public void setPrescriptionCount(PrescriptionCountReportBean pPrescriptionCount) {
        mPrescriptionCount = pPrescriptionCount;
    }

    /**
     * @return the orderList
     */
    @JsonGetter("OrderList")
    @JsonWriteNullProperties
    public List<OrderSummaryBean> getOrderList() {
        return mOrderList;
    }

    /**
     * @param pOrderList the orderList to set
     */
    @JsonSetter("OrderList")
    public void setOrderList(List<OrderSummaryBean> pOrderList) {
        // Replaces the whole list; later addOrder calls append to the list passed here, and if
        // null is passed the next addOrder starts a fresh list.
        mOrderList = pOrderList;
    }

    /**
     * @return the doctorVisitList
     */
    @JsonGetter("DoctorVisitList")
    @JsonWriteNullProperties
    public List<DoctorVisitSmallBean> getDoctorVisitList() {
        return mDoctorVisitList;
    }

    /**
     * @param pDoctorVisitList the doctorVisitList to set
     */
    @JsonSetter("DoctorVisitList")
    public void setDoctorVisitList(List<DoctorVisitSmallBean> pDoctorVisitList) {
        mDoctorVisitList = pDoctorVisitList;
    }

    public void addOrder(OrderSummaryBean bean) {
        if (null == mOrderList) {
            mOrderList = new ArrayList<OrderSummaryBean>();
        }
        // Null beans are not filtered out, so they become null entries in the JSON array.
        mOrderList.add(bean);
    }

    public void addDoctorVisit(DoctorVisitSmallBean bean) {
        // Same lazy pattern as addOrder: for example, two calls on a fresh response create one
        // ArrayList and leave it holding two visits.
        if (null == mDoctorVisitList) {
            mDoctorVisitList = new ArrayList<DoctorVisitSmallBean>();
        }
        mDoctorVisitList.add(bean);
    }
}
