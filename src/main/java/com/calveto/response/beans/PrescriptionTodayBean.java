/*
 * Represents one prescription entry with its image URL, campaign id and display text, creation
 * time, rejection flag, and the doctor's name, code and id, all mapped to JSON through annotated
 * getters and setters. Every field is a reference type, so any value missing from the input stays
 * null and is written back as JSON null. Unknown incoming keys are ignored, so extra fields in a
 * payload need no matching member here.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionTodayBean implements Serializable {

    private String mImageUrl;
    /**
     * PrescriptionId and DoctorId are Long wrappers, so a missing id reads as null, not 0.
     */
    private Long mPrescriptionId;
    private String mPrescriptionCampaignDisplayText;
    private Long mPrescriptionCampaignId;
    /**
     * Kept as a plain String with no date parsing or formatting, so the text passes through
     * exactly as received.
     */
    private String mCreatedOn;
    /**
     * The boxed Boolean gives three states: true, false, or null when the JSON carried no Rejected
     * value.
     */
    private Boolean mRejected;
    private String mDoctorName;
    private String mDoctorCode;
    private Long mDoctorId;

    /**
     * The annotation, not the is-prefixed method name, binds this getter to the Rejected property,
     * and the matching setter reads the same key.
     */
    @JsonGetter("Rejected")
    @JsonWriteNullProperties
    public Boolean isRejected() {
        return mRejected;
    }

    @JsonSetter("Rejected")
    public void setRejected(Boolean pRejected) {
        this.mRejected = pRejected;
    }

    @JsonGetter("ImageUrl")
    @JsonWriteNullProperties
    public String getImageUrl() {
        return mImageUrl;
    }

    @JsonSetter("ImageUrl")
    public void setImageUrl(String pImageUrl) {
        this.mImageUrl = pImageUrl;
    }

    @JsonGetter("PrescriptionId")
    @JsonWriteNullProperties
    public Long getPrescriptionId() {
        return mPrescriptionId;
    }

    @JsonSetter("PrescriptionId")
    public void setPrescriptionId(Long pPrescriptionId) {
        this.mPrescriptionId = pPrescriptionId;
    }

    @JsonGetter("PrescriptionCampaignDisplayText")
    @JsonWriteNullProperties
    public String getPrescriptionCampaignDisplayText() {
        return mPrescriptionCampaignDisplayText;
    }

    @JsonSetter("PrescriptionCampaignDisplayText")
    public void setPrescriptionCampaignDisplayText(String pPrescriptionCampaignDisplayText) {
        this.mPrescriptionCampaignDisplayText = pPrescriptionCampaignDisplayText;
    }

    @JsonGetter("PrescriptionCampaignId")
    @JsonWriteNullProperties
    public Long getPrescriptionCampaignId() {
        return mPrescriptionCampaignId;
    }

    @JsonSetter("PrescriptionCampaignId")
    public void setPrescriptionCampaignId(Long pPrescriptionCampaignId) {
        this.mPrescriptionCampaignId = pPrescriptionCampaignId;
    }

    @JsonGetter("CreatedOn")
    @JsonWriteNullProperties
    public String getCreatedOn() {
        return mCreatedOn;
    }

    @JsonSetter("CreatedOn")
    public void setCreatedOn(String pCreatedOn) {
        this.mCreatedOn = pCreatedOn;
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

    @JsonGetter("DoctorCode")
    @JsonWriteNullProperties
    public String getDoctorCode() {
        return mDoctorCode;
    }

    @JsonSetter("DoctorCode")
    public void setDoctorCode(String pDoctorCode) {
        this.mDoctorCode = pDoctorCode;
    }

    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter("DoctorId")
    public void setDoctorId(Long pDoctorId) {
        this.mDoctorId = pDoctorId;
    }

}
