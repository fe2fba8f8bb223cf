/*
 * Holds one count together with the identity of a field force and of a depot, as a plain bean that
 * Jackson 1.x fills from JSON and writes back out through its annotated accessors. Each field is
 * reached only through a getter and setter pair bound to the same capitalised JSON key, and
 * unknown keys in the input are skipped rather than failing the read.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Without ignoreUnknown, any extra key in the incoming JSON would make Jackson throw instead of
 * building the bean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ManOfTheDay {

    /**
     * A primitive, so a response lacking the Count key leaves it at 0 rather than null, and
     * callers cannot tell an absent count from a real zero.
     */
    private int             mCount;
    private Long            mFieldForceId;
    private String          mFieldForceCode;
    private String          mFieldForceName;

    /**
     * Boxed like the field force id, so it stays null when the key is missing.
     */
    private Long            mDepotId;
    private String          mDepotCode;
    private String          mDepotName;

    @JsonGetter(value = "Count")
    @JsonWriteNullProperties
    public int getCount() {
        return mCount;
    }

    @JsonSetter(value = "Count")
    public void setCount(int pCount) {
        mCount = pCount;
    }

    @JsonGetter(value = "FieldForceId")
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }

    @JsonSetter(value = "FieldForceId")
    public void setFieldForceId(Long pFieldForceId) {
        mFieldForceId = pFieldForceId;
    }

    @JsonGetter(value = "FieldForceCode")
    @JsonWriteNullProperties
    public String getFieldForceCode() {
        return mFieldForceCode;
    }

    @JsonSetter(value = "FieldForceCode")
    public void setFieldForceCode(String pFieldForceCode) {
        mFieldForceCode = pFieldForceCode;
    }

    @JsonGetter(value = "FieldForceName")
    @JsonWriteNullProperties
    public String getFieldForceName() {
        return mFieldForceName;
    }

    @JsonSetter(value = "FieldForceName")
    public void setFieldForceName(String pFieldForceName) {
        mFieldForceName = pFieldForceName;
    }

    @JsonGetter(value = "DepotId")
    @JsonWriteNullProperties
    public Long getDepotId() {
        return mDepotId;
    }

    @JsonSetter(value = "DepotId")
    public void setDepotId(Long pDepotId) {
        mDepotId = pDepotId;
    }

    @JsonGetter(value = "DepotCode")
    @JsonWriteNullProperties
    public String getDepotCode() {
        return mDepotCode;
    }

    @JsonSetter(value = "DepotCode")
    public void setDepotCode(String pDepotCode) {
        mDepotCode = pDepotCode;
    }

    @JsonGetter(value = "DepotName")
    @JsonWriteNullProperties
    public String getDepotName() {
        return mDepotName;
    }

    @JsonSetter(value = "DepotName")
    public void setDepotName(String pDepotName) {
        mDepotName = pDepotName;
    }
}
