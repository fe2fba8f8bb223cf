/*
 * Gathers everything recorded about one doctor visit into a single flat JSON body: device readings
 * (battery, cell identifiers, coordinates), the doctor and dates, free-text notes, status strings,
 * and several product lists. Each getter maps a field to a fixed JSON key through @JsonGetter, and
 * most setters map the same key back through @JsonSetter. No field is computed or validated here,
 * so the request sends exactly what the caller set, and anything never set remains null. Seven
 * lists share the DoctorVisitProductBean type and differ only by their JSON key. The Context goes
 * to BaseRequest's constructor.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.DoctorVisitProductBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateDoctorAppointmentRequest extends BaseRequest {
    /**
     * Boxed Double, so a missing battery reading serializes as null rather than 0.0. No range
     * check is made here.
     */
    private Double mBatteryCharge;

    @JsonGetter("BatteryCharge")
    @JsonWriteNullProperties
    public Double getBatteryCharge() {
        return mBatteryCharge;
    }

    @JsonSetter("BatteryCharge")
    public void setBatteryCharge(Double pBatteryCharge) {
        this.mBatteryCharge = pBatteryCharge;
    }

    private String mMCC;

    @JsonGetter("MCC")
    @JsonWriteNullProperties
    public String getMCC() {
        return mMCC;
    }

    public void setMCC(String pMCC) {
        this.mMCC = pMCC;
    }

    private String mMNC;

    @JsonGetter("MNC")
    @JsonWriteNullProperties
    public String getMNC() {
        return mMNC;
    }

    public void setMNC(String pMNC) {
        this.mMNC = pMNC;
    }

    private String mLAC;

    @JsonGetter("LAC")
    @JsonWriteNullProperties
    public String getLAC() {
        return mLAC;
    }

    public void setLAC(String pLAC) {
        this.mLAC = pLAC;
    }

    private String mCellId;

    @JsonGetter("CellId")
    @JsonWriteNullProperties
    public String getCellId() {
        return mCellId;
    }

    @JsonSetter("CellId")
    public void setCellId(String pCellId) {
        this.mCellId = pCellId;
    }

    /**
     * The setter keeps the caller's list reference without copying it. Changes the caller makes to
     * that list after setting it will show up when the request is serialized.
     */
    private List<DoctorVisitProductBean> mSampleProducts;

    @JsonGetter("SampleProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getSampleProducts() {
        return mSampleProducts;
    }

    @JsonSetter("SampleProducts")
    public void setSampleProducts(List<DoctorVisitProductBean> pSampleProducts) {
        this.mSampleProducts = pSampleProducts;
    }

    private List<DoctorVisitProductBean> mGiftedProducts;

    @JsonGetter("GiftedProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getGiftedProducts() {
        return mGiftedProducts;
    }

    @JsonSetter("GiftedProducts")
    public void setGiftedProducts(List<DoctorVisitProductBean> pGiftedProducts) {
        this.mGiftedProducts = pGiftedProducts;
    }

    /**
     * Coordinates are boxed Doubles that stay null until set. No bounds check is applied, so
     * out-of-range values pass through unchanged.
     */
    private Double mLongitude;

    @JsonGetter("Longitude")
    @JsonWriteNullProperties
    public Double getLongitude() {
        return mLongitude;
    }

    @JsonSetter("Longitude")
    public void setLongitude(Double pLongitude) {
        this.mLongitude = pLongitude;
    }

    private Double mLatitude;

    @JsonGetter("Latitude")
    @JsonWriteNullProperties
    public Double getLatitude() {
        return mLatitude;
    }

    @JsonSetter("Latitude")
    public void setLatitude(Double pLatitude) {
        this.mLatitude = pLatitude;
    }

    private String mChamberAddress;

    @JsonGetter("ChamberAddress")
    @JsonWriteNullProperties
    public String getChamberAddress() {
        return mChamberAddress;
    }

    @JsonSetter("ChamberAddress")
    public void setChamberAddress(String pChamberAddress) {
        this.mChamberAddress = pChamberAddress;
    }

    /**
     * Kept as a String with no parsing here. Whatever format the caller builds is the format the
     * server receives, and the same holds for ScheduledOn.
     */
    private String mVisitedDate;

    @JsonGetter("VisitedDate")
    @JsonWriteNullProperties
    public String getVisitedDate() {
        return mVisitedDate;
    }

    @JsonSetter("VisitedDate")
    public void setVisitedDate(String pVisitedDate) {
        this.mVisitedDate = pVisitedDate;
    }

    private String mComments;

    @JsonGetter("Comments")
    @JsonWriteNullProperties
    public String getComments() {
        return mComments;
    }

    @JsonSetter("Comments")
    public void setComments(String pComments) {
        mComments = pComments;
    }

    private String mVisitStatus;

    @JsonGetter("VisitStatus")
    @JsonWriteNullProperties
    public String getVisitStatus() {
        return mVisitStatus;
    }

    @JsonSetter("VisitStatus")
    public void setVisitStatus(String pVisitStatus) {
        mVisitStatus = pVisitStatus;
    }

    private String mScheduledOn;

    @JsonGetter("ScheduledOn")
    @JsonWriteNullProperties
    public String getScheduledOn() {
        return mScheduledOn;
    }

    @JsonSetter("ScheduledOn")
    public void setScheduledOn(String pScheduledOn) {
        mScheduledOn = pScheduledOn;
    }

    /**
     * Boxed Long, so a request built without a doctor id sends null rather than 0.
     */
    private Long mDoctorId;

    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter("DoctorId")
    public void setDoctorId(Long pDoctorId) {
        mDoctorId = pDoctorId;
    }

    /**
     * Uses the same bean type as the other product lists. Only the JSON key "PromotedProducts"
     * tells the server which role these entries play.
     */
    private List<DoctorVisitProductBean> mPromotedProducts;

    @JsonGetter("PromotedProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getPromotedProducts() {
        return mPromotedProducts;
    }

    @JsonSetter("PromotedProducts")
    public void setPromotedProducts(List<DoctorVisitProductBean> pPromotedProducts) {
        mPromotedProducts = pPromotedProducts;
    }

    private String mDoctorRequirement;

    @JsonGetter("DoctorRequirement")
    @JsonWriteNullProperties
    public String getDoctorRequirement() {
        return mDoctorRequirement;
    }

    @JsonSetter("DoctorRequirement")
    public void setDoctorRequirement(String pDoctorRequirement) {
        mDoctorRequirement = pDoctorRequirement;
    }

    /**
     * A boxed Boolean gives three states: true, false, or null for not recorded. The getter uses
     * the is-prefix, but the JSON key comes from the annotation.
     */
    private Boolean mPadProvided;

    @JsonGetter("PadProvided")
    @JsonWriteNullProperties
    public Boolean isPadProvided() {
        return mPadProvided;
    }

    @JsonSetter("PadProvided")
    public void setPadProvided(Boolean pPadProvided) {
        mPadProvided = pPadProvided;
    }

    private Boolean mPenProvided;

    @JsonGetter("PenProvided")
    @JsonWriteNullProperties
    public Boolean isPenProvided() {
        return mPenProvided;
    }

    @JsonSetter("PenProvided")
    public void setPenProvided(Boolean pPenProvided) {
        mPenProvided = pPenProvided;
    }

    /**
     * Boxed Integer with no bounds check. Zero, negative or null values are sent exactly as given.
     */
    private Integer mRxSeenStar;

    @JsonGetter("RxSeenStar")
    @JsonWriteNullProperties
    public Integer getRxSeenStar() {
        return mRxSeenStar;
    }

    @JsonSetter("RxSeenStar")
    public void setRxSeenStar(Integer pRxSeenStar) {
        mRxSeenStar = pRxSeenStar;
    }

    private Integer mRxSeenOthers;

    @JsonGetter("RxSeenOthers")
    @JsonWriteNullProperties
    public Integer getRxSeenOthers() {
        return mRxSeenOthers;
    }

    @JsonSetter("RxSeenOthers")
    public void setRxSeenOthers(Integer pRxSeenOthers) {
        mRxSeenOthers = pRxSeenOthers;
    }

    /**
     * A plain list of strings. The setter stores the caller's reference, and a null list is
     * serialized as null.
     */
    private List<String> mAccompanies;

    @JsonGetter("Accompanies")
    @JsonWriteNullProperties
    public List<String> getAccompanies() {
        return mAccompanies;
    }

    @JsonSetter("Accompanies")
    public void setAccompanies(List<String> pAccompanies) {
        mAccompanies = pAccompanies;
    }

    private List<DoctorVisitProductBean> mProductsRemainder;

    @JsonGetter("ProductsRemainder")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getProductsRemainder() {
        return mProductsRemainder;
    }

    @JsonSetter("ProductsRemainder")
    public void setProductsRemainder(List<DoctorVisitProductBean> pProductsRemainder) {
        mProductsRemainder = pProductsRemainder;
    }

    private List<DoctorVisitProductBean> mNewSampleProducts;

    @JsonGetter("NewSampleProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getNewSampleProducts() {
        return mNewSampleProducts;
    }

    @JsonSetter("NewSampleProducts")
    public void setNewSampleProducts(List<DoctorVisitProductBean> pNewSampleProducts) {
        mNewSampleProducts = pNewSampleProducts;
    }

    private List<DoctorVisitProductBean> mPPMProducts;

    @JsonGetter("PPMProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getPPMProducts() {
        return mPPMProducts;
    }

    @JsonSetter("PPMProducts")
    public void setPPMProducts(List<DoctorVisitProductBean> pPPMProducts) {
        mPPMProducts = pPPMProducts;
    }

    private String mWorkStatus;

    @JsonGetter("WorkStatus")
    @JsonWriteNullProperties
    public String getWorkStatus() {
        return mWorkStatus;
    }

    /**
     * The parameter has the same name as the field, so `this.` is what makes the assignment reach
     * the field. Without it, the line would only reassign the parameter.
     */
    @JsonSetter("WorkStatus")
    public void setWorkStatus(String mWorkStatus) {
        this.mWorkStatus = mWorkStatus;
    }

    private String mMarketStatus;

    @JsonGetter("MarketStatus")
    @JsonWriteNullProperties
    public String getMarketStatus() {
        return mMarketStatus;
    }

    /**
     * As with setWorkStatus, the parameter shadows the field, so removing `this.` would silently
     * leave the field null.
     */
    @JsonSetter("MarketStatus")
    public void setMarketStatus(String mMarketStatus) {
        this.mMarketStatus = mMarketStatus;
    }

    private List<DoctorVisitProductBean> mPrescriptionSeenProducts;

    @JsonGetter("PrescriptionSeenProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getPrescriptionSeenProducts() {
        return mPrescriptionSeenProducts;
    }

    @JsonSetter("PrescriptionSeenProducts")
    public void setPrescriptionSeenProducts(List<DoctorVisitProductBean> pPrescriptionSeenProducts) {
        this.mPrescriptionSeenProducts = pPrescriptionSeenProducts;
    }

    /**
     * Every field starts null, except that no constructor argument sets one. Values come only from
     * the setters after construction.
     */
    public CreateDoctorAppointmentRequest(Context context) {
        super(context);
    }
}
