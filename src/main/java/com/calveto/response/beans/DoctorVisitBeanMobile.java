/*
 * Carries one scheduled doctor visit for a mobile client as a Jackson 1.x data holder. It records
 * who scheduled the visit and when, the doctor and field-force member involved, the status, an
 * approval flag and a list of accompanying key-value pairs. Each serialized property has a getter
 * and setter pair naming its PascalCase JSON key, unknown keys are skipped on read, and setters
 * store values unchecked. A selection flag sits outside that mapping, with unannotated accessors.
 */
package com.calveto.response.beans;

import com.calveto.utils.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitBeanMobile implements Serializable {

    private Long mDoctorVisitId;
    private String mVisitDate;
    private Long mScheduledBy;
    private String mScheduledOn;
    private String mVisitStatus;
    private String mDoctorName;
    private Long mDoctorId;
    private Long mFieldForceId;
    private String mFieldForceName;
    /**
     * IsApproved is a nullable Boolean, so it has three possible states: true, false, or null when
     * the key was missing. Unboxing it directly throws on null.
     */
    private Boolean mIsApproved;
    /**
     * Starts as an empty ArrayList, so a bean built in code, or read without an Accompanies key,
     * returns an empty list to iterate. setAccompanies(null) replaces it with null, so callers
     * cannot rely on it being non-null.
     */
    private List<KeyValuePair<String, String>> mAccompanies = new ArrayList<KeyValuePair<String, String>>();
    //working fields
    private Boolean mIsSelected = false;

    @JsonGetter("IsApproved")
    @JsonWriteNullProperties
    public Boolean getIsApproved() {
        return mIsApproved;
    }

    @JsonSetter("IsApproved")
    public void setIsApproved(Boolean pIsApproved) {
        mIsApproved = pIsApproved;
    }

    @JsonGetter("VisitStatus")
    @JsonWriteNullProperties
    public String getVisitStatus() {
        return mVisitStatus;
    }

    @JsonSetter("VisitStatus")
    public void setVisitStatus(String pVisitStatus) {
        mVisitStatus = pVisitStatus;
    }

    @JsonGetter("VisitDate")
    @JsonWriteNullProperties
    public String getVisitDate() {
        return mVisitDate;
    }

    /**
     * The parameter shares the field's name, so this. is what makes the store reach the field.
     * Without it, the field would keep its old value.
     */
    @JsonSetter("VisitDate")
    public void setVisitDate(String mVisitDate) {
        this.mVisitDate = mVisitDate;
    }

    @JsonGetter("ScheduledOn")
    @JsonWriteNullProperties
    public String getScheduledOn() {
        return mScheduledOn;
    }

    @JsonSetter("ScheduledOn")
    public void setScheduledOn(String pScheduleOn) {
        mScheduledOn = pScheduleOn;
    }

    @JsonGetter("ScheduledBy")
    @JsonWriteNullProperties
    public Long getScheduledBy() {
        return mScheduledBy;
    }

    @JsonSetter("ScheduledBy")
    public void setScheduledBy(Long pScheduledBy) {
        mScheduledBy = pScheduledBy;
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

    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter("DoctorId")
    public void setDoctorId(Long pDoctorId) {
        mDoctorId = pDoctorId;
    }

    @JsonGetter("DoctorVisitId")
    @JsonWriteNullProperties
    public Long getDoctorVisitId() {
        return mDoctorVisitId;
    }

    @JsonSetter("DoctorVisitId")
    public void setDoctorVisitId(Long pDoctorVisitId) {
        mDoctorVisitId = pDoctorVisitId;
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

    @JsonGetter("FieldForceId")
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }

    @JsonSetter("FieldForceId")
    public void setFieldForceId(Long pFieldForceId) {
        mFieldForceId = pFieldForceId;
    }

    @JsonGetter("Accompanies")
    @JsonWriteNullProperties
    public List<KeyValuePair<String, String>> getAccompanies() {
        return mAccompanies;
    }

    @JsonSetter("Accompanies")
    public void setAccompanies(List<KeyValuePair<String, String>> pAccompanies) {
        this.mAccompanies = pAccompanies;
    }

    /**
     * isSelected and setSelected carry no JSON annotations, unlike the other accessors. The field
     * starts at false, so a fresh bean reports false rather than null until setSelected is called.
     */
    public Boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(Boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }
}
