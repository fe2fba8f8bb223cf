/*
 * Holds one doctor record as a JSON data holder bound with Jackson 1.x annotations. Every private
 * m-prefixed field is reached only through a getter and setter pair, and each pair names its
 * PascalCase JSON key explicitly, so the annotation, not the Java method name, fixes the wire
 * name. There is no logic or validation: each setter stores its argument as given, and each getter
 * returns the stored value. Wrapper-typed fields stay null when their key is absent, while the two
 * primitive fields keep their initial values, 1 for the sync type and false for the project-doctor
 * flag.
 */
package com.calveto.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * ignoreUnknown makes Jackson skip JSON keys that match no setter here instead of failing the
 * whole read. By the same rule, a key whose spelling or case differs from the annotation is
 * dropped silently, and its field keeps its default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorSmallBean implements Serializable {

    /**
     * DoctorId is a Long wrapper, so a record read without a DoctorId key holds null here, and
     * code that unboxes it into a long must check first.
     */
    private Long mDoctorId;
    private String mCode;
    private String mDegree;
    private String mName;
    private String mOfficeAddress;
    private String mProfileImageUrl;
    private String mOldCode;
    /**
     * Chamber1 and Chamber2 are free strings kept beside the structured mChambers list. No code in
     * this class ties them together, so whoever changes one must update the others as well.
     */
    private String mChamber1;
    private String mChamber2;
    /**
     * Coordinates are nullable Double rather than double, so a doctor with no location reads back
     * as null instead of 0.0, which would be a real point.
     */
    private Double mLongitude;
    private Double mLatitude;
    private String mDoctorVisitType;
    private String mImageUrl;
    private Double mHitRxPercent;
    private Integer mNopWeek;
    /**
     * TopDoctor is a nullable Boolean, but IsProjectDoctor below is a primitive. A payload missing
     * IsProjectDoctor yields false, and its getter can never hand out null.
     */
    private Boolean mTopDoctor;
    private boolean mIsProjectDoctor;

    private Integer mBrand1MonthlyRX;
    private Integer mBrand2MonthlyRX;
    private Integer mBrand3MonthlyRx;
    private Long mBrandID1;
    private Long mBrandID2;
    private Long mBrandID3;
    private String mBrandName1;
    private String mBrandName2;
    private String mBrandName3;
    private String mEmailAddress;
    private String mFourPCode;
    private String mGroupCode;
    private Boolean mInstitute;
    private String mMobileNumber;
    private String mProjectDoctorType;
    private Integer mSerial;
    private String mSpecialNotes;
    private String mSpeciality;
    private String mSpecialityCode;
    /**
     * The setter keeps the list reference it received, and the getter returns that same reference,
     * so adding or removing entries through either side changes this bean. The field is null until
     * set, not an empty list.
     */
    private List<ChamberBean> mChambers;

    private String mDisplayCode;

    private Long mSubMarketId;
    /**
     * Starts at 1, so a bean made in code, or read from JSON without a SyncType key, reports 1
     * rather than the int default of 0.
     */
    private int mSyncType = 1;

    /**
     * Each brand slot has its own numbered key and its own fields rather than a list, so adding a
     * fourth slot needs new fields and new annotated accessors.
     */
    @JsonGetter("BrandName1")
    @JsonWriteNullProperties
    public String getBrandName1() {
        return mBrandName1;
    }

    @JsonSetter("BrandName1")
    public void setBrandName1(String brandName1) {
        this.mBrandName1 = brandName1;
    }

    @JsonGetter("BrandName2")
    @JsonWriteNullProperties
    public String getBrandName2() {
        return mBrandName2;
    }

    @JsonSetter("BrandName2")
    public void setBrandName2(String brandName2) {
        this.mBrandName2 = brandName2;
    }

    @JsonGetter("BrandName3")
    @JsonWriteNullProperties
    public String getBrandName3() {
        return mBrandName3;
    }

    @JsonSetter("BrandName3")
    public void setBrandName3(String brandName3) {
        this.mBrandName3 = brandName3;
    }

    @JsonGetter("Brand1MonthlyRX")
    @JsonWriteNullProperties
    public Integer getBrand1MonthlyRX() {
        return mBrand1MonthlyRX;
    }

    @JsonSetter("Brand1MonthlyRX")
    public void setBrand1MonthlyRX(Integer brand1MonthlyRX) {
        this.mBrand1MonthlyRX = brand1MonthlyRX;
    }

    @JsonGetter("Brand2MonthlyRX")
    @JsonWriteNullProperties
    public Integer getBrand2MonthlyRX() {
        return mBrand2MonthlyRX;
    }

    @JsonSetter("Brand2MonthlyRX")
    public void setBrand2MonthlyRX(Integer brand2MonthlyRX) {
        this.mBrand2MonthlyRX = brand2MonthlyRX;
    }

    /**
     * This JSON key ends in a lowercase x, unlike Brand1MonthlyRX and Brand2MonthlyRX. The key
     * match is case sensitive, so a payload spelling it Brand3MonthlyRX is treated as an unknown
     * key and this field stays null.
     */
    @JsonGetter("Brand3MonthlyRx")
    @JsonWriteNullProperties
    public Integer getBrand3MonthlyRx() {
        return mBrand3MonthlyRx;
    }

    @JsonSetter("Brand3MonthlyRx")
    public void setBrand3MonthlyRx(Integer brand3MonthlyRx) {
        this.mBrand3MonthlyRx = brand3MonthlyRx;
    }

    @JsonGetter("BrandID1")
    @JsonWriteNullProperties
    public Long getBrandID1() {
        return mBrandID1;
    }

    @JsonSetter("BrandID1")
    public void setBrandID1(Long brandID1) {
        this.mBrandID1 = brandID1;
    }

    @JsonGetter("BrandID2")
    @JsonWriteNullProperties
    public Long getBrandID2() {
        return mBrandID2;
    }

    @JsonSetter("BrandID2")
    public void setBrandID2(Long brandID2) {
        this.mBrandID2 = brandID2;
    }

    @JsonGetter("BrandID3")
    @JsonWriteNullProperties
    public Long getBrandID3() {
        return mBrandID3;
    }

    @JsonSetter("BrandID3")
    public void setBrandID3(Long brandID3) {
        this.mBrandID3 = brandID3;
    }

    @JsonGetter("ProjectDoctorType")
    @JsonWriteNullProperties
    public String getProjectDoctorType() {
        return mProjectDoctorType;
    }

    @JsonSetter("ProjectDoctorType")
    public void setProjectDoctorType(String pProjectDoctorType) {
        this.mProjectDoctorType = pProjectDoctorType;
    }

    @JsonGetter("DoctorVisitType")
    @JsonWriteNullProperties
    public String getDoctorVisitType() {
        return mDoctorVisitType;
    }

    @JsonSetter("DoctorVisitType")
    public void setDoctorVisitType(String pDoctorVisitType) {
        this.mDoctorVisitType = pDoctorVisitType;
    }

    @JsonGetter("FourPCode")
    @JsonWriteNullProperties
    public String getFourPCode() {
        return mFourPCode;
    }

    @JsonSetter("FourPCode")
    public void setFourPCode(String pFourPCode) {
        this.mFourPCode = pFourPCode;
    }

    /**
     * Returns the wrapper Boolean under the explicit key IsInstitute. It is null when the key was
     * absent, so a caller writing if (bean.isInstitute()) gets a NullPointerException from
     * auto-unboxing in that case.
     */
    @JsonGetter("IsInstitute")
    @JsonWriteNullProperties
    public Boolean isInstitute() {
        return mInstitute;
    }

    @JsonSetter("IsInstitute")
    public void setInstitute(Boolean pInstitute) {
        this.mInstitute = pInstitute;
    }

    @JsonGetter("Speciality")
    @JsonWriteNullProperties
    public String getSpeciality() {
        return mSpeciality;
    }

    @JsonSetter("Speciality")
    public void setSpeciality(String pSpeciality) {
        this.mSpeciality = pSpeciality;
    }

    @JsonGetter("SpecialityCode")
    @JsonWriteNullProperties
    public String getSpecialityCode() {
        return mSpecialityCode;
    }

    @JsonSetter("SpecialityCode")
    public void setSpecialityCode(String pSpecialityCode) {
        this.mSpecialityCode = pSpecialityCode;
    }

    @JsonGetter("Chambers")
    @JsonWriteNullProperties
    public List<ChamberBean> getChambers() {
        return mChambers;
    }

    @JsonSetter("Chambers")
    public void setChambers(List<ChamberBean> pChambers) {
        this.mChambers = pChambers;
    }

    @JsonGetter("SpecialNotes")
    @JsonWriteNullProperties
    public String getSpecialNotes() {
        return mSpecialNotes;
    }

    @JsonSetter("SpecialNotes")
    public void setSpecialNotes(String pSpecialNotes) {
        this.mSpecialNotes = pSpecialNotes;
    }

    @JsonGetter("EmailAddress")
    @JsonWriteNullProperties
    public String getEmailAddress() {
        return mEmailAddress;
    }

    @JsonSetter("EmailAddress")
    public void setEmailAddress(String pEmailAddress) {
        this.mEmailAddress = pEmailAddress;
    }

    @JsonGetter("MobileNumber")
    @JsonWriteNullProperties
    public String getMobileNumber() {
        return mMobileNumber;
    }

    @JsonSetter("MobileNumber")
    public void setMobileNumber(String pMobileNumber) {
        this.mMobileNumber = pMobileNumber;
    }

    @JsonGetter("GroupCode")
    @JsonWriteNullProperties
    public String getGroupCode() {
        return mGroupCode;
    }

    @JsonSetter("GroupCode")
    public void setGroupCode(String pGroupCode) {
        this.mGroupCode = pGroupCode;
    }

    @JsonGetter("DisplayCode")
    @JsonWriteNullProperties
    public String getDisplayCode() {
        return mDisplayCode;
    }

    @JsonSetter("DisplayCode")
    public void setDisplayCode(String pDisplayCode) {
        mDisplayCode = pDisplayCode;
    }

    @JsonGetter("Serial")
    @JsonWriteNullProperties
    public Integer getSerial() {
        return mSerial;
    }

    @JsonSetter("Serial")
    public void setSerial(Integer pSerial) {
        this.mSerial = pSerial;
    }

    @JsonGetter("OldCode")
    @JsonWriteNullProperties
    public String getOldCode() {
        return mOldCode;
    }

    @JsonSetter("OldCode")
    public void setOldCode(String pOldCode) {
        this.mOldCode = pOldCode;
    }

    @JsonGetter("Code")
    @JsonWriteNullProperties
    public String getCode() {
        return mCode;
    }

    @JsonSetter("Code")
    public void setCode(String pCode) {
        this.mCode = pCode;
    }

    @JsonGetter("ProfileImageUrl")
    @JsonWriteNullProperties
    public String getProfileImageUrl() {
        return mProfileImageUrl;
    }

    @JsonSetter("ProfileImageUrl")
    public void setProfileImageUrl(String pProfileImageUrl) {
        this.mProfileImageUrl = pProfileImageUrl;
    }

    @JsonGetter("Degree")
    @JsonWriteNullProperties
    public String getDegree() {
        return mDegree;
    }

    @JsonSetter("Degree")
    public void setDegree(String pDegree) {
        this.mDegree = pDegree;
    }

    @JsonGetter("OfficeAddress")
    @JsonWriteNullProperties
    public String getOfficeAddress() {
        return mOfficeAddress;
    }

    @JsonSetter("OfficeAddress")
    public void setOfficeAddress(String pOfficeAddress) {
        this.mOfficeAddress = pOfficeAddress;
    }

    @JsonGetter("Name")
    @JsonWriteNullProperties
    public String getName() {
        return mName;
    }

    @JsonSetter("Name")
    public void setName(String pName) {
        this.mName = pName;
    }

    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter("DoctorId")
    public void setDoctorId(Long pDoctorId) {
        this.mDoctorId = pDoctorId;
    }

    @JsonGetter("Chamber2")
    @JsonWriteNullProperties
    public String getChamber2() {
        return mChamber2;
    }

    @JsonSetter("Chamber2")
    public void setChamber2(String pChamber2) {
        this.mChamber2 = pChamber2;
    }

    @JsonGetter("Chamber1")
    @JsonWriteNullProperties
    public String getChamber1() {
        return mChamber1;
    }

    @JsonSetter("Chamber1")
    public void setChamber1(String pChamber1) {
        mChamber1 = pChamber1;
    }

    @JsonGetter("SyncType")
    @JsonWriteNullProperties
    public int getSyncType() {
        return mSyncType;
    }

    @JsonSetter("SyncType")
    public void setSyncType(int pSyncType) {
        this.mSyncType = pSyncType;
    }

    @JsonGetter("Longitude")
    @JsonWriteNullProperties
    public Double getLongitude() {
        return mLongitude;
    }

    @JsonSetter("Longitude")
    public void setLongitude(Double pLongitude) {
        this.mLongitude = pLongitude;
    }

    @JsonGetter("Latitude")
    @JsonWriteNullProperties
    public Double getLatitude() {
        return mLatitude;
    }

    @JsonSetter("Latitude")
    public void setLatitude(Double pLatitude) {
        this.mLatitude = pLatitude;
    }

    @JsonGetter("ImageUrl")
    @JsonWriteNullProperties
    public String getImageUrl() {
        return mImageUrl;
    }

    @JsonSetter("ImageUrl")
    public void setImageUrl(String pImageUrl) {
        this.mImageUrl = pImageUrl;
    }

    /**
     * The Java name keeps the field's m prefix, yet the wire key is HitRxPercent, taken from the
     * annotation. Renaming this method leaves the JSON unchanged, while changing the annotation
     * value breaks clients that send or read that key.
     */
    @JsonGetter("HitRxPercent")
    @JsonWriteNullProperties
    public Double getmHitRxPercent() {
        return mHitRxPercent;
    }

    /**
     * The parameter has the same name as the field, so this. is what directs the store to the
     * field. Without it, the argument would be assigned to itself, and the field would stay as it
     * was.
     */
    @JsonSetter("HitRxPercent")
    public void setmHitRxPercent(Double mHitRxPercent) {
        this.mHitRxPercent = mHitRxPercent;
    }

    @JsonGetter("NopWeek")
    @JsonWriteNullProperties
    public Integer getmNopWeek() {
        return mNopWeek;
    }

    /**
     * Same shadowing as in setmHitRxPercent: this. is required for the field to change.
     */
    @JsonSetter("NopWeek")
    public void setmNopWeek(Integer mNopWeek) {
        this.mNopWeek = mNopWeek;
    }

    @JsonGetter("IsProjectDoctor")
    @JsonWriteNullProperties
    public boolean getIsProjectDoctor() {
        return mIsProjectDoctor;
    }

    @JsonSetter("IsProjectDoctor")
    public void setIsProjectDoctor(boolean pIsProjectDoctor) {
        this.mIsProjectDoctor = pIsProjectDoctor;
    }

    @JsonGetter("TopDoctor")
    @JsonWriteNullProperties
    public Boolean getTopDoctor() {
        return mTopDoctor;
    }

    @JsonSetter("TopDoctor")
    public void setTopDoctor(Boolean mTopDoctor) {
        this.mTopDoctor = mTopDoctor;
    }

    /**
     * SubMarketId is a nullable Long, so it stays null, not 0, when the key is absent from the
     * payload.
     */
    @JsonGetter("SubMarketId")
    @JsonWriteNullProperties
    public Long getSubMarketId() {
        return mSubMarketId;
    }

    @JsonSetter("SubMarketId")
    public void setSubMarketId(Long pSubMarketId) {
        this.mSubMarketId = pSubMarketId;
    }

}
