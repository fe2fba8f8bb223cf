/*
 * Holds a list of prescription entries and a record total for Jackson 1.x mapping. Unknown input
 * keys are ignored. The class also declares Serializable, so Java serialization covers these
 * fields.
 */
package com.calveto.response;

import com.calveto.response.beans.PrescriptionTodayBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTodaysPrescriptionListResponse extends BaseResponse implements Serializable {

    /**
     * Null until set. For Java serialization to succeed, the list and its elements must also be
     * serializable.
     */
    private List<PrescriptionTodayBean> mPrescriptionList;
    /**
     * A primitive int, so a missing TotalRecords becomes 0. It is not derived from the list size.
     */
    private int mTotalRecords;

    @JsonGetter("PrescriptionList")
    @JsonWriteNullProperties
    public List<PrescriptionTodayBean> getPrescriptionList() {
        return mPrescriptionList;
    }

    @JsonSetter("PrescriptionList")
    public void setPrescriptionList(List<PrescriptionTodayBean> pPrescriptionList) {
        mPrescriptionList = pPrescriptionList;
    }

    @JsonGetter("TotalRecords")
    @JsonWriteNullProperties
    public int getTotalRecords() {
        return mTotalRecords;
    }

    @JsonSetter("TotalRecords")
    public void setTotalRecords(int pTotalRecords) {
        mTotalRecords = pTotalRecords;
    }
}
