/*
 * Holds one dated event entry for a doctor, made up of the doctor's id, code and name plus an
 * event id and a DoctorEventType value. It is a Jackson 1.x data holder: each getter and setter
 * pair names its PascalCase JSON key, unknown keys are skipped on read, and setters store values
 * unchecked.
 */
package com.calveto.response.beans;

import com.calveto.enums.DoctorEventType;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorSpecialDateBean {

    private Long mDoctorId;
    private String mDoctorCode;
    private String mDoctorName;
    private Long mDoctorEventId;
    /**
     * ignoreUnknown covers only unknown keys. An unacceptable value under the known
     * DoctorEventType key is left to Jackson's enum binding for DoctorEventType, not to that
     * setting.
     */
    private DoctorEventType mDoctorEventType;
    /**
     * DateOfEvent is a plain String, so no date parsing or format check happens here, and the text
     * passes through exactly as sent.
     */
    private String mDateOfEvent;
    private String mRemarks;

    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter("DoctorId")
    public void setDoctorId(Long pDoctorId) {
        this.mDoctorId = pDoctorId;
    }

    @JsonGetter("DoctorCode")
    @JsonWriteNullProperties
    public String getDoctorCode() {
        return mDoctorCode;
    }

    @JsonSetter("DoctorCode")
    public void setDoctorCode(String pDoctorCode) {
        this.mDoctorCode = pDoctorCode;
    }

    @JsonGetter("DoctorName")
    @JsonWriteNullProperties
    public String getDoctorName() {
        return mDoctorName;
    }

    @JsonSetter("DoctorName")
    public void setDoctorName(String pDoctorName) {
        this.mDoctorName = pDoctorName;
    }

    @JsonGetter("DoctorEventId")
    @JsonWriteNullProperties
    public Long getDoctorEventId() {
        return mDoctorEventId;
    }

    @JsonSetter("DoctorEventId")
    public void setDoctorEventId(Long pDoctorEventId) {
        this.mDoctorEventId = pDoctorEventId;
    }

    @JsonGetter("DoctorEventType")
    @JsonWriteNullProperties
    public DoctorEventType getDoctorEventType() {
        return mDoctorEventType;
    }

    @JsonSetter("DoctorEventType")
    public void setDoctorEventType(DoctorEventType pDoctorEventType) {
        this.mDoctorEventType = pDoctorEventType;
    }

    @JsonGetter("DateOfEvent")
    @JsonWriteNullProperties
    public String getDateOfEvent() {
        return mDateOfEvent;
    }

    @JsonSetter("DateOfEvent")
    public void setDateOfEvent(String pDateOfEvent) {
        this.mDateOfEvent = pDateOfEvent;
    }

    @JsonGetter("Remarks")
    @JsonWriteNullProperties
    public String getRemarks() {
        return mRemarks;
    }

    @JsonSetter("Remarks")
    public void setRemarks(String pRemarks) {
        this.mRemarks = pRemarks;
    }

}
