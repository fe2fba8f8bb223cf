/*
 * Holds order, Rx and chemist target and achievement figures for the entry keyed by PersonCode, as
 * a JSON-mapped bean. The constructor zeroes every numeric field, so keys that are missing from
 * the input, or never set by code, come out as 0 rather than null. Jackson builds the object
 * through that no-argument constructor and then calls the setters for the keys present. Every
 * figure is stored exactly as set, and no percentage or achievement value is computed from the
 * target and actual fields.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesTargetInfoBean {

    private String mPersonCode;
    private Double mOrderTargetAmount;
    private Double mOrderAchievedAmount;
    private Double mOrderPercentage;

    /**
     * The Rx and chemist counts are Integer, while their achievement and percentage companions are
     * Double, so those fields can carry fractional values while the counts stay whole numbers.
     */
    private Integer mRxTarget;
    private Integer mRxCaptured;
    private Double mRxAchievement;

    private Integer mChemistTarget;
    private Integer mChemistAttended;
    private Double mChemistPercentage;
    
    /**
     * This is a Double, unlike the Integer Rx and chemist targets, so a fractional value can be
     * stored here.
     */
    private Double mMonthlyInjTarget;

    /**
     * mPersonCode is the one field left out, so it stays null until set. An explicit null in the
     * JSON still reaches the matching setter and replaces the zero, so the getters can return null
     * despite this initialisation.
     */
    public SalesTargetInfoBean() {
        mOrderTargetAmount = 0.00d;
        mOrderAchievedAmount = 0.00d;
        mOrderPercentage = 0.00d;
        mRxTarget = 0;
        mRxCaptured = 0;
        mRxAchievement = 0.00d;
        mChemistAttended = 0;
        mChemistTarget = 0;
        mChemistPercentage = 0.00d;
        mMonthlyInjTarget = 0.00d;
    }

    @JsonGetter("RxCaptured")
    @JsonWriteNullProperties
    public Integer getRxCaptured() {
        return mRxCaptured;
    }

    @JsonSetter("RxCaptured")
    public void setRxCaptured(Integer pRxCaptured) {
        this.mRxCaptured = pRxCaptured;
    }

    @JsonGetter("ChemistPercentage")
    @JsonWriteNullProperties
    public Double getChemistPercentage() {
        return mChemistPercentage;
    }

    @JsonSetter("ChemistPercentage")
    public void setChemistPercentage(Double pChemistPercentage) {
        this.mChemistPercentage = pChemistPercentage;
    }

    @JsonGetter("ChemistAttended")
    @JsonWriteNullProperties
    public Integer getChemistAttended() {
        return mChemistAttended;
    }

    @JsonSetter("ChemistAttended")
    public void setChemistAttended(Integer pChemistAttended) {
        this.mChemistAttended = pChemistAttended;
    }

    @JsonGetter("ChemistTarget")
    @JsonWriteNullProperties
    public Integer getChemistTarget() {
        return mChemistTarget;
    }

    @JsonSetter("ChemistTarget")
    public void setChemistTarget(Integer pChemistTarget) {
        this.mChemistTarget = pChemistTarget;
    }

    @JsonGetter("RxAchievement")
    @JsonWriteNullProperties
    public Double getRxAchievement() {
        return mRxAchievement;
    }

    @JsonSetter("RxAchievement")
    public void setRxAchievement(Double pRxAchievement) {
        this.mRxAchievement = pRxAchievement;
    }

    @JsonGetter("RxTarget")
    @JsonWriteNullProperties
    public Integer getRxTarget() {
        return mRxTarget;
    }

    @JsonSetter("RxTarget")
    public void setRxTarget(Integer pRxTarget) {
        this.mRxTarget = pRxTarget;
    }

    @JsonGetter("PersonCode")
    @JsonWriteNullProperties
    public String getPersonCode() {
        return mPersonCode;
    }

    @JsonSetter("PersonCode")
    public void setPersonCode(String pPersonCode) {
        this.mPersonCode = pPersonCode;
    }

    /**
     * OrderPercentage is set independently of OrderTargetAmount and OrderAchievedAmount, so
     * changing either amount leaves this value untouched.
     */
    @JsonGetter("OrderPercentage")
    @JsonWriteNullProperties
    public Double getOrderPercentage() {
        return mOrderPercentage;
    }

    @JsonSetter("OrderPercentage")
    public void setOrderPercentage(Double pOrderPercentage) {
        this.mOrderPercentage = pOrderPercentage;
    }

    @JsonGetter("OrderAchievedAmount")
    @JsonWriteNullProperties
    public Double getOrderAchievedAmount() {
        return mOrderAchievedAmount;
    }

    @JsonSetter("OrderAchievedAmount")
    public void setOrderAchievedAmount(Double pOrderAchievedAmount) {
        this.mOrderAchievedAmount = pOrderAchievedAmount;
    }

    @JsonGetter("OrderTargetAmount")
    @JsonWriteNullProperties
    public Double getOrderTargetAmount() {
        return mOrderTargetAmount;
    }

    @JsonSetter("OrderTargetAmount")
    public void setOrderTargetAmount(Double pOrderTargetAmount) {
        this.mOrderTargetAmount = pOrderTargetAmount;
    }

    @JsonGetter("MonthlyInjTarget")
    @JsonWriteNullProperties
	public Double getMonthlyInjTarget() {
		return mMonthlyInjTarget;
	}

    @JsonSetter("MonthlyInjTarget")
	public void setMonthlyInjTarget(Double pMonthlyInjTarget) {
		this.mMonthlyInjTarget = pMonthlyInjTarget;
	}

}
