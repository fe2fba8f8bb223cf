/*
 * Carries the codes and names of a market, its area and its depot as six nullable strings, read
 * from and written to JSON by Jackson 1.x through annotated accessors. No ids are held, only codes
 * and names, and nothing links the three levels beyond their sitting together in one object.
 * Unknown JSON keys are skipped.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Extra keys in a response are ignored, so a payload carrying more fields than these six still
 * binds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarketPermissionInfoBean {

    /**
     * Each string is stored as received, with no trimming or check; a missing key leaves the field
     * null and an empty string stays empty.
     */
    private String                      mMarketCode;
    private String                      mMarketName;
    private String                      mAreaName;
    private String                      mAreaCode;
    private String                      mDepotName;
    private String                      mDepotCode;

    @JsonGetter(value = "MarketCode")
    @JsonWriteNullProperties
    public String getMarketCode() {
        return mMarketCode;
    }

    @JsonSetter(value = "MarketCode")
    public void setMarketCode(String pMarketCode) {
        mMarketCode = pMarketCode;
    }

    @JsonGetter(value = "MarketName")
    @JsonWriteNullProperties
    public String getMarketName() {
        return mMarketName;
    }

    @JsonSetter(value = "MarketName")
    public void setMarketName(String pMarketName) {
        mMarketName = pMarketName;
    }

    @JsonGetter(value = "AreaName")
    @JsonWriteNullProperties
    public String getAreaName() {
        return mAreaName;
    }

    @JsonSetter(value = "AreaName")
    public void setAreaName(String pAreaName) {
        mAreaName = pAreaName;
    }

    @JsonGetter(value = "AreaCode")
    @JsonWriteNullProperties
    public String getAreaCode() {
        return mAreaCode;
    }

    @JsonSetter(value = "AreaCode")
    public void setAreaCode(String pAreaCode) {
        mAreaCode = pAreaCode;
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

    @JsonGetter(value = "DepotCode")
    @JsonWriteNullProperties
    public String getDepotCode() {
        return mDepotCode;
    }

    @JsonSetter(value = "DepotCode")
    public void setDepotCode(String pDepotCode) {
        mDepotCode = pDepotCode;
    }
}
