/*
 * Describes one visitable institute for JSON exchange through Jackson 1.x. It holds identifiers
 * for the institute and its market, area, depot, market division and department, descriptive
 * strings such as category, door type, unit and ward, and daily counts for beds, patients,
 * prescriptions, discharges and fresh orders. Jackson reaches each field through its annotated
 * getter and setter pair, which store and return values unchanged. Unlike TourPlanDetailsBean and
 * the training beans, this class does not implement Serializable, so java.io object serialization
 * of it throws NotSerializableException.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys are ignored on read, so a payload carrying extra institute fields still maps onto
 * the known ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitableInstituteBean
{
    /**
     * This is boxed rather than primitive, so an absent Approved key leaves null, which is
     * distinct from false, and it is written back as null.
     */
    private Boolean mApproved;
    /**
     * All identifiers are boxed Longs; a missing one stays null instead of becoming 0.
     */
    private Long mVisitableInstituteId;
    private Long mMarketId;
    private Long mAreaId;
    private Long mDepotId;
    private Long mMarketDivisionId;
    private Long mDepartmentId;
    private String mVisitableInstituteCode;
    private String mVisitableInstituteName;
    /**
     * Classification strings are stored verbatim, with no check against a fixed set of values.
     */
    private String mDepartmentType;
    private String mInstituteCategory;
    private String mInstituteDepartment;
    private String mDoorType;
    /**
     * Unit and Ward are free strings, and nothing links them to the department fields.
     */
    private String mUnit;
    private String mWard;
    /**
     * Counts are boxed Integers with no range or cross-field checks, so negatives are accepted.
     * CommittedDailyPrescription 12 alongside TotalDailyPrescription 10 is stored and returned as
     * given. A null here means the key was missing or null, which differs from 0.
     */
    private Integer mNumberOfBed;
    private Integer mDailyDischarge;
    private Integer mNumberOfPatients;
    private Integer mTotalDailyPrescription;
    private Integer mCommittedDailyPrescription;
    private Integer mDailyDischargePrescription;
    private Integer mCommittedDailyDischargePrescription;
    private Integer mNumberOfPDDoctor;
    private Integer mDailyFreshOrder;
    private Integer mDailyCommittedFreshOrder;

    @JsonGetter("DepartmentType")
    @JsonWriteNullProperties
    public String getDepartmentType() {
        return mDepartmentType;
    }

    @JsonSetter("DepartmentType")
    public void setDepartmentType(String pDepartmentType) {
        this.mDepartmentType = pDepartmentType;
    }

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

    @JsonGetter("NumberOfPDDoctor")
    @JsonWriteNullProperties
    public Integer getNumberOfPDDoctor() {
        return mNumberOfPDDoctor;
    }

    @JsonSetter("NumberOfPDDoctor")
    public void setNumberOfPDDoctor(Integer pNumberOfPDDoctor) {
        this.mNumberOfPDDoctor = pNumberOfPDDoctor;
    }

    @JsonGetter("CommittedDailyDischargePrescription")
    @JsonWriteNullProperties
    public Integer getCommittedDailyDischargePrescription() {
        return mCommittedDailyDischargePrescription;
    }

    @JsonSetter("CommittedDailyDischargePrescription")
    public void setCommittedDailyDischargePrescription(
        Integer pCommittedDailyDischargePrescription) {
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

    @JsonGetter("TotalDailyPrescription")
    @JsonWriteNullProperties
    public Integer getTotalDailyPrescription() {
        return mTotalDailyPrescription;
    }

    @JsonSetter("TotalDailyPrescription")
    public void setTotalDailyPrescription(Integer pTotalDailyPrescription) {
        this.mTotalDailyPrescription = pTotalDailyPrescription;
    }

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

    @JsonGetter("Ward")
    @JsonWriteNullProperties
    public String getWard() {
        return mWard;
    }

    @JsonSetter("Ward")
    public void setWard(String pWard) {
        this.mWard = pWard;
    }

    @JsonGetter("Unit")
    @JsonWriteNullProperties
    public String getUnit() {
        return mUnit;
    }

    @JsonSetter("Unit")
    public void setUnit(String pUnit) {
        this.mUnit = pUnit;
    }

    @JsonGetter("DoorType")
    @JsonWriteNullProperties
    public String getDoorType() {
        return mDoorType;
    }

    @JsonSetter("DoorType")
    public void setDoorType(String pDoorType) {
        this.mDoorType = pDoorType;
    }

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
     * Returns the Boolean object, so code that unboxes it with if (bean.getApproved()) throws
     * NullPointerException when the key was absent.
     */
    @JsonGetter("Approved")
    @JsonWriteNullProperties
    public Boolean getApproved() {
        return mApproved;
    }

    @JsonSetter("Approved")
    public void setApproved(Boolean pApproved) {
        this.mApproved = pApproved;
    }

    /**
     * The institute identifier is only copied in and out, like the others; nothing here checks
     * that it is present.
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

    /**
     * The JSON key here is DailyFreshOrder and below is DailyCommittedFreshOrder, with Committed
     * second, whereas the prescription keys put Committed first. The annotation strings decide the
     * keys, so changing either string changes what clients must send.
     */
    @JsonGetter("DailyFreshOrder")
    @JsonWriteNullProperties
    public Integer getDailyFreshOrder()
    {
        return mDailyFreshOrder;
    }

    @JsonSetter("DailyFreshOrder")
    public void setDailyFreshOrder(Integer pDailyFreshOrder)
    {
        this.mDailyFreshOrder = pDailyFreshOrder;
    }

    @JsonGetter("DailyCommittedFreshOrder")
    @JsonWriteNullProperties
    public Integer getDailyCommittedFreshOrder()
    {
        return mDailyCommittedFreshOrder;
    }

    /**
     * The space before the parenthesis is legal Java and does not change the key; this setter
     * binds DailyCommittedFreshOrder like any other.
     */
    @JsonSetter ("DailyCommittedFreshOrder")
    public void setDailyCommittedFreshOrder(Integer pDailyCommittedFreshOrder)
    {
        this.mDailyCommittedFreshOrder = pDailyCommittedFreshOrder;
    }
}
