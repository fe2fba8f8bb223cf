/*
 * Holds one visitable institute record exchanged as JSON. The record carries names, codes and ids
 * for the institute, its area, depot, market division, market and department, plus ward details,
 * daily counts and approved, active and deleted flags. The org.codehaus Jackson mapper reads and
 * writes the record through the annotated getter and setter pairs. Each pair binds one private
 * field to a capitalized key equal to the field name without its m prefix. No accessor validates,
 * converts or derives anything, so values pass through unchanged in both directions.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * The visitable institute or business entity data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitableInstituteMobileBean implements Serializable {

    /**
     * No field has an initializer and the class declares no constructor, so the mapper builds
     * instances with the implicit no-argument constructor and every field starts as null. Adding a
     * constructor with parameters needs a no-argument one kept beside it for reading JSON to keep
     * working.
     */
    private String mInstituteName;
    private String mInstituteDepartment;
    private String mInstituteCategory;
    private String mInstituteCode;
    /**
     * Ids are Long rather than long, so a record read without an InstituteId key keeps null here
     * instead of zero.
     */
    private Long mInstituteId;
    private String mAreaName;
    private String mAreaCode;
    private Long mAreaId;
    private String mDepotCode;
    private String mDepotName;
    private Long mDepotId;
    private String mMarketDivisionCode;
    private String mMarketDivisionName;
    private Long mMarketDivisionId;
    private String mDepartmentName;
    private String mDepartmentCode;
    private String mDepartmentType;
    /**
     * The three Boolean flags can be true, false or null. A null means the key was absent or sent
     * as null, and code that unboxes it into a primitive boolean throws NullPointerException.
     */
    private Boolean mApproved;
    private Boolean mActive;
    private Long mDepartmentId;
    private String mMarketCode;
    private String mMarketName;
    private Long mMarketId;
    private String mWard;
    /**
     * Count fields are Integer, not int, so an absent key stays distinct from a zero count. No
     * setter checks sign or range, so a value such as -3 is stored and written back as -3.
     */
    private Integer mNumberOfBed;
    private Integer mNumberOfPDDoctor;
    private Integer mDailyDischargePrescription;
    private Integer mNumberOfPatients;
    private Integer mDailyDischarge;
    private Integer mDailyFreshOrder;
    private Integer mCommittedDailyDischargePrescription;
    private Integer mCommittedDailyPrescription;
    private Integer mDailyCommittedFreshOrder;
    private Integer mTotalDailyPrescription;
    private String mVisitableInstituteName;
    private String mVisitableInstituteCode;
    private Long mVisitableInstituteId;
    private String mDoorType;
    private String mUnit;
    private Boolean mDeleted;

    /**
     * The key comes from the annotation, not the method name, so renaming the method leaves the
     * wire format unchanged. This key reads DailyCommittedFreshOrder, while the discharge and
     * prescription keys put Committed first (CommittedDailyPrescription). A client must match each
     * spelling exactly, because a misspelled key is silently ignored.
     */
    @JsonGetter("DailyCommittedFreshOrder")
    @JsonWriteNullProperties
    public Integer getDailyCommittedFreshOrder() {
        return mDailyCommittedFreshOrder;
    }

    /**
     * The mapper calls this for each occurrence of the key. If a document holds the key twice, the
     * later value replaces the earlier one.
     */
    @JsonSetter("DailyCommittedFreshOrder")
    public void setDailyCommittedFreshOrder(Integer pDailyCommittedFreshOrder) {
        this.mDailyCommittedFreshOrder = pDailyCommittedFreshOrder;
    }

    @JsonGetter("DailyFreshOrder")
    @JsonWriteNullProperties
    public Integer getDailyFreshOrder() {
        return mDailyFreshOrder;
    }

    @JsonSetter("DailyFreshOrder")
    public void setDailyFreshOrder(Integer pDailyFreshOrder) {
        this.mDailyFreshOrder = pDailyFreshOrder;
    }

    /**
     * InstituteName, InstituteCode and InstituteId are stored independently, and nothing checks
     * that the three describe the same institute.
     */
    @JsonGetter("InstituteName")
    @JsonWriteNullProperties
    public String getInstituteName() {
        return mInstituteName;
    }

    @JsonSetter("InstituteName")
    public void setInstituteName(String pInstituteName) {
        this.mInstituteName = pInstituteName;
    }

    @JsonGetter("InstituteCode")
    @JsonWriteNullProperties
    public String getInstituteCode() {
        return mInstituteCode;
    }

    @JsonSetter("InstituteCode")
    public void setInstituteCode(String pInstituteCode) {
        this.mInstituteCode = pInstituteCode;
    }

    @JsonGetter("InstituteId")
    @JsonWriteNullProperties
    public Long getInstituteId() {
        return mInstituteId;
    }

    @JsonSetter("InstituteId")
    public void setInstituteId(Long pInstituteId) {
        this.mInstituteId = pInstituteId;
    }

    /**
     * Deleted is carried as a plain value. Nothing in this class hides, skips or clears a record
     * whose flag is true.
     */
    @JsonGetter("Deleted")
    @JsonWriteNullProperties
    public Boolean getDeleted() {
        return mDeleted;
    }

    @JsonSetter("Deleted")
    public void setDeleted(Boolean pDeleted) {
        this.mDeleted = pDeleted;
    }

    /**
     * The department fields (name, code, type, id) are separate from InstituteDepartment, and no
     * accessor copies one into the other.
     */
    @JsonGetter("DepartmentName")
    @JsonWriteNullProperties
    public String getDepartmentName() {
        return mDepartmentName;
    }

    @JsonSetter("DepartmentName")
    public void setDepartmentName(String pDepartmentName) {
        this.mDepartmentName = pDepartmentName;
    }

    @JsonGetter("DepartmentCode")
    @JsonWriteNullProperties
    public String getDepartmentCode() {
        return mDepartmentCode;
    }

    @JsonSetter("DepartmentCode")
    public void setDepartmentCode(String pDepartmentCode) {
        this.mDepartmentCode = pDepartmentCode;
    }

    /**
     * The code, name and id triples for market division, market, area and depot each travel as
     * separate keys with no cross-check. A record can therefore carry a MarketCode whose MarketId
     * points elsewhere.
     */
    @JsonGetter("MarketDivisionCode")
    @JsonWriteNullProperties
    public String getMarketDivisionCode() {
        return mMarketDivisionCode;
    }

    @JsonSetter("MarketDivisionCode")
    public void setMarketDivisionCode(String pMarketDivisionCode) {
        this.mMarketDivisionCode = pMarketDivisionCode;
    }

    @JsonGetter("MarketCode")
    @JsonWriteNullProperties
    public String getMarketCode() {
        return mMarketCode;
    }

    @JsonSetter("MarketCode")
    public void setMarketCode(String pMarketCode) {
        this.mMarketCode = pMarketCode;
    }

    @JsonGetter("AreaCode")
    @JsonWriteNullProperties
    public String getAreaCode() {
        return mAreaCode;
    }

    @JsonSetter("AreaCode")
    public void setAreaCode(String pAreaCode) {
        this.mAreaCode = pAreaCode;
    }

    @JsonGetter("DepotCode")
    @JsonWriteNullProperties
    public String getDepotCode() {
        return mDepotCode;
    }

    @JsonSetter("DepotCode")
    public void setDepotCode(String pDepotCode) {
        this.mDepotCode = pDepotCode;
    }

    @JsonGetter("MarketDivisionName")
    @JsonWriteNullProperties
    public String getMarketDivisionName() {
        return mMarketDivisionName;
    }

    @JsonSetter("MarketDivisionName")
    public void setMarketDivisionName(String pMarketDivisionName) {
        this.mMarketDivisionName = pMarketDivisionName;
    }

    @JsonGetter("MarketName")
    @JsonWriteNullProperties
    public String getMarketName() {
        return mMarketName;
    }

    @JsonSetter("MarketName")
    public void setMarketName(String pMarketName) {
        this.mMarketName = pMarketName;
    }

    @JsonGetter("AreaName")
    @JsonWriteNullProperties
    public String getAreaName() {
        return mAreaName;
    }

    @JsonSetter("AreaName")
    public void setAreaName(String pAreaName) {
        this.mAreaName = pAreaName;
    }

    @JsonGetter("DepotName")
    @JsonWriteNullProperties
    public String getDepotName() {
        return mDepotName;
    }

    @JsonSetter("DepotName")
    public void setDepotName(String pDepotName) {
        this.mDepotName = pDepotName;
    }

    /**
     * The output key is Approved, taken from the annotation rather than the is prefix, and the
     * setter reads the same key, so the flag round-trips under one name.
     */
    @JsonGetter("Approved")
    @JsonWriteNullProperties
    public Boolean isApproved() {
        return mApproved;
    }

    @JsonSetter("Approved")
    public void setApproved(Boolean pApproved) {
        this.mApproved = pApproved;
    }

    /**
     * Active follows the same pattern as Approved: the annotated key, not the method name, decides
     * what appears in JSON.
     */
    @JsonGetter("Active")
    @JsonWriteNullProperties
    public Boolean isActive() {
        return mActive;
    }

    @JsonSetter("Active")
    public void setActive(Boolean pActive) {
        this.mActive = pActive;
    }

    /**
     * DepartmentType is free text. No check ties it to a fixed set of values.
     */
    @JsonGetter("DepartmentType")
    @JsonWriteNullProperties
    public String getDepartmentType() {
        return mDepartmentType;
    }

    @JsonSetter("DepartmentType")
    public void setDepartmentType(String pDepartmentType) {
        this.mDepartmentType = pDepartmentType;
    }

    /**
     * MarketId, AreaId, DepotId, MarketDivisionId and DepartmentId are Long. JSON numbers beyond
     * the long range cannot be stored, and the read fails for that record.
     */
    @JsonGetter("MarketId")
    @JsonWriteNullProperties
    public Long getMarketId() {
        return mMarketId;
    }

    @JsonSetter("MarketId")
    public void setMarketId(Long pMarketId) {
        this.mMarketId = pMarketId;
    }

    @JsonGetter("AreaId")
    @JsonWriteNullProperties
    public Long getAreaId() {
        return mAreaId;
    }

    @JsonSetter("AreaId")
    public void setAreaId(Long pAreaId) {
        this.mAreaId = pAreaId;
    }

    @JsonGetter("DepotId")
    @JsonWriteNullProperties
    public Long getDepotId() {
        return mDepotId;
    }

    @JsonSetter("DepotId")
    public void setDepotId(Long pDepotId) {
        this.mDepotId = pDepotId;
    }

    @JsonGetter("MarketDivisionId")
    @JsonWriteNullProperties
    public Long getMarketDivisionId() {
        return mMarketDivisionId;
    }

    @JsonSetter("MarketDivisionId")
    public void setMarketDivisionId(Long pMarketDivisionId) {
        this.mMarketDivisionId = pMarketDivisionId;
    }

    @JsonGetter("DepartmentId")
    @JsonWriteNullProperties
    public Long getDepartmentId() {
        return mDepartmentId;
    }

    @JsonSetter("DepartmentId")
    public void setDepartmentId(Long pDepartmentId) {
        this.mDepartmentId = pDepartmentId;
    }

    /**
     * The key keeps the PD capitals exactly as written, so a sender using NumberOfPdDoctor would
     * have the value ignored rather than bound.
     */
    @JsonGetter("NumberOfPDDoctor")
    @JsonWriteNullProperties
    public Integer getNumberOfPDDoctor() {
        return mNumberOfPDDoctor;
    }

    @JsonSetter("NumberOfPDDoctor")
    public void setNumberOfPDDoctor(Integer pNumberOfPDDoctor) {
        this.mNumberOfPDDoctor = pNumberOfPDDoctor;
    }

    /**
     * CommittedDailyDischargePrescription is stored apart from DailyDischargePrescription. No code
     * compares the committed figure with the actual one.
     */
    @JsonGetter("CommittedDailyDischargePrescription")
    @JsonWriteNullProperties
    public Integer getCommittedDailyDischargePrescription() {
        return mCommittedDailyDischargePrescription;
    }

    @JsonSetter("CommittedDailyDischargePrescription")
    public void setCommittedDailyDischargePrescription(Integer pCommittedDailyDischargePrescription) {
        this.mCommittedDailyDischargePrescription = pCommittedDailyDischargePrescription;
    }

    @JsonGetter("DailyDischargePrescription")
    @JsonWriteNullProperties
    public Integer getDailyDischargePrescription() {
        return mDailyDischargePrescription;
    }

    @JsonSetter("DailyDischargePrescription")
    public void setDailyDischargePrescription(Integer pDailyDischargePrescription) {
        this.mDailyDischargePrescription = pDailyDischargePrescription;
    }

    @JsonGetter("CommittedDailyPrescription")
    @JsonWriteNullProperties
    public Integer getCommittedDailyPrescription() {
        return mCommittedDailyPrescription;
    }

    @JsonSetter("CommittedDailyPrescription")
    public void setCommittedDailyPrescription(Integer pCommittedDailyPrescription) {
        this.mCommittedDailyPrescription = pCommittedDailyPrescription;
    }

    /**
     * TotalDailyPrescription is stored as sent. It is not summed from CommittedDailyPrescription
     * or the discharge prescription counts, so a record with 4 and 6 there may still carry any
     * total, such as 7.
     */
    @JsonGetter("TotalDailyPrescription")
    @JsonWriteNullProperties
    public Integer getTotalDailyPrescription() {
        return mTotalDailyPrescription;
    }

    @JsonSetter("TotalDailyPrescription")
    public void setTotalDailyPrescription(Integer pTotalDailyPrescription) {
        this.mTotalDailyPrescription = pTotalDailyPrescription;
    }

    /**
     * NumberOfPatients, DailyDischarge and NumberOfBed are independent counts. Nothing keeps
     * DailyDischarge at or below NumberOfPatients or the bed count.
     */
    @JsonGetter("NumberOfPatients")
    @JsonWriteNullProperties
    public Integer getNumberOfPatients() {
        return mNumberOfPatients;
    }

    @JsonSetter("NumberOfPatients")
    public void setNumberOfPatients(Integer pNumberOfPatients) {
        this.mNumberOfPatients = pNumberOfPatients;
    }

    @JsonGetter("DailyDischarge")
    @JsonWriteNullProperties
    public Integer getDailyDischarge() {
        return mDailyDischarge;
    }

    @JsonSetter("DailyDischarge")
    public void setDailyDischarge(Integer pDailyDischarge) {
        this.mDailyDischarge = pDailyDischarge;
    }

    @JsonGetter("NumberOfBed")
    @JsonWriteNullProperties
    public Integer getNumberOfBed() {
        return mNumberOfBed;
    }

    @JsonSetter("NumberOfBed")
    public void setNumberOfBed(Integer pNumberOfBed) {
        this.mNumberOfBed = pNumberOfBed;
    }

    /**
     * Ward is free text, with no check on length or content, and it is written back exactly as
     * received.
     */
    @JsonGetter("Ward")
    @JsonWriteNullProperties
    public String getWard() {
        return mWard;
    }

    @JsonSetter("Ward")
    public void setWard(String pWard) {
        this.mWard = pWard;
    }

    /**
     * Unit is an unchecked string. An empty string and null are both kept as given, and only null
     * is affected by the null-writing annotation.
     */
    @JsonGetter("Unit")
    @JsonWriteNullProperties
    public String getUnit() {
        return mUnit;
    }

    @JsonSetter("Unit")
    public void setUnit(String pUnit) {
        this.mUnit = pUnit;
    }

    /**
     * DoorType is stored as an arbitrary string, and no mapping or enumeration of allowed door
     * types exists here.
     */
    @JsonGetter("DoorType")
    @JsonWriteNullProperties
    public String getDoorType() {
        return mDoorType;
    }

    @JsonSetter("DoorType")
    public void setDoorType(String pDoorType) {
        this.mDoorType = pDoorType;
    }

    /**
     * InstituteDepartment and InstituteCategory are plain strings kept beside the structured
     * department fields, so the two sources may disagree.
     */
    @JsonGetter("InstituteDepartment")
    @JsonWriteNullProperties
    public String getInstituteDepartment() {
        return mInstituteDepartment;
    }

    @JsonSetter("InstituteDepartment")
    public void setInstituteDepartment(String pInstituteDepartment) {
        this.mInstituteDepartment = pInstituteDepartment;
    }

    @JsonGetter("InstituteCategory")
    @JsonWriteNullProperties
    public String getInstituteCategory() {
        return mInstituteCategory;
    }

    @JsonSetter("InstituteCategory")
    public void setInstituteCategory(String pInstituteCategory) {
        this.mInstituteCategory = pInstituteCategory;
    }

    /**
     * The VisitableInstitute name, code and id are kept apart from the Institute ones, and no
     * accessor fills one set from the other. A reader that consumes only one set sees null for it
     * when the sender filled only the other.
     */
    @JsonGetter("VisitableInstituteName")
    @JsonWriteNullProperties
    public String getVisitableInstituteName() {
        return mVisitableInstituteName;
    }

    @JsonSetter("VisitableInstituteName")
    public void setVisitableInstituteName(String pVisitableInstituteName) {
        this.mVisitableInstituteName = pVisitableInstituteName;
    }

    @JsonGetter("VisitableInstituteCode")
    @JsonWriteNullProperties
    public String getVisitableInstituteCode() {
        return mVisitableInstituteCode;
    }

    @JsonSetter("VisitableInstituteCode")
    public void setVisitableInstituteCode(String pVisitableInstituteCode) {
        this.mVisitableInstituteCode = pVisitableInstituteCode;
    }

    /**
     * VisitableInstituteId is the last pair. Any new field needs its own annotated getter and
     * setter with a unique key to be read or written at all, because bare private fields are not
     * picked up here.
     */
    @JsonGetter("VisitableInstituteId")
    @JsonWriteNullProperties
    public Long getVisitableInstituteId() {
        return mVisitableInstituteId;
    }

    @JsonSetter("VisitableInstituteId")
    public void setVisitableInstituteId(Long pVisitableInstituteId) {
        this.mVisitableInstituteId = pVisitableInstituteId;
    }
}
