/*
 * Maps one survey site, with its depot id, code and name, between JSON and Java. It uses the same
 * key names as the matching SurveyBean properties, such as SurveySiteId and DepotCode. Jackson 1.x
 * fills it through the default constructor and the @JsonSetter methods, and the getters write it
 * back out.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys are ignored, so a full SurveyBean JSON object, which contains these six keys among
 * others, can also be read into this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SurveySiteBean {

    /**
     * No constructor sets defaults, so each field, all wrappers or Strings, is null until its
     * setter runs or its key appears in the JSON.
     */
    private Long mSurveySiteId;
    private String mSurveySiteName;
    private String mSurveySiteCode;
    private Long mDepotId;
    private String mDepotCode;
    private String mDepotName;

    /**
     * The getter and setter carry the same key, so one rename must touch both annotations.
     */
    @JsonGetter("SurveySiteId")
    @JsonWriteNullProperties
    public Long getSurveySiteId() {
        return mSurveySiteId;
    }

    @JsonSetter("SurveySiteId")
    public void setSurveySiteId(Long pSurveySiteId) {
        mSurveySiteId = pSurveySiteId;
    }

    @JsonGetter("SurveySiteName")
    @JsonWriteNullProperties
    public String getSurveySiteName() {
        return mSurveySiteName;
    }

    @JsonSetter("SurveySiteName")
    public void setSurveySiteName(String pSurveySiteName) {
        mSurveySiteName = pSurveySiteName;
    }

    @JsonGetter("SurveySiteCode")
    @JsonWriteNullProperties
    public String getSurveySiteCode() {
        return mSurveySiteCode;
    }

    @JsonSetter("SurveySiteCode")
    public void setSurveySiteCode(String pSurveySiteCode) {
        mSurveySiteCode = pSurveySiteCode;
    }

    @JsonGetter("DepotId")
    @JsonWriteNullProperties
    public Long getDepotId() {
        return mDepotId;
    }

    @JsonSetter("DepotId")
    public void setDepotId(Long pDepotId) {
        mDepotId = pDepotId;
    }

    @JsonGetter("DepotCode")
    @JsonWriteNullProperties
    public String getDepotCode() {
        return mDepotCode;
    }

    @JsonSetter("DepotCode")
    public void setDepotCode(String pDepotCode) {
        mDepotCode = pDepotCode;
    }

    @JsonGetter("DepotName")
    @JsonWriteNullProperties
    public String getDepotName() {
        return mDepotName;
    }

    @JsonSetter("DepotName")
    public void setDepotName(String pDepotName) {
        mDepotName = pDepotName;
    }
}
