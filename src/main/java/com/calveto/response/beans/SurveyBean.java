/*
 * Carries one survey record between JSON and Java. It flattens the doctor, field force, depot,
 * area, market, survey site, institute and audit details into one level of scalar properties.
 * Jackson 1.x builds it through the no-argument constructor, then calls the @JsonSetter method for
 * each key it finds; serialization reads the @JsonGetter methods. For each property, the getter
 * and setter share one PascalCase key. There is no validation or cross-field logic, so every value
 * is stored exactly as given.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * ignoreUnknown lets a payload carry keys this class does not declare without the read throwing.
 * Those values are dropped silently, so a misspelled key also ends up as an unset field rather
 * than an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SurveyBean {
    /**
     * Identifiers here use the Long wrapper, so a key missing from the JSON leaves its id null,
     * not 0; callers must check for null before unboxing.
     */
    private Long mSurveyId;
    /**
     * The date stays a String: nothing in this class parses or checks its format, so whatever text
     * the payload holds passes through unchanged.
     */
    private String mPrescriptionDate;
    private String mPrescriptionType;
    private String mTreatmentType;

    /**
     * ClusterName is carried as a name only, with no id or code alongside it.
     */
    private String mClusterName;

    /**
     * Each related party is given as separate id, code and name fields, with the chamber given
     * only as an id. Nothing keeps a triple consistent: a setter changes one field without
     * touching its siblings.
     */
    private Long mDoctorId;
    private String mDoctorCode;
    private String mDoctorName;
    private Long mChamberId;
    private Long mFieldForceId;
    private String mFieldForceCode;
    private String mFieldForceName;
    private Long mDepotId;
    private String mDepotCode;
    private String mDepotName;
    private Long mAreaId;
    private String mAreaCode;
    private String mAreaName;
    private Long mMarketId;
    private String mMarketCode;
    private String mMarketName;

    /**
     * Site and institute fields follow the same id, code and name shape, except the department,
     * which has an id and a name but no code.
     */
    private Long mSurveySiteId;
    private String mSurveySiteCode;
    private String mSurveySiteName;
    private Long mInstituteId;
    private String mInstituteCode;
    private String mInstituteName;
    private Long mInstituteDepartmentId;
    private String mInstituteDepartmentName;
    /**
     * Held as an opaque string; no URL parsing or checking happens here.
     */
    private String mImageURL;
    /**
     * A primitive boolean, unlike IsRejected, so it cannot be null: it reads false until set, and
     * JSON that omits IsImageOnly leaves it false.
     */
    private boolean mIsImageOnly;

    private Integer mVisitCount;
    /**
     * A Boolean wrapper with three states: null when never set or absent from the JSON, otherwise
     * true or false. Unboxing it in a plain condition throws NullPointerException when it is null.
     */
    private Boolean mIsRejected;

    /**
     * Audit fields are code and name pairs for the creating, modifying and rejecting user, with no
     * id. They are assigned independently, and no link with IsRejected is enforced by this class.
     */
    private String mCreatedByCode;
    private String mCreatedByName;
    private String mModifiedByCode;
    private String mModifiedByName;
    private String mRejectedByCode;
    private String mRejectedByName;

    /**
     * Seeds VisitCount with 0, so a bean built in code, or read from JSON lacking VisitCount,
     * reports 0 rather than null; every other wrapper field stays null. For example, reading
     * {"SurveyId":5} gives SurveyId 5, VisitCount 0 and DoctorId null.
     */
    public SurveyBean() {
        mVisitCount = 0;
    }

    /**
     * The getter and setter of each property name the same key. When changing a key, edit both
     * annotations, or reading and writing will use different names for one field.
     */
    @JsonGetter("SurveyId")
    @JsonWriteNullProperties
    public Long getSurveyId() {
        return mSurveyId;
    }

    @JsonSetter("SurveyId")
    public void setSurveyId(Long pSurveyId) {
        mSurveyId = pSurveyId;
    }

    @JsonGetter("PrescriptionDate")
    @JsonWriteNullProperties
    public String getPrescriptionDate() {
        return mPrescriptionDate;
    }

    @JsonSetter("PrescriptionDate")
    public void setPrescriptionDate(String pPrescriptionDate) {
        mPrescriptionDate = pPrescriptionDate;
    }

    @JsonGetter("PrescriptionType")
    @JsonWriteNullProperties
    public String getPrescriptionType() {
        return mPrescriptionType;
    }

    @JsonSetter("PrescriptionType")
    public void setPrescriptionType(String pPrescriptionType) {
        mPrescriptionType = pPrescriptionType;
    }

    @JsonGetter("TreatmentType")
    @JsonWriteNullProperties
    public String getTreatmentType() {
        return mTreatmentType;
    }

    @JsonSetter("TreatmentType")
    public void setTreatmentType(String pTreatmentType) {
        mTreatmentType = pTreatmentType;
    }

    /**
     * Read and written under ClusterName; no code or id field exists to cross-check it.
     */
    @JsonGetter("ClusterName")
    @JsonWriteNullProperties
    public String getClusterName() {
        return mClusterName;
    }

    @JsonSetter("ClusterName")
    public void setClusterName(String pClusterName) {
        mClusterName = pClusterName;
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

    @JsonGetter("DoctorCode")
    @JsonWriteNullProperties
    public String getDoctorCode() {
        return mDoctorCode;
    }

    @JsonSetter("DoctorCode")
    public void setDoctorCode(String pDoctorCode) {
        mDoctorCode = pDoctorCode;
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

    /**
     * The chamber has only this id in the bean; no chamber code or name is carried.
     */
    @JsonGetter("ChamberId")
    @JsonWriteNullProperties
    public Long getChamberId() {
        return mChamberId;
    }

    @JsonSetter("ChamberId")
    public void setChamberId(Long pChamberId) {
        mChamberId = pChamberId;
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

    @JsonGetter("FieldForceCode")
    @JsonWriteNullProperties
    public String getFieldForceCode() {
        return mFieldForceCode;
    }

    @JsonSetter("FieldForceCode")
    public void setFieldForceCode(String pFieldForceCode) {
        mFieldForceCode = pFieldForceCode;
    }

    @JsonGetter("FieldForceName")
    @JsonWriteNullProperties
    public String getFieldForceName() {
        return mFieldForceName;
    }

    @JsonSetter("FieldForceName")
    public void setFieldForceName(String pFieldForceName) {
        mFieldForceName = pFieldForceName;
    }

    @JsonGetter("DepotId")
    @JsonWriteNullProperties
    public Long getDepotId() {
        return mDepotId;
    }

    @JsonSetter("DepotId")
    public void setDepotId(Long pDepotId) {
        mDepotId = pDepotId;
    }

    @JsonGetter("DepotCode")
    @JsonWriteNullProperties
    public String getDepotCode() {
        return mDepotCode;
    }

    @JsonSetter("DepotCode")
    public void setDepotCode(String pDepotCode) {
        mDepotCode = pDepotCode;
    }

    @JsonGetter("DepotName")
    @JsonWriteNullProperties
    public String getDepotName() {
        return mDepotName;
    }

    @JsonSetter("DepotName")
    public void setDepotName(String pDepotName) {
        mDepotName = pDepotName;
    }

    @JsonGetter("AreaId")
    @JsonWriteNullProperties
    public Long getAreaId() {
        return mAreaId;
    }

    @JsonSetter("AreaId")
    public void setAreaId(Long pAreaId) {
        mAreaId = pAreaId;
    }

    @JsonGetter("AreaCode")
    @JsonWriteNullProperties
    public String getAreaCode() {
        return mAreaCode;
    }

    @JsonSetter("AreaCode")
    public void setAreaCode(String pAreaCode) {
        mAreaCode = pAreaCode;
    }

    @JsonGetter("AreaName")
    @JsonWriteNullProperties
    public String getAreaName() {
        return mAreaName;
    }

    @JsonSetter("AreaName")
    public void setAreaName(String pAreaName) {
        mAreaName = pAreaName;
    }

    /**
     * Market id, code and name are three independent values, like the depot and area groups above.
     */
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

    @JsonGetter("SurveySiteId")
    @JsonWriteNullProperties
    public Long getSurveySiteId() {
        return mSurveySiteId;
    }

    @JsonSetter("SurveySiteId")
    public void setSurveySiteId(Long pSurveySiteId) {
        mSurveySiteId = pSurveySiteId;
    }

    @JsonGetter("SurveySiteCode")
    @JsonWriteNullProperties
    public String getSurveySiteCode() {
        return mSurveySiteCode;
    }

    @JsonSetter("SurveySiteCode")
    public void setSurveySiteCode(String pSurveySiteCode) {
        mSurveySiteCode = pSurveySiteCode;
    }

    @JsonGetter("SurveySiteName")
    @JsonWriteNullProperties
    public String getSurveySiteName() {
        return mSurveySiteName;
    }

    @JsonSetter("SurveySiteName")
    public void setSurveySiteName(String pSurveySiteName) {
        mSurveySiteName = pSurveySiteName;
    }

    @JsonGetter("InstituteId")
    @JsonWriteNullProperties
    public Long getInstituteId() {
        return mInstituteId;
    }

    @JsonSetter("InstituteId")
    public void setInstituteId(Long pInstituteId) {
        mInstituteId = pInstituteId;
    }

    @JsonGetter("InstituteCode")
    @JsonWriteNullProperties
    public String getInstituteCode() {
        return mInstituteCode;
    }

    @JsonSetter("InstituteCode")
    public void setInstituteCode(String pInstituteCode) {
        mInstituteCode = pInstituteCode;
    }

    @JsonGetter("InstituteName")
    @JsonWriteNullProperties
    public String getInstituteName() {
        return mInstituteName;
    }

    @JsonSetter("InstituteName")
    public void setInstituteName(String pInstituteName) {
        mInstituteName = pInstituteName;
    }

    @JsonGetter("InstituteDepartmentId")
    @JsonWriteNullProperties
    public Long getInstituteDepartmentId() {
        return mInstituteDepartmentId;
    }

    @JsonSetter("InstituteDepartmentId")
    public void setInstituteDepartmentId(Long pInstituteDepartmentId) {
        mInstituteDepartmentId = pInstituteDepartmentId;
    }

    @JsonGetter("InstituteDepartmentName")
    @JsonWriteNullProperties
    public String getInstituteDepartmentName() {
        return mInstituteDepartmentName;
    }

    @JsonSetter("InstituteDepartmentName")
    public void setInstituteDepartmentName(String pInstituteDepartmentName) {
        mInstituteDepartmentName = pInstituteDepartmentName;
    }

    @JsonGetter("ImageURL")
    @JsonWriteNullProperties
    public String getImageURL() {
        return mImageURL;
    }

    @JsonSetter("ImageURL")
    public void setImageURL(String pImageURL) {
        mImageURL = pImageURL;
    }

    /**
     * The getter uses the get prefix rather than is, but still maps to the key IsImageOnly because
     * the annotation names it explicitly.
     */
    @JsonGetter("IsImageOnly")
    @JsonWriteNullProperties
    public boolean getIsImageOnly() {
        return mIsImageOnly;
    }

    /**
     * Takes a primitive, so the flag cannot be cleared to null from Java; false is the only unset
     * value.
     */
    @JsonSetter("IsImageOnly")
    public void setIsImageOnly(boolean pIsImageOnly) {
        mIsImageOnly = pIsImageOnly;
    }

    /**
     * Returns the wrapper as stored: 0 after construction, but null if setVisitCount was given
     * null.
     */
    @JsonGetter("VisitCount")
    @JsonWriteNullProperties
    public Integer getVisitCount() {
        return mVisitCount;
    }

    /**
     * Accepts null, which replaces the constructor's 0, and a JSON "VisitCount": null takes this
     * path too. Code that unboxes getVisitCount() to int would then throw NullPointerException.
     */
    @JsonSetter("VisitCount")
    public void setVisitCount(Integer pVisitCount) {
        mVisitCount = pVisitCount;
    }

    /**
     * Returns the wrapper unchanged, so callers must allow for null as well as true and false.
     */
    @JsonGetter("IsRejected")
    @JsonWriteNullProperties
    public Boolean getIsRejected() {
        return mIsRejected;
    }

    /**
     * Stores any value including null, without updating the RejectedBy fields.
     */
    @JsonSetter("IsRejected")
    public void setIsRejected(Boolean pIsRejected) {
        mIsRejected = pIsRejected;
    }

    /**
     * Creator code and name are kept as a separate pair; setting one does not set the other.
     */
    @JsonGetter("CreatedByCode")
    @JsonWriteNullProperties
    public String getCreatedByCode() {
        return mCreatedByCode;
    }

    @JsonSetter("CreatedByCode")
    public void setCreatedByCode(String pCreatedByCode) {
        mCreatedByCode = pCreatedByCode;
    }

    @JsonGetter("CreatedByName")
    @JsonWriteNullProperties
    public String getCreatedByName() {
        return mCreatedByName;
    }

    @JsonSetter("CreatedByName")
    public void setCreatedByName(String pCreatedByName) {
        mCreatedByName = pCreatedByName;
    }

    @JsonGetter("ModifiedByCode")
    @JsonWriteNullProperties
    public String getModifiedByCode() {
        return mModifiedByCode;
    }

    /**
     * Modifier fields are overwritten as whole values; no history of earlier modifiers is kept.
     */
    @JsonSetter("ModifiedByCode")
    public void setModifiedByCode(String pModifiedByCode) {
        mModifiedByCode = pModifiedByCode;
    }

    @JsonGetter("ModifiedByName")
    @JsonWriteNullProperties
    public String getModifiedByName() {
        return mModifiedByName;
    }

    @JsonSetter("ModifiedByName")
    public void setModifiedByName(String pModifiedByName) {
        mModifiedByName = pModifiedByName;
    }

    @JsonGetter("RejectedByCode")
    @JsonWriteNullProperties
    public String getRejectedByCode() {
        return mRejectedByCode;
    }

    @JsonSetter("RejectedByCode")
    public void setRejectedByCode(String pRejectedByCode) {
        mRejectedByCode = pRejectedByCode;
    }

    @JsonGetter("RejectedByName")
    @JsonWriteNullProperties
    public String getRejectedByName() {
        return mRejectedByName;
    }

    /**
     * Like the other audit setters, it only assigns, leaving RejectedByCode and IsRejected as they
     * were.
     */
    @JsonSetter("RejectedByName")
    public void setRejectedByName(String pRejectedByName) {
        mRejectedByName = pRejectedByName;
    }
}
