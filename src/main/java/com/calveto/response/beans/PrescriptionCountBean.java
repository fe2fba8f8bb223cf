/*
 * Carries one person's prescription count, together with their id, code, name and designation,
 * between Java and JSON. It does this through Jackson 1.x getter and setter pairs bound to fixed
 * keys, and unknown keys are skipped.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Bean class for the entity PrescriptionCount
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionCountBean implements Serializable{

    /**
     * Primitive int, unlike the boxed fields in this bean. A key missing from the JSON leaves 0,
     * so an absent count and a real count of zero look the same.
     */
    private int mPrescriptionCount;
    private String mDesignation;
    private String mPersonCode;
    /**
     * A Long, so a missing PersonId stays null rather than becoming 0.
     */
    private Long mPersonId;
    /**
     * Every field is an int, a String or a Long, all of which are serializable, so Java
     * serialization can write the whole bean.
     */
    private String mName;

    @JsonGetter(value = "PrescriptionCount")
    @JsonWriteNullProperties
    public int getPrescriptionCount() {
        return mPrescriptionCount;
    }

    @JsonSetter(value = "PrescriptionCount")
    public void setPrescriptionCount(int pPrescriptionCount) {
        mPrescriptionCount = pPrescriptionCount;
    }

    @JsonGetter(value = "Designation")
    @JsonWriteNullProperties
    public String getDesignation() {
        return mDesignation;
    }

    @JsonSetter(value = "Designation")
    public void setDesignation(String pDesignation) {
        mDesignation = pDesignation;
    }

    @JsonGetter(value = "PersonCode")
    @JsonWriteNullProperties
    public String getPersonCode() {
        return mPersonCode;
    }

    @JsonSetter(value = "PersonCode")
    public void setPersonCode(String pPersonCode) {
        mPersonCode = pPersonCode;
    }

    @JsonGetter(value = "PersonId")
    @JsonWriteNullProperties
    public Long getPersonId() {
        return mPersonId;
    }

    @JsonSetter(value = "PersonId")
    public void setPersonId(Long pPersonId) {
        mPersonId = pPersonId;
    }

    @JsonGetter(value = "Name")
    @JsonWriteNullProperties
    public String getName() {
        return mName;
    }

    @JsonSetter(value = "Name")
    public void setName(String pName) {
        mName = pName;
    }

}
