/*
 * Carries the recorded details of one doctor visit as a Jackson 1.x data object: each private
 * field is exposed through a getter and setter pair whose annotations fix a capitalized JSON
 * property name, so the Java field names never appear in the JSON. Reading JSON fills the fields
 * through the setters, and writing JSON reads them back through the getters. Nested product
 * entries are held as lists of the two sibling product beans, and the accompanying parties as
 * string key/value pairs. No method checks or copies its input, and every setter stores the
 * reference it is given.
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

/**
 * Unknown JSON properties are dropped on read instead of failing, so the sender may include fields
 * this class does not model.
 */
@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitDetailsBean implements Serializable {

    /**
     * Only this field gets a value at construction; all other fields start as null and stay null
     * until a setter or the JSON reader fills them.
     */
    private List<KeyValuePair<String, String>> mAccompanies;
    private Boolean mIsApproved;
    private List<DoctorVisitDetailsProductBean> mSampleProducts;
    private List<DoctorVisitDetailsProductBean> mGiftedProducts;
    private List<DoctorVisitDetailsProductBean> mPromotedProducts;
    private String mDoctorRequirements;
    private String mComments;
    private Integer mRxSeenStar;
    private Integer mRxSeenOthers;
    private List<DoctorVisitDetailsProductBean> mProductsReminder;
    private List<DoctorVisitDetailsProductBean> mPrescriptionSeenProducts;
    /**
     * This list and the PPM list hold the smaller sample bean (quantity, name, id) rather than the
     * product bean used by the lists above.
     */
    private List<DoctorVisitDetailsSamplePPMBean> mNewSampleProducts;
    private List<DoctorVisitDetailsSamplePPMBean> mPPMProducts;
    private String mWorkStatus;
    private String mMarketStatus;

    /**
     * Starting Accompanies as an empty list means a bean built in code and serialized without
     * further setup writes Accompanies as [] while the other list properties come out as null.
     */
    public DoctorVisitDetailsBean() {
        super();
        mAccompanies = new ArrayList<>();
    }

    @JsonGetter("Accompanies")
    @JsonWriteNullProperties
    public List<KeyValuePair<String, String>> getAccompanies() {
        return mAccompanies;
    }

    @JsonSetter("Accompanies")
    public void setAccompanies(List<KeyValuePair<String, String>> pAccompanies) {
        // Accepts null, which replaces the constructor's empty list; callers of getAccompanies
        // must then expect null.
        this.mAccompanies = pAccompanies;
    }

    /**
     * Boolean rather than boolean, so a missing approval stays null and is not confused with
     * false.
     */
    @JsonGetter("IsApproved")
    @JsonWriteNullProperties
    public Boolean getIsApproved() {
        return mIsApproved;
    }

    @JsonSetter("IsApproved")
    public void setIsApproved(Boolean pIsApproved) {
        this.mIsApproved = pIsApproved;
    }

    @JsonGetter("SampleProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitDetailsProductBean> getSampleProducts() {
        return mSampleProducts;
    }

    @JsonSetter("SampleProducts")
    public void setSampleProducts(List<DoctorVisitDetailsProductBean> pSampleProducts) {
        this.mSampleProducts = pSampleProducts;
    }

    @JsonGetter("GiftedProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitDetailsProductBean> getGiftedProducts() {
        return mGiftedProducts;
    }

    @JsonSetter("GiftedProducts")
    public void setGiftedProducts(List<DoctorVisitDetailsProductBean> pGiftedProducts) {
        this.mGiftedProducts = pGiftedProducts;
    }

    @JsonGetter("PromotedProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitDetailsProductBean> getPromotedProducts() {
        return mPromotedProducts;
    }

    @JsonSetter("PromotedProducts")
    public void setPromotedProducts(List<DoctorVisitDetailsProductBean> pPromotedProducts) {
        this.mPromotedProducts = pPromotedProducts;
    }

    @JsonGetter("DoctorRequirements")
    @JsonWriteNullProperties
    public String getDoctorRequirements() {
        return mDoctorRequirements;
    }

    @JsonSetter("DoctorRequirements")
    public void setDoctorRequirements(String pDoctorRequirements) {
        this.mDoctorRequirements = pDoctorRequirements;
    }

    @JsonGetter("Comments")
    @JsonWriteNullProperties
    public String getComments() {
        return mComments;
    }

    @JsonSetter("Comments")
    public void setComments(String pComments) {
        this.mComments = pComments;
    }

    /**
     * Nullable Integer: a missing RxSeenStar in the JSON leaves null, not zero.
     */
    @JsonGetter("RxSeenStar")
    @JsonWriteNullProperties
    public Integer getRxSeenStar() {
        return mRxSeenStar;
    }

    @JsonSetter("RxSeenStar")
    public void setRxSeenStar(Integer pRxSeenStar) {
        this.mRxSeenStar = pRxSeenStar;
    }

    @JsonGetter("RxSeenOthers")
    @JsonWriteNullProperties
    public Integer getRxSeenOthers() {
        return mRxSeenOthers;
    }

    @JsonSetter("RxSeenOthers")
    public void setRxSeenOthers(Integer pRxSeenOthers) {
        this.mRxSeenOthers = pRxSeenOthers;
    }

    @JsonGetter("ProductsReminder")
    @JsonWriteNullProperties
    public List<DoctorVisitDetailsProductBean> getProductsReminder() {
        return mProductsReminder;
    }

    @JsonSetter("ProductsReminder")
    public void setProductsReminder(List<DoctorVisitDetailsProductBean> pProductsReminder) {
        this.mProductsReminder = pProductsReminder;
    }

    @JsonGetter("PrescriptionSeenProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitDetailsProductBean> getPrescriptionSeenProducts() {
        return mPrescriptionSeenProducts;
    }

    @JsonSetter("PrescriptionSeenProducts")
    public void setPrescriptionSeenProducts(List<DoctorVisitDetailsProductBean> pPrescriptionSeenProducts) {
        this.mPrescriptionSeenProducts = pPrescriptionSeenProducts;
    }

    @JsonGetter("NewSampleProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitDetailsSamplePPMBean> getNewSampleProducts() {
        return mNewSampleProducts;
    }

    @JsonSetter("NewSampleProducts")
    public void setNewSampleProducts(List<DoctorVisitDetailsSamplePPMBean> pNewSampleProducts) {
        this.mNewSampleProducts = pNewSampleProducts;
    }

    @JsonGetter("PPMProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitDetailsSamplePPMBean> getPPMProducts() {
        return mPPMProducts;
    }

    @JsonSetter("PPMProducts")
    public void setPPMProducts(List<DoctorVisitDetailsSamplePPMBean> pPPMProducts) {
        this.mPPMProducts = pPPMProducts;
    }

    @JsonGetter("WorkStatus")
    @JsonWriteNullProperties
    public String getWorkStatus() {
        return mWorkStatus;
    }

    @JsonSetter("WorkStatus")
    public void setWorkStatus(String mWorkStatus) {
        // The parameter shares the field's name, so this. is what makes the assignment reach the
        // field; without it the parameter would be assigned to itself and the field left
        // unchanged.
        this.mWorkStatus = mWorkStatus;
    }

    @JsonGetter("MarketStatus")
    @JsonWriteNullProperties
    public String getMarketStatus() {
        return mMarketStatus;
    }

    @JsonSetter("MarketStatus")
    public void setMarketStatus(String mMarketStatus) {
        // Same shadowing as in setWorkStatus, so this. is required here too.
        this.mMarketStatus = mMarketStatus;
    }
}
