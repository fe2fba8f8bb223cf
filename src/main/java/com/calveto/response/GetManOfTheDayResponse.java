/*
 * Holds the reply that names the top people of the day in six categories: orders, DCR and
 * prescriptions, each overall and per depot. Jackson fills it through the annotated setters from
 * capitalized JSON names, and the annotated getters write the same names back. A category missing
 * from the JSON stays null.
 */
package com.calveto.response;

import com.calveto.response.beans.ManOfTheDay;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Fields in the reply that have no setter here are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetManOfTheDayResponse extends BaseResponse {

    /**
     * Each field holds one ManOfTheDay, or null when its JSON name was absent.
     */
    private ManOfTheDay mMaxOrderPerson;
    private ManOfTheDay mMaxDCRPerson;
    private ManOfTheDay mMaxPrescriptionPerson;
    private ManOfTheDay mMaxDepotOrderPerson;
    private ManOfTheDay mMaxDepotDCRPerson;
    private ManOfTheDay mMaxDepotPrescriptionPerson;

    /**
     * JsonWriteNullProperties makes this property appear with a null value when serialized, rather
     * than being left out.
     */
    @JsonGetter("MaxOrderPerson")
    @JsonWriteNullProperties
    public ManOfTheDay getMaxOrderPerson() {
        return mMaxOrderPerson;
    }

    /**
     * The JSON name comes from the annotation, not from the method name, so renaming the method
     * leaves parsing intact.
     */
    @JsonSetter("MaxOrderPerson")
    public void setMaxOrderPerson(ManOfTheDay pMaxOrderPerson) {
        mMaxOrderPerson = pMaxOrderPerson;
    }

    @JsonGetter("MaxDCRPerson")
    @JsonWriteNullProperties
    public ManOfTheDay getMaxDCRPerson() {
        return mMaxDCRPerson;
    }

    @JsonSetter("MaxDCRPerson")
    public void setMaxDCRPerson(ManOfTheDay pMaxDCRPerson) {
        mMaxDCRPerson = pMaxDCRPerson;
    }

    @JsonGetter("MaxPrescriptionPerson")
    @JsonWriteNullProperties
    public ManOfTheDay getMaxPrescriptionPerson() {
        return mMaxPrescriptionPerson;
    }

    @JsonSetter("MaxPrescriptionPerson")
    public void setMaxPrescriptionPerson(ManOfTheDay pMaxPrescriptionPerson) {
        mMaxPrescriptionPerson = pMaxPrescriptionPerson;
    }

    /**
     * The three depot properties mirror the three overall ones above, each bound to its own JSON
     * name.
     */
    @JsonGetter("MaxDepotOrderPerson")
    @JsonWriteNullProperties
    public ManOfTheDay getMaxDepotOrderPerson() {
        return mMaxDepotOrderPerson;
    }

    @JsonSetter("MaxDepotOrderPerson")
    public void setMaxDepotOrderPerson(ManOfTheDay pMaxDepotOrderPerson) {
        mMaxDepotOrderPerson = pMaxDepotOrderPerson;
    }

    @JsonGetter("MaxDepotDCRPerson")
    @JsonWriteNullProperties
    public ManOfTheDay getMaxDepotDCRPerson() {
        return mMaxDepotDCRPerson;
    }

    @JsonSetter("MaxDepotDCRPerson")
    public void setMaxDepotDCRPerson(ManOfTheDay pMaxDepotDCRPerson) {
        mMaxDepotDCRPerson = pMaxDepotDCRPerson;
    }

    @JsonGetter("MaxDepotPrescriptionPerson")
    @JsonWriteNullProperties
    public ManOfTheDay getMaxDepotPrescriptionPerson() {
        return mMaxDepotPrescriptionPerson;
    }

    /**
     * Like every setter here, it stores the reference as passed, and null is allowed.
     */
    @JsonSetter("MaxDepotPrescriptionPerson")
    public void setMaxDepotPrescriptionPerson(ManOfTheDay pMaxDepotPrescriptionPerson) {
        mMaxDepotPrescriptionPerson = pMaxDepotPrescriptionPerson;
    }
}
