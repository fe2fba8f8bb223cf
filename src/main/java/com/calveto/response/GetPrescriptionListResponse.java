/*
 * Carries a list of prescriptions and a total record count as JSON under Prescriptions and
 * TotalRecords. The list may be set whole or built up through addPrescription, and TotalRecords is
 * set on its own, so the two can differ, for example a total of 120 with 20 entries in the list.
 */
package com.calveto.response;

import com.calveto.response.beans.PrescriptionBeanMobile;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPrescriptionListResponse extends BaseResponse {

    private int mTotalRecords;

    private List<PrescriptionBeanMobile> mPrescriptions;

    /*========================================================
     * Setter and Getter
     *=======================================================*/
    @JsonGetter("Prescriptions")
    @JsonWriteNullProperties
    public List<PrescriptionBeanMobile> getPrescriptions() {
        return mPrescriptions;
    }

    @JsonSetter("Prescriptions")
    public void setPrescriptions(List<PrescriptionBeanMobile> pPrescriptions) {
        this.mPrescriptions = pPrescriptions;
    }

    @JsonGetter("TotalRecords")
    @JsonWriteNullProperties
    public int getTotalRecords() {
        return mTotalRecords;
    }

    @JsonSetter("TotalRecords")
    public void setTotalRecords
        (int pTotalRecords) {
        this.mTotalRecords = pTotalRecords;
    }

    public void addPrescription(PrescriptionBeanMobile pPrescription) {
        // The list begins null; the first add creates it, and later adds append to it, including
        // to a list given earlier through setPrescriptions.
        if (mPrescriptions == null) {
            mPrescriptions = new ArrayList<>();
        }

        mPrescriptions.add(pPrescription);
    }

}
