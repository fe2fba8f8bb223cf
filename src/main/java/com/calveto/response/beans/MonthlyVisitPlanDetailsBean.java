/*
 * Describes one entry of a monthly visit plan: which sub-market it concerns (id, name and type),
 * the tour plan's from and to values, its type and quarter type, whether the visit happened, and
 * an optional doctor or chemist id. Jackson 1.x binds every field through a getter and setter with
 * a capitalised key and skips unknown keys. Three fields use types from the utils package, so how
 * their JSON values are read and written depends on those types. Being Serializable lets a list of
 * these travel inside MonthlyVisitPlanBean through Java object streams.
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

@JsonIgnoreProperties(ignoreUnknown = true)
public class MonthlyVisitPlanDetailsBean implements Serializable {

    /**
     * SubMarketType, SubMarketId and SubMarketName are set independently, and the bean never
     * checks that they describe the same sub-market.
     */
    private SubMarketType                   mSubMarketType;
    /**
     * From and to are plain strings; the bean neither parses them nor checks that from comes
     * before to.
     */
    private String                          mTourPlanTo;
    private String                          mTourPlanFrom;
    private TourPlanType                    mTourPlanType;
    private Long                            mSubMarketId;
    private TourPlanQuarterType             mTourPlanQuarterType;
    /**
     * Boxed, so it stays null when the key is missing; the bean never assigns it itself.
     */
    private Long                            mMonthlyVisitPlanDetailsId;
    /**
     * Primitive, so an entry read without IsVisited counts as not visited.
     */
    private boolean                         mIsVisited;
    private String                          mSubMarketName;
    /**
     * Doctor and chemist ids are independent nullable Longs; nothing here requires exactly one of
     * them, so both or neither may be set.
     */
    private Long                            mDoctorId;
    private Long                            mChemistId;
    
    @JsonGetter(value = "SubMarketType")
    @JsonWriteNullProperties
    public SubMarketType getSubMarketType() {
        return mSubMarketType;
    }
    @JsonSetter(value = "SubMarketType")
    public void setSubMarketType(SubMarketType pSubMarketType) {
        mSubMarketType = pSubMarketType;
    }
    @JsonGetter(value = "TourPlanTo")
    @JsonWriteNullProperties
    public String getTourPlanTo() {
        return mTourPlanTo;
    }
    @JsonSetter(value = "TourPlanTo")
    public void setTourPlanTo(String pTourPlanTo) {
        mTourPlanTo = pTourPlanTo;
    }
    @JsonGetter(value = "TourPlanFrom")
    @JsonWriteNullProperties
    public String getTourPlanFrom() {
        return mTourPlanFrom;
    }
    @JsonSetter(value = "TourPlanFrom")
    public void setTourPlanFrom(String pTourPlanFrom) {
        mTourPlanFrom = pTourPlanFrom;
    }
    @JsonGetter(value = "TourPlanType")
    @JsonWriteNullProperties
    public TourPlanType getTourPlanType() {
        return mTourPlanType;
    }
    @JsonSetter(value = "TourPlanType")
    public void setTourPlanType(TourPlanType pTourPlanType) {
        mTourPlanType = pTourPlanType;
    }
    @JsonGetter(value = "SubMarketId")
    @JsonWriteNullProperties
    public Long getSubMarketId() {
        return mSubMarketId;
    }
    @JsonSetter(value = "SubMarketId")
    public void setSubMarketId(Long pSubMarketId) {
        mSubMarketId = pSubMarketId;
    }
    @JsonGetter(value = "TourPlanQuarterType")
    @JsonWriteNullProperties
    public TourPlanQuarterType getTourPlanQuarterType() {
        return mTourPlanQuarterType;
    }
    @JsonSetter(value = "TourPlanQuarterType")
    public void setTourPlanQuarterType(TourPlanQuarterType pTourPlanQuarterType) {
        mTourPlanQuarterType = pTourPlanQuarterType;
    }
    @JsonGetter(value = "MonthlyVisitPlanDetailsId")
    @JsonWriteNullProperties
    public Long getMonthlyVisitPlanDetailsId() {
        return mMonthlyVisitPlanDetailsId;
    }
    @JsonSetter(value = "MonthlyVisitPlanDetailsId")
    public void setMonthlyVisitPlanDetailsId(Long pMonthlyVisitPlanDetailsId) {
        mMonthlyVisitPlanDetailsId = pMonthlyVisitPlanDetailsId;
    }
    /**
     * The method is named getIsVisited rather than isVisited; the JsonGetter value, not the method
     * name, fixes the key as "IsVisited".
     */
    @JsonGetter(value = "IsVisited")
    @JsonWriteNullProperties
    public boolean getIsVisited() {
        return mIsVisited;
    }
    @JsonSetter(value = "IsVisited")
    public void setIsVisited(boolean pIsVisited) {
        mIsVisited = pIsVisited;
    }
    @JsonGetter(value = "SubMarketName")
    @JsonWriteNullProperties
    public String getSubMarketName() {
        return mSubMarketName;
    }
    @JsonSetter(value = "SubMarketName")
    public void setSubMarketName(String pSubMarketName) {
        mSubMarketName = pSubMarketName;
    }
    @JsonGetter(value = "DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }
    @JsonSetter(value = "DoctorId")
    public void setDoctorId(Long pDoctorId) {
        mDoctorId = pDoctorId;
    }
    @JsonGetter(value = "ChemistId")
    @JsonWriteNullProperties
    public Long getChemistId() {
        return mChemistId;
    }
    @JsonSetter(value = "ChemistId")
    public void setChemistId(Long pChemistId) {
        mChemistId = pChemistId;
    }
}
