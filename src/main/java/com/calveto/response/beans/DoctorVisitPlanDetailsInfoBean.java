/*
 * Carries one doctor's entry in a visit plan as a flat JSON object of five string properties:
 * doctor name and code, visit shift, product names and promotional materials. Jackson reads and
 * writes each property through its annotated getter and setter pair under the capitalized key
 * named in the annotation. The JSON keys therefore come from the annotations, not from the Java
 * field names.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON keys are skipped when reading, so a payload with extra properties still binds
 * instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitPlanDetailsInfoBean implements Serializable{
    private String mDoctorName;
    private String mDoctorCode;
    private String mVisitShift;
    /**
     * Product names and promotional materials are each held as a single string, not as a
     * collection.
     */
    private String mProductNames;
    private String mPromoMaterials;



    @JsonGetter("PromoMaterials")
    @JsonWriteNullProperties
    public String getPromoMaterials() {
        return mPromoMaterials;
    }

    @JsonSetter("PromoMaterials")
    public void setPromoMaterials(String pPromoMaterials) {
        mPromoMaterials = pPromoMaterials;
    }

    @JsonGetter("ProductNames")
    @JsonWriteNullProperties
    public String getProductNames() {
        return mProductNames;
    }

    @JsonSetter("ProductNames")
    public void setProductNames(String pProductNames) {
        mProductNames = pProductNames;
    }

    @JsonGetter("VisitShift")
    @JsonWriteNullProperties
    public String getVisitShift() {
        return mVisitShift;
    }

    @JsonSetter("VisitShift")
    public void setVisitShift(String pVisitShift) {
        mVisitShift = pVisitShift;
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

    @JsonGetter("DoctorCode")
    @JsonWriteNullProperties
    public String getDoctorCode() {
        return mDoctorCode;
    }

    @JsonSetter("DoctorCode")
    public void setDoctorCode(String pDoctorCode) {
        mDoctorCode = pDoctorCode;
    }
}
