package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Bean class for the entity Prescription
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionBeanMobile implements Serializable {

    /**
     * Every field is a String, a boxed number or a primitive, which is what lets the bean pass
     * through Java serialization.
     */
    private String mFieldForceName;
    /**
     * The id fields are boxed Longs, so a missing id reads back as null, not zero. Unboxing one
     * without a check throws.
     */
    private Long mFieldForceId;
    private Long mChemistId;
    private Long mChamberId;
    private Long mDoctorId;
    private String mDoctorName;
    /**
     * The prescription date is a plain string with no parsing here. Its format is whatever the
     * sender supplied.
     */
    private String mPrescriptionDate;
    private Long mPrescriptionId;
    private boolean mIsImageOnly;
    /**
     * Nothing here checks that ImageUrl is set when IsImageOnly is true, or empty when it is
     * false.
     */
    private String mImageUrl;

    /**
     * Get the IsImageOnly
     *
     * @return whether the prescription is only an image
     */
    @JsonGetter(value = "IsImageOnly")
    @JsonWriteNullProperties
    public boolean getIsImageOnly() {
        // The key stays "IsImageOnly" because of the annotation, even though the getter name is
        // not the usual isX form for a boolean.
        return mIsImageOnly;
    }

    /**
     * Set the IsImageOnly
     *
     * @param pIsImageOnly
     */
    @JsonSetter(value = "IsImageOnly")
    public void setIsImageOnly(boolean pIsImageOnly) {
        mIsImageOnly = pIsImageOnly;
    }

    /**
     * Get the ImageUrl
     *
     * @return url
     */
    @JsonGetter(value = "ImageUrl")
    @JsonWriteNullProperties
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * Set the ImageUrl
     *
     * @param pImageUrl
     */
    @JsonSetter(value = "ImageUrl")
    public void setImageUrl(String pImageUrl) {
        mImageUrl = pImageUrl;
    }

    /**
     * Get the FieldForce Name
     *
     * @return Name
     */
    @JsonGetter(value = "FieldForceName")
    @JsonWriteNullProperties
    public String getFieldForceName() {
        return mFieldForceName;
    }

    /**
     * Set the FieldForce Name
     *
     * @param pFieldForceName
     */
    @JsonSetter(value = "FieldForceName")
    public void setFieldForceName(String pFieldForceName) {
        mFieldForceName = pFieldForceName;
    }

    /**
     * Get the FieldForceId
     *
     * @return Id
     */
    @JsonGetter(value = "FieldForceId")
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }

    /**
     * Set the FieldForceId
     *
     * @param pFieldForceId
     */
    @JsonSetter(value = "FieldForceId")
    public void setFieldForceId(Long pFieldForceId) {
        mFieldForceId = pFieldForceId;
    }


    /**
     * Get the ChemistId
     *
     * @return Id
     */
    @JsonGetter(value = "ChemistId")
    @JsonWriteNullProperties
    public Long getChemistId() {
        return mChemistId;
    }

    /**
     * Set the ChemistId
     *
     * @param pChemistId
     */
    @JsonSetter(value = "ChemistId")
    public void setChemistId(Long pChemistId) {
        mChemistId = pChemistId;
    }

    /**
     * Get the ChamberId
     *
     * @return Id
     */
    @JsonGetter(value = "ChamberId")
    @JsonWriteNullProperties
    public Long getChamberId() {
        return mChamberId;
    }

    /**
     * Set the ChamberId
     *
     * @param pChamberId
     */
    @JsonSetter(value = "ChamberId")
    public void setChamberId(Long pChamberId) {
        mChamberId = pChamberId;
    }

    /**
     * Get the DoctorId
     *
     * @return Id
     */
    @JsonGetter(value = "DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    /**
     * Set the DoctorId
     *
     * @param pDoctorId
     */
    @JsonSetter(value = "DoctorId")
    public void setDoctorId(Long pDoctorId) {
        mDoctorId = pDoctorId;
    }


    /**
     * Get the DoctorName
     *
     * @return Name
     */
    @JsonGetter(value = "DoctorName")
    @JsonWriteNullProperties
    public String getDoctorName() {
        return mDoctorName;
    }

    /**
     * Set the DoctorName
     *
     * @param pDoctorName
     */
    @JsonSetter(value = "DoctorName")
    public void setDoctorName(String pDoctorName) {
        mDoctorName = pDoctorName;
    }

    /**
     * Get the PrescriptionDate
     *
     * @return Date
     */
    @JsonGetter(value = "PrescriptionDate")
    @JsonWriteNullProperties
    public String getPrescriptionDate() {
        return mPrescriptionDate;
    }

    /**
     * Set the PrescriptionDate
     *
     * @param pPrescriptionDate
     */
    @JsonSetter(value = "PrescriptionDate")
    public void setPrescriptionDate(String pPrescriptionDate) {
        mPrescriptionDate = pPrescriptionDate;
    }

    /**
     * Get the PrescriptionId
     *
     * @return Id
     */
    @JsonGetter(value = "PrescriptionId")
    @JsonWriteNullProperties
    public Long getPrescriptionId() {
        return mPrescriptionId;
    }

    /**
     * Set the PrescriptionId
     *
     * @param pPrescriptionId
     */
    @JsonSetter(value = "PrescriptionId")
    public void setPrescriptionId(Long pPrescriptionId) {
        mPrescriptionId = pPrescriptionId;
    }
}
