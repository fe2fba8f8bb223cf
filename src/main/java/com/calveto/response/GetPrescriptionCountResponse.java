/*
 * Returns prescription counts as JSON: a list of PrescriptionCountBean entries under
 * PrescriptionCountList and a record total under TotalRecords, with incoming keys outside these
 * two ignored.
 */
package com.calveto.response;

import com.calveto.response.beans.PrescriptionCountBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPrescriptionCountResponse extends BaseResponse {

    /**
     * A primitive int, so it reads 0 until set and an absent TotalRecords key leaves it at 0
     * rather than null.
     */
    private int mTotalRecords;
    /**
     * Has no default, so it stays null until the setter runs; the getter is marked to be written
     * even when null.
     */
    private List<PrescriptionCountBean> mPrescriptionCountList;

  
    /*==========================================================================================
     * Setters and Getters
     *=========================================================================================*/

    @JsonGetter("TotalRecords")
    @JsonWriteNullProperties
    public int getTotalRecords() {
        return mTotalRecords;
    }

    @JsonSetter("TotalRecords")
    public void setTotalRecords(int pTotalRecords) {
        this.mTotalRecords = pTotalRecords;
    }

    @JsonGetter("PrescriptionCountList")
    @JsonWriteNullProperties
    public List<PrescriptionCountBean> getPrescriptionCountList() {
        return mPrescriptionCountList;
    }

    @JsonSetter("PrescriptionCountList")
    public void setPrescriptionCountList(List<PrescriptionCountBean> pPrescriptionCountList) {
        this.mPrescriptionCountList = pPrescriptionCountList;
    }

}
