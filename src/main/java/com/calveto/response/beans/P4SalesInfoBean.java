/*
 * Carries one P4 sales record between Java and JSON through Jackson 1.x. The deserializer fills
 * the private fields through the @JsonSetter methods, and the serializer reads them back through
 * the @JsonGetter methods. Each getter and setter pair is bound to the same fixed key, such as
 * "Rank7Value" or "TotalSales". The record holds thirteen numbered company-and-value slots, Rank1
 * to Rank13, plus GPLRank, GPLPercentage, a total, survey fields and a market person's code and
 * name. Every accessor only stores or returns its field, and unknown JSON keys are skipped rather
 * than failing the read.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Bean class for the entity P4SalesInfo
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class P4SalesInfoBean {

    //field declarations
    private String mSurveyInterval;
    private String mTargetMarket;
    /**
     * Company slots are numbered 1 to 13 and are matched to value slots only by that number, so
     * Rank5Company pairs with Rank5Value. Nothing here keeps a pair in step, so setting one half
     * leaves the other as it was, possibly null.
     */
    private String mRank13Company;
    private String mRank8Company;
    private String mRank11Company;
    /**
     * Value slots are boxed Double rather than double, so a key missing from the JSON leaves null
     * instead of 0.0. Code that unboxes, e.g. double v = bean.getRank6Value(), throws
     * NullPointerException on such a record.
     */
    private Double mRank6Value;
    private String mRank5Company;
    private Double mRank3Value;
    private String mRank6Company;
    private Double mRank1Value;
    private Double mRank11Value;
    private String mRank9Company;
    private Double mRank8Value;
    private Double mRank4Value;
    private String mRank1Company;
    private String mRank4Company;
    /**
     * Integer rather than int, so an absent GPLRank reads back as null rather than as 0.
     */
    private Integer mGPLRank;
    private Double mRank5Value;
    private String mRank2Company;
    private Double mRank9Value;
    private String mRank7Company;
    private String mRank12Company;
    private Double mRank7Value;
    /**
     * Stored exactly as received. The bean does not derive it from TotalSales or the rank values,
     * and it checks no range.
     */
    private Double mGPLPercentage;
    private String mRank10Company;
    /**
     * TotalSales is an independent field that the bean never computes from the thirteen rank
     * values. A total of 100.0 may therefore sit beside rank values that add up to any other
     * amount.
     */
    private Double mTotalSales;
    private Double mRank2Value;
    private String mRank3Company;
    private Double mRank12Value;
    /**
     * Boxed Long that stays null until set, so a record that has no id yet can be told apart from
     * one whose id is 0.
     */
    private Long mP4SalesId;
    /**
     * SurveyDate and SurveyInterval are plain text that is never parsed. Whatever date format the
     * JSON carries passes through untouched, and no format error is raised here.
     */
    private String mSurveyDate;
    /**
     * This is the only field whose setter parameter has the same name as the field; see
     * setMarketPersonCode.
     */
    private String mMarketPersonCode;
    private Double mRank13Value;
    private Double mRank10Value;
    private String mMarketingPersonName;

    /**
     * Each getter's JSON key is fixed by its annotation, not by the method name. Renaming
     * getRank13Company in Java keeps the key "Rank13Company", while editing the annotation value
     * changes the key that every client must read.
     */
    @JsonGetter(value = "Rank13Company")
    @JsonWriteNullProperties
    public String getRank13Company() {
        return mRank13Company;
    }

    /**
     * Setters store the given reference directly, with no copy or check. A JSON null arrives here
     * as null and is stored. A key missing from the JSON means this setter is never called, so the
     * field keeps its earlier value, which is null on a fresh bean.
     */
    @JsonSetter(value = "Rank13Company")
    public void setRank13Company(String pRank13Company) {
        mRank13Company = pRank13Company;
    }

    @JsonGetter(value = "Rank12Company")
    @JsonWriteNullProperties
    public String getRank12Company() {
        return mRank12Company;
    }

    @JsonSetter(value = "Rank12Company")
    public void setRank12Company(String pRank12Company) {
        mRank12Company = pRank12Company;
    }

    @JsonGetter(value = "Rank11Company")
    @JsonWriteNullProperties
    public String getRank11Company() {
        return mRank11Company;
    }

    @JsonSetter(value = "Rank11Company")
    public void setRank11Company(String pRank11Company) {
        mRank11Company = pRank11Company;
    }

    @JsonGetter(value = "Rank10Company")
    @JsonWriteNullProperties
    public String getRank10Company() {
        return mRank10Company;
    }

    @JsonSetter(value = "Rank10Company")
    public void setRank10Company(String pRank10Company) {
        mRank10Company = pRank10Company;
    }

    @JsonGetter(value = "Rank9Company")
    @JsonWriteNullProperties
    public String getRank9Company() {
        return mRank9Company;
    }

    @JsonSetter(value = "Rank9Company")
    public void setRank9Company(String pRank9Company) {
        mRank9Company = pRank9Company;
    }

    @JsonGetter(value = "Rank8Company")
    @JsonWriteNullProperties
    public String getRank8Company() {
        return mRank8Company;
    }

    @JsonSetter(value = "Rank8Company")
    public void setRank8Company(String pRank8Company) {
        mRank8Company = pRank8Company;
    }

    @JsonGetter(value = "Rank7Company")
    @JsonWriteNullProperties
    public String getRank7Company() {
        return mRank7Company;
    }

    @JsonSetter(value = "Rank7Company")
    public void setRank7Company(String pRank7Company) {
        mRank7Company = pRank7Company;
    }

    @JsonGetter(value = "Rank6Company")
    @JsonWriteNullProperties
    public String getRank6Company() {
        return mRank6Company;
    }

    @JsonSetter(value = "Rank6Company")
    public void setRank6Company(String pRank6Company) {
        mRank6Company = pRank6Company;
    }

    @JsonGetter(value = "Rank5Company")
    @JsonWriteNullProperties
    public String getRank5Company() {
        return mRank5Company;
    }

    @JsonSetter(value = "Rank5Company")
    public void setRank5Company(String pRank5Company) {
        mRank5Company = pRank5Company;
    }

    @JsonGetter(value = "Rank4Company")
    @JsonWriteNullProperties
    public String getRank4Company() {
        return mRank4Company;
    }

    @JsonSetter(value = "Rank4Company")
    public void setRank4Company(String pRank4Company) {
        mRank4Company = pRank4Company;
    }

    @JsonGetter(value = "Rank3Company")
    @JsonWriteNullProperties
    public String getRank3Company() {
        return mRank3Company;
    }

    @JsonSetter(value = "Rank3Company")
    public void setRank3Company(String pRank3Company) {
        mRank3Company = pRank3Company;
    }

    @JsonGetter(value = "Rank2Company")
    @JsonWriteNullProperties
    public String getRank2Company() {
        return mRank2Company;
    }

    @JsonSetter(value = "Rank2Company")
    public void setRank2Company(String pRank2Company) {
        mRank2Company = pRank2Company;
    }

    /**
     * Value accessors run from Rank13 down to Rank1, the reverse of their numbers. Method order
     * does not change which key each method binds to, only the annotation does.
     */
    @JsonGetter(value = "Rank13Value")
    @JsonWriteNullProperties
    public Double getRank13Value() {
        return mRank13Value;
    }

    @JsonSetter(value = "Rank13Value")
    public void setRank13Value(Double pRank13Value) {
        mRank13Value = pRank13Value;
    }

    @JsonGetter(value = "Rank12Value")
    @JsonWriteNullProperties
    public Double getRank12Value() {
        return mRank12Value;
    }

    @JsonSetter(value = "Rank12Value")
    public void setRank12Value(Double pRank12Value) {
        mRank12Value = pRank12Value;
    }

    @JsonGetter(value = "Rank11Value")
    @JsonWriteNullProperties
    public Double getRank11Value() {
        return mRank11Value;
    }

    @JsonSetter(value = "Rank11Value")
    public void setRank11Value(Double pRank11Value) {
        mRank11Value = pRank11Value;
    }

    @JsonGetter(value = "Rank10Value")
    @JsonWriteNullProperties
    public Double getRank10Value() {
        return mRank10Value;
    }

    @JsonSetter(value = "Rank10Value")
    public void setRank10Value(Double pRank10Value) {
        mRank10Value = pRank10Value;
    }

    @JsonGetter(value = "Rank9Value")
    @JsonWriteNullProperties
    public Double getRank9Value() {
        return mRank9Value;
    }

    @JsonSetter(value = "Rank9Value")
    public void setRank9Value(Double pRank9Value) {
        mRank9Value = pRank9Value;
    }

    @JsonGetter(value = "Rank8Value")
    @JsonWriteNullProperties
    public Double getRank8Value() {
        return mRank8Value;
    }

    @JsonSetter(value = "Rank8Value")
    public void setRank8Value(Double pRank8Value) {
        mRank8Value = pRank8Value;
    }

    @JsonGetter(value = "Rank7Value")
    @JsonWriteNullProperties
    public Double getRank7Value() {
        return mRank7Value;
    }

    @JsonSetter(value = "Rank7Value")
    public void setRank7Value(Double pRank7Value) {
        mRank7Value = pRank7Value;
    }

    @JsonGetter(value = "Rank6Value")
    @JsonWriteNullProperties
    public Double getRank6Value() {
        return mRank6Value;
    }

    @JsonSetter(value = "Rank6Value")
    public void setRank6Value(Double pRank6Value) {
        mRank6Value = pRank6Value;
    }

    @JsonGetter(value = "Rank5Value")
    @JsonWriteNullProperties
    public Double getRank5Value() {
        return mRank5Value;
    }

    @JsonSetter(value = "Rank5Value")
    public void setRank5Value(Double pRank5Value) {
        mRank5Value = pRank5Value;
    }

    @JsonGetter(value = "Rank4Value")
    @JsonWriteNullProperties
    public Double getRank4Value() {
        return mRank4Value;
    }

    @JsonSetter(value = "Rank4Value")
    public void setRank4Value(Double pRank4Value) {
        mRank4Value = pRank4Value;
    }

    @JsonGetter(value = "Rank3Value")
    @JsonWriteNullProperties
    public Double getRank3Value() {
        return mRank3Value;
    }

    @JsonSetter(value = "Rank3Value")
    public void setRank3Value(Double pRank3Value) {
        mRank3Value = pRank3Value;
    }

    @JsonGetter(value = "Rank2Value")
    @JsonWriteNullProperties
    public Double getRank2Value() {
        return mRank2Value;
    }

    @JsonSetter(value = "Rank2Value")
    public void setRank2Value(Double pRank2Value) {
        mRank2Value = pRank2Value;
    }

    @JsonGetter(value = "Rank1Value")
    @JsonWriteNullProperties
    public Double getRank1Value() {
        return mRank1Value;
    }

    @JsonSetter(value = "Rank1Value")
    public void setRank1Value(Double pRank1Value) {
        mRank1Value = pRank1Value;
    }

    @JsonGetter(value = "Rank1Company")
    @JsonWriteNullProperties
    public String getRank1Company() {
        return mRank1Company;
    }

    @JsonSetter(value = "Rank1Company")
    public void setRank1Company(String pRank1Company) {
        mRank1Company = pRank1Company;
    }

    @JsonGetter(value = "GPLPercentage")
    @JsonWriteNullProperties
    public Double getGPLPercentage() {
        return mGPLPercentage;
    }

    @JsonSetter(value = "GPLPercentage")
    public void setGPLPercentage(Double pGPLPercentage) {
        mGPLPercentage = pGPLPercentage;
    }

    /**
     * A null Integer may be returned. Callers that unbox it must guard against that, because int r
     * = bean.getGPLRank() throws when no rank was sent.
     */
    @JsonGetter(value = "GPLRank")
    @JsonWriteNullProperties
    public Integer getGPLRank() {
        return mGPLRank;
    }

    @JsonSetter(value = "GPLRank")
    public void setGPLRank(Integer pGPLRank) {
        mGPLRank = pGPLRank;
    }

    @JsonGetter(value = "TotalSales")
    @JsonWriteNullProperties
    public Double getTotalSales() {
        return mTotalSales;
    }

    @JsonSetter(value = "TotalSales")
    public void setTotalSales(Double pTotalSales) {
        mTotalSales = pTotalSales;
    }

    @JsonGetter(value = "TargetMarket")
    @JsonWriteNullProperties
    public String getTargetMarket() {
        return mTargetMarket;
    }

    @JsonSetter(value = "TargetMarket")
    public void setTargetMarket(String pTargetMarket) {
        mTargetMarket = pTargetMarket;
    }

    @JsonGetter(value = "MarketingPersonName")
    @JsonWriteNullProperties
    public String getMarketingPersonName() {
        return mMarketingPersonName;
    }

    @JsonSetter(value = "MarketingPersonName")
    public void setMarketingPersonName(String pMarketingPersonName) {
        mMarketingPersonName = pMarketingPersonName;
    }

    @JsonGetter(value = "SurveyInterval")
    @JsonWriteNullProperties
    public String getSurveyInterval() {
        return mSurveyInterval;
    }

    @JsonSetter(value = "SurveyInterval")
    public void setSurveyInterval(String pSurveyInterval) {
        mSurveyInterval = pSurveyInterval;
    }

    @JsonGetter(value = "SurveyDate")
    @JsonWriteNullProperties
    public String getSurveyDate() {
        return mSurveyDate;
    }

    @JsonSetter(value = "SurveyDate")
    public void setSurveyDate(String pSurveyDate) {
        mSurveyDate = pSurveyDate;
    }

    /**
     * Returns the Long as stored, which is null for a record that was built or read without a
     * P4SalesId key.
     */
    @JsonGetter(value = "P4SalesId")
    @JsonWriteNullProperties
    public Long getP4SalesId() {
        return mP4SalesId;
    }

    @JsonSetter(value = "P4SalesId")
    public void setP4SalesId(Long pP4SalesId) {
        mP4SalesId = pP4SalesId;
    }

    /**
     * MarketPersonCode and MarketingPersonName are set separately, so setting the code neither
     * looks up nor changes the name.
     */
    @JsonGetter(value = "MarketPersonCode")
    @JsonWriteNullProperties
    public String getMarketPersonCode() {
        return mMarketPersonCode;
    }

    @JsonSetter(value = "MarketPersonCode")
    public void setMarketPersonCode(String mMarketPersonCode) {
        // The "this." prefix is required because the bare name refers to the parameter. Without
        // it, the line would assign the parameter to itself and the field would stay null.
        this.mMarketPersonCode = mMarketPersonCode;
    }

}
