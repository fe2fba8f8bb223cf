/*
 * Describes a visiting card as JSON, alongside a market and a sub-market, each given by
 * identifier, code and name, plus the card's URL. Every property goes through an annotated getter
 * and setter pair that names its JSON key. Each getter is marked to write the key even when its
 * value is null. Incoming keys not listed here are skipped.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitingCardBean {

    /**
     * The sub-market and the market each use the same trio of identifier, code and name. The Long
     * identifier stays null when it is absent from the input.
     */
    private Long mSubMarketId;
    private String mSubMarketCode;
    private String mSubMarketName;

    private Long mMarketId;
    private String mMarketCode;
    private String mMarketName;
    /**
     * The URL is stored as a plain string and is not parsed or validated here.
     */
    private String mVisitingCardUrl;

    @JsonGetter("SubMarketId")
    @JsonWriteNullProperties
    public Long getSubMarketId() {
        return mSubMarketId;
    }

    @JsonSetter("SubMarketId")
    public void setSubMarketId(Long pSubMarketId) {
        mSubMarketId = pSubMarketId;
    }

    @JsonGetter("SubMarketCode")
    @JsonWriteNullProperties
    public String getSubMarketCode() {
        return mSubMarketCode;
    }

    @JsonSetter("SubMarketCode")
    public void setSubMarketCode(String pSubMarketCode) {
        mSubMarketCode = pSubMarketCode;
    }

    @JsonGetter("SubMarketName")
    @JsonWriteNullProperties
    public String getSubMarketName() {
        return mSubMarketName;
    }

    @JsonSetter("SubMarketName")
    public void setSubMarketName(String pSubMarketName) {
        mSubMarketName = pSubMarketName;
    }

    @JsonGetter("MarketId")
    @JsonWriteNullProperties
    public Long getMarketId() {
        return mMarketId;
    }

    @JsonSetter("MarketId")
    public void setMarketId(Long pMarketId) {
        mMarketId = pMarketId;
    }

    @JsonGetter("MarketCode")
    @JsonWriteNullProperties
    public String getMarketCode() {
        return mMarketCode;
    }

    @JsonSetter("MarketCode")
    public void setMarketCode(String pMarketCode) {
        mMarketCode = pMarketCode;
    }

    @JsonGetter("MarketName")
    @JsonWriteNullProperties
    public String getMarketName() {
        return mMarketName;
    }

    @JsonSetter("MarketName")
    public void setMarketName(String pMarketName) {
        mMarketName = pMarketName;
    }

    @JsonGetter("VisitingCardUrl")
    @JsonWriteNullProperties
    public String getVisitingCardUrl() {
        return mVisitingCardUrl;
    }

    @JsonSetter("VisitingCardUrl")
    public void setVisitingCardUrl(String pVisitingCardUrl) {
        mVisitingCardUrl = pVisitingCardUrl;
    }
}
