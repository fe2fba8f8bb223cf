/*
 * Describes one doctor visit plan entry for a field force member. It holds the doctor, a month and
 * year, a list of scheduled visit days as integers, the promoted products and an approval flag.
 * Jackson 1.x reads and writes it through the annotated accessors, skipping unknown keys, and the
 * class is also Serializable. It only stores values; it does no date arithmetic and does not check
 * the days against the month or year.
 */
package com.calveto.response.beans;

import com.calveto.utils.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TodaysTaskDoctorVisitPlanBean implements Serializable {
    private Long mId;
    /**
     * A primitive int, so it reads 0 until set; nothing in this class ties it to a position in any
     * list.
     */
    private int mIndex;

    private Long mDoctorId;
    private String mDoctorName;
    private String mDoctorDegree;

    private Long mFieldForceId;

    /**
     * A primitive flag that is false until set, whether the bean was built in code or read from
     * JSON without Approved.
     */
    private boolean mApproved;

    /**
     * Month and year are plain ints with no range check and default to 0, so a bean never given
     * them reports month 0 and year 0.
     */
    private int mScheduledForMonth;
    private int mScheduledForYear;
    /**
     * The constructor starts the visit-day list empty, but the promoted products list has no
     * default and stays null until set, so callers must null-check it.
     */
    private List<Integer> mScheduledVisitDays;
    private List<KeyValuePair<Long, ProductBean>> mPromotedProducts;

    /**
     * Seeding the list means getScheduledVisitDays returns an empty list, not null, for a new bean
     * or for JSON without ScheduledVisitDays.
     */
    public TodaysTaskDoctorVisitPlanBean() {
        mScheduledVisitDays = new ArrayList<>();
    }

    @JsonGetter("DoctorName")
    @JsonWriteNullProperties
    public String getDoctorName() {
        return mDoctorName;
    }

    @JsonSetter("DoctorName")
    public void setDoctorName(String pDoctorName) {
        mDoctorName = pDoctorName;
    }

    @JsonGetter("DoctorDegree")
    @JsonWriteNullProperties
    public String getDoctorDegree() {
        return mDoctorDegree;
    }

    @JsonSetter("DoctorDegree")
    public void setDoctorDegree(String pDoctorDegree) {
        mDoctorDegree = pDoctorDegree;
    }

    @JsonGetter("Approved")
    @JsonWriteNullProperties
    public boolean getApproved() {
        return mApproved;
    }

    @JsonSetter("Approved")
    public void setApproved(boolean pApproved) {
        mApproved = pApproved;
    }

    @JsonGetter("ScheduledForMonth")
    @JsonWriteNullProperties
    public int getScheduledForMonth() {
        return mScheduledForMonth;
    }

    @JsonSetter("ScheduledForMonth")
    public void setScheduledForMonth(int pScheduledForMonth) {
        mScheduledForMonth = pScheduledForMonth;
    }

    @JsonGetter("ScheduledForYear")
    @JsonWriteNullProperties
    public int getScheduledForYear() {
        return mScheduledForYear;
    }

    @JsonSetter("ScheduledForYear")
    public void setScheduledForYear(int pScheduledForYear) {
        mScheduledForYear = pScheduledForYear;
    }

    @JsonGetter("PromotedProducts")
    @JsonWriteNullProperties
    public List<KeyValuePair<Long, ProductBean>> getPromotedProducts() {
        return mPromotedProducts;
    }

    @JsonSetter("PromotedProducts")
    public void setPromotedProducts(List<KeyValuePair<Long, ProductBean>> pPromotedProducts) {
        mPromotedProducts = pPromotedProducts;
    }

    /**
     * Returns the stored list itself, so adding days to the result changes this bean.
     */
    @JsonGetter("ScheduledVisitDays")
    @JsonWriteNullProperties
    public List<Integer> getScheduledVisitDays() {
        return mScheduledVisitDays;
    }

    /**
     * Replaces the list reference; passing null, or reading JSON null, undoes the constructor's
     * empty default.
     */
    @JsonSetter("ScheduledVisitDays")
    public void setScheduledVisitDays(List<Integer> pScheduledVisitDays) {
        mScheduledVisitDays = pScheduledVisitDays;
    }

    @JsonGetter("FieldForceId")
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }

    @JsonSetter("FieldForceId")
    public void setFieldForceId(Long pFieldForceId) {
        mFieldForceId = pFieldForceId;
    }

    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter("DoctorId")
    public void setDoctorId(Long pDoctorId) {
        mDoctorId = pDoctorId;
    }

    @JsonGetter("Id")
    @JsonWriteNullProperties
    public Long getId() {
        return mId;
    }

    @JsonSetter("Id")
    public void setId(Long pId) {
        mId = pId;
    }

    @JsonGetter("Index")
    @JsonWriteNullProperties
    public int getIndex() {
        return mIndex;
    }

    @JsonSetter("Index")
    public void setIndex(int pIndex) {
        mIndex = pIndex;
    }

}
