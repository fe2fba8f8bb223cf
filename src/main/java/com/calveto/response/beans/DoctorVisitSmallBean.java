/*
 * Gives a compact JSON summary of one doctor visit record: the doctor's identifier, code and name,
 * plus the record's DCRId and DCRTime. Each value is mapped through its annotated getter and
 * setter under the key shown, and unknown incoming keys are ignored.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitSmallBean {

    private String mDoctorCode;
    /**
     * The time is kept as a plain string; no format is parsed or checked here.
     */
    private String mDCRTime;
    private String mDoctorName;
    /**
     * Both identifiers are boxed Long values, so a missing key leaves them null instead of 0.
     */
    private Long mDCRId;
    private Long mDoctorId;



    @JsonGetter("DoctorCode")
    @JsonWriteNullProperties
    public String getDoctorCode() {
        return mDoctorCode;
    }

    @JsonSetter("DoctorCode")
    public void setDoctorCode(String pDoctorCode) {
        mDoctorCode = pDoctorCode;
    }

    @JsonGetter("DCRTime")
    @JsonWriteNullProperties
    public String getDCRTime() {
        return mDCRTime;
    }

    @JsonSetter("DCRTime")
    public void setDCRTime(String pDCRTime) {
        mDCRTime = pDCRTime;
    }

    @JsonGetter("DoctorName")
    @JsonWriteNullProperties
    public String getDoctorName() {
        return mDoctorName;
    }

    @JsonSetter("DoctorName")
    public void setDoctorName(String pDoctorName) {
        mDoctorName = pDoctorName;
    }

    @JsonGetter("DCRId")
    @JsonWriteNullProperties
    public Long getDCRId() {
        return mDCRId;
    }

    @JsonSetter("DCRId")
    public void setDCRId(Long pDCRId) {
        mDCRId = pDCRId;
    }

    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter("DoctorId")
    public void setDoctorId(Long pDoctorId) {
        mDoctorId = pDoctorId;
    }
}
