/*
 * Carries one tour plan detail record between Java code and JSON. Jackson 1.x reads and writes
 * each field through an annotated getter or setter under a capitalised key such as "TourPlanFrom".
 * The accessors only store and return values, so call order does not matter and no field is
 * checked against another. Every field starts null except the visit flag, which starts false.
 */
package com.calveto.response.beans;

import com.calveto.utils.SubMarketType;
import com.calveto.utils.TourPlanQuarterType;
import com.calveto.utils.TourPlanType;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON keys are skipped on read instead of failing, so a payload like
 * {"IsVisited":true,"Extra":1} fills only the visit flag.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourPlanDetailsBean implements Serializable
{
    /**
     * This is a primitive, so it is never null. It defaults to false when the key is absent and is
     * always written as true or false, which leaves the null-writing annotation on its getter with
     * nothing to do.
     */
    private boolean mIsVisited;
    private Long mSubMarketId;
    private Long mTourPlanDetailsId;
    /**
     * Both tour plan bounds are kept as raw strings. Nothing here checks their format or how
     * TourPlanFrom and TourPlanTo relate to each other.
     */
    private String mTourPlanTo;
    private String mTourPlanFrom;
    private TourPlanType mTourPlanType;
    private SubMarketType mSubMarketType;
    private TourPlanQuarterType mTourPlanQuarterType;
    private String mSubMarketName;

    @JsonGetter("SubMarketType")
    @JsonWriteNullProperties
    public SubMarketType getSubMarketType() {
        return mSubMarketType;
    }

    @JsonSetter("SubMarketType")
    public void setSubMarketType(SubMarketType pSubMarketType) {
        this.mSubMarketType = pSubMarketType;
    }

    @JsonGetter("TourPlanTo")
    @JsonWriteNullProperties
    public String getTourPlanTo() {
        return mTourPlanTo;
    }

    @JsonSetter("TourPlanTo")
    public void setTourPlanTo(String pTourPlanTo) {
        this.mTourPlanTo = pTourPlanTo;
    }

    @JsonGetter("TourPlanFrom")
    @JsonWriteNullProperties
    public String getTourPlanFrom() {
        return mTourPlanFrom;
    }

    @JsonSetter("TourPlanFrom")
    public void setTourPlanFrom(String pTourPlanFrom) {
        this.mTourPlanFrom = pTourPlanFrom;
    }

    @JsonGetter("TourPlanType")
    @JsonWriteNullProperties
    public TourPlanType getTourPlanType() {
        return mTourPlanType;
    }

    @JsonSetter("TourPlanType")
    public void setTourPlanType(TourPlanType pTourPlanType) {
        this.mTourPlanType = pTourPlanType;
    }

    @JsonGetter("SubMarketId")
    @JsonWriteNullProperties
    public Long getSubMarketId() {
        return mSubMarketId;
    }

    @JsonSetter("SubMarketId")
    public void setSubMarketId(Long pSubMarketId) {
        this.mSubMarketId = pSubMarketId;
    }

    @JsonGetter("TourPlanQuarterType")
    @JsonWriteNullProperties
    public TourPlanQuarterType getTourPlanQuarterType() {
        return mTourPlanQuarterType;
    }

    @JsonSetter("TourPlanQuarterType")
    public void setTourPlanQuarterType(TourPlanQuarterType pTourPlanQuarterType) {
        this.mTourPlanQuarterType = pTourPlanQuarterType;
    }

    @JsonGetter("TourPlanDetailsId")
    @JsonWriteNullProperties
    public Long getTourPlanDetailsId() {
        return mTourPlanDetailsId;
    }

    @JsonSetter("TourPlanDetailsId")
    public void setTourPlanDetailsId(Long pTourPlanDetailsId) {
        this.mTourPlanDetailsId = pTourPlanDetailsId;
    }

    @JsonGetter("IsVisited")
    @JsonWriteNullProperties
    public boolean getIsVisited() {
        return mIsVisited;
    }

    @JsonSetter("IsVisited")
    public void setIsVisited(boolean pIsVisited) {
        this.mIsVisited = pIsVisited;
    }

    @JsonGetter("SubMarketName")
    @JsonWriteNullProperties
    public String getSubMarketName() {
        return mSubMarketName;
    }

    @JsonSetter("SubMarketName")
    public void setSubMarketName(String pSubMarketName) {
        this.mSubMarketName = pSubMarketName;
    }
}
