/*
 * Holds one requisition record as a plain JSON-mapped bean. Jackson calls the annotated setters to
 * fill it from a JSON object and the annotated getters to write it back out, and each JSON key
 * comes from its annotation rather than from the field name. No method reads or changes any field
 * but its own, so fields may be set in any order and nothing is validated or derived. Approval
 * flags, codes, names and dates pass through exactly as received. The nested
 * RequisitionFeedbackList carries zero or more RequisitionFeedbackBean entries under the same
 * mapping rules.
 */
package com.calveto.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Incoming keys that match no setter are skipped instead of failing the whole read, so a sender
 * may add keys this class lacks. Separately, a key this class expects but the JSON omits leaves
 * its field at its default: null for the wrapper and object fields, 0 for mQuantity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequisitionBean implements Serializable {

    private String              mRequisitionType;
    private Long                mRequisitionId;
    private String              mExpenseType;
    private String              mExpenseHead;
    private Double              mApproximatePrice;
    private String              mNeededWithin;
    /**
     * Unlike the other numeric fields this is a primitive, so it starts at 0 and getQuantity never
     * returns null. A missing Quantity key and an explicit quantity of 0 therefore look the same
     * on output.
     */
    private int                 mQuantity;
    private String              mRequisitionCode;
    private String              mItemName;
    private String              mDepotName;
    private String              mAreaName;
    private String              mMarketName;
    private String              mMarketCode;
    private String              mDepotCode;
    private String              mAreaCode;
    private String              mMarketDivisionName;
    private String              mMarketDivisionCode;
    private String              mDepartmentName;
    private String              mDepartmentCode;
    private String              mDoctorCode;
    private String              mDoctorName;
    private String              mFieldForceCode;
    private String              mFieldForceName;
    /**
     * The four approval flags are Boolean wrappers with three states: true, false, and null when
     * the value was never set or the JSON carried null. Code that unboxes one directly will throw
     * NullPointerException in the null state.
     */
    private Boolean             mAMApproved;
    private Boolean             mApproved;
    private Boolean             mASMApproved;
    private Boolean             mZMApproved;
    private String              mRemarks;
    /**
     * All approval dates are kept as raw strings with no parsing, so their format is whatever the
     * sender supplied, and a malformed date is stored without error.
     */
    private String              mApprovedDate;
    private String              mASMApprovedDate;
    private String              mZMApprovedDate;
    private String              mAMApprovedDate;
    /**
     * Unlike the other fields this one has no m prefix; its JSON key still comes only from the
     * annotations on getDoctor4p and setDoctor4p.
     */
    private String              Doctor4p;

    /**
     * Holds the exact list reference the setter received, and the getter hands back that same
     * reference, so a caller's changes to the returned list show up in this bean.
     */
    private List<RequisitionFeedbackBean> mRequisitionFeedbackList;

    @JsonGetter("Remarks")
    @JsonWriteNullProperties
    public String getRemarks() {
        return mRemarks;
    }

    @JsonSetter("Remarks")
    public void setRemarks(String pRemarks) {
        this.mRemarks = pRemarks;
    }

    @JsonGetter("ApprovedDate")
    @JsonWriteNullProperties
    public String getApprovedDate() {
        return mApprovedDate;
    }

    @JsonSetter("ApprovedDate")
    public void setApprovedDate(String pApprovedDate) {
        this.mApprovedDate = pApprovedDate;
    }

    @JsonGetter("ASMApprovedDate")
    @JsonWriteNullProperties
    public String getASMApprovedDate() {
        return mASMApprovedDate;
    }

    @JsonSetter("ASMApprovedDate")
    public void setASMApprovedDate(String pASMApprovedDate) {
        this.mASMApprovedDate = pASMApprovedDate;
    }

    @JsonGetter("ZMApprovedDate")
    @JsonWriteNullProperties
    public String getZMApprovedDate() {
        return mZMApprovedDate;
    }

    @JsonSetter("ZMApprovedDate")
    public void setZMApprovedDate(String pZMApprovedDate) {
        this.mZMApprovedDate = pZMApprovedDate;
    }

    /**
     * Approved is stored separately from the AM, ASM and ZM flags, and nothing here computes it
     * from them, so each flag is set independently.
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

    @JsonGetter("ASMApproved")
    @JsonWriteNullProperties
    public Boolean getASMApproved() {
        return mASMApproved;
    }

    @JsonSetter("ASMApproved")
    public void setASMApproved(Boolean pASMApproved) {
        this.mASMApproved = pASMApproved;
    }

    @JsonGetter("ZMApproved")
    @JsonWriteNullProperties
    public Boolean getZMApproved() {
        return mZMApproved;
    }

    @JsonSetter("ZMApproved")
    public void setZMApproved(Boolean pZMApproved) {
        this.mZMApproved = pZMApproved;
    }

    @JsonGetter("AMApprovedDate")
    @JsonWriteNullProperties
    public String getAMApprovedDate() {
        return mAMApprovedDate;
    }

    @JsonSetter("AMApprovedDate")
    public void setAMApprovedDate(String pAMApprovedDate) {
        this.mAMApprovedDate = pAMApprovedDate;
    }

    @JsonGetter("AMApproved")
    @JsonWriteNullProperties
    public Boolean getAMApproved() {
        return mAMApproved;
    }

    @JsonSetter("AMApproved")
    public void setAMApproved(Boolean pAMApproved) {
        this.mAMApproved = pAMApproved;
    }

    @JsonGetter("RequisitionType")
    @JsonWriteNullProperties
    public String getRequisitionType() {
        return mRequisitionType;
    }
    
    @JsonSetter("RequisitionType")
    public void setRequisitionType(String pRequisitionType) {
        this.mRequisitionType = pRequisitionType;
    }
    
    @JsonGetter("ExpenseType")
    @JsonWriteNullProperties
    public String getExpenseType() {
        return mExpenseType;
    }
    
    @JsonSetter("ExpenseType")
    public void setExpenseType(String pExpenseType) {
    	this.mExpenseType = pExpenseType;
    }
    
    @JsonGetter("ExpenseHead")
    @JsonWriteNullProperties
    public String getExpenseHead() {
        return mExpenseHead;
    }
    
    @JsonSetter("ExpenseHead")
    public void setExpenseHead(String pExpenseHead) {
    	this.mExpenseHead= pExpenseHead;
    }
    
    /**
     * This is a nullable Double, so an absent price stays null rather than 0.0, and arithmetic on
     * the unboxed value needs a null check first.
     */
    @JsonGetter("ApproximatePrice")
    @JsonWriteNullProperties
    public Double getApproximatePrice() {
        return mApproximatePrice;
    }

    @JsonSetter("ApproximatePrice")
    public void setApproximatePrice(Double pApproximatePrice) {
        this.mApproximatePrice = pApproximatePrice;
    }

    /**
     * NeededWithin is free text rather than a number or a date, so no range or format is enforced.
     */
    @JsonGetter("NeededWithin")
    @JsonWriteNullProperties
    public String getNeededWithin() {
        return mNeededWithin;
    }

    @JsonSetter("NeededWithin")
    public void setNeededWithin(String pNeededWithin) {
        this.mNeededWithin = pNeededWithin;
    }

    @JsonGetter("Quantity")
    @JsonWriteNullProperties
    public int getQuantity() {
        return mQuantity;
    }

    /**
     * No sign or bounds check is made, so a negative quantity is stored as given.
     */
    @JsonSetter("Quantity")
    public void setQuantity(int pQuantity) {
        this.mQuantity = pQuantity;
    }

    /**
     * RequisitionCode is a String distinct from the Long RequisitionId, and neither is checked
     * against the other.
     */
    @JsonGetter("RequisitionCode")
    @JsonWriteNullProperties
    public String getRequisitionCode() {
        return mRequisitionCode;
    }

    @JsonSetter("RequisitionCode")
    public void setRequisitionCode(String pRequisitionCode) {
        this.mRequisitionCode = pRequisitionCode;
    }

    @JsonGetter("ItemName")
    @JsonWriteNullProperties
    public String getItemName() {
        return mItemName;
    }

    @JsonSetter("ItemName")
    public void setItemName(String pItemName) {
        this.mItemName = pItemName;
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

    @JsonGetter("AreaName")
    @JsonWriteNullProperties
    public String getAreaName() {
        return mAreaName;
    }

    @JsonSetter("AreaName")
    public void setAreaName(String pAreaName) {
        this.mAreaName = pAreaName;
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

    @JsonGetter("MarketDivisionCode")
    @JsonWriteNullProperties
    public String getMarketDivisionCode() {
        return mMarketDivisionCode;
    }

    @JsonSetter("MarketDivisionCode")
    public void setMarketDivisionCode(String pMarketDivisionCode) {
        this.mMarketDivisionCode = pMarketDivisionCode;
    }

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

    @JsonGetter("DoctorCode")
    @JsonWriteNullProperties
    public String getDoctorCode() {
        return mDoctorCode;
    }

    @JsonSetter("DoctorCode")
    public void setDoctorCode(String pDoctorCode) {
        this.mDoctorCode = pDoctorCode;
    }

    @JsonGetter("DoctorName")
    @JsonWriteNullProperties
    public String getDoctorName() {
        return mDoctorName;
    }

    @JsonSetter("DoctorName")
    public void setDoctorName(String pDoctorName) {
        this.mDoctorName = pDoctorName;
    }

    @JsonGetter("FieldForceCode")
    @JsonWriteNullProperties
    public String getFieldForceCode() {
        return mFieldForceCode;
    }

    @JsonSetter("FieldForceCode")
    public void setFieldForceCode(String pFieldForceCode) {
        this.mFieldForceCode = pFieldForceCode;
    }

    @JsonGetter("FieldForceName")
    @JsonWriteNullProperties
    public String getFieldForceName() {
        return mFieldForceName;
    }

    @JsonSetter("FieldForceName")
    public void setFieldForceName(String pFieldForceName) {
        this.mFieldForceName = pFieldForceName;
    }

    /**
     * Because RequisitionId is a Long wrapper, a bean not yet given an id reports null rather than
     * 0.
     */
    @JsonGetter("RequisitionId")
    @JsonWriteNullProperties
    public Long getRequisitionId() {
        return mRequisitionId;
    }

    @JsonSetter("RequisitionId")
    public void setRequisitionId(Long pRequisitionId) {
        this.mRequisitionId = pRequisitionId;
    }

    /**
     * Returns null, not an empty list, when no list was ever set, so callers that iterate over it
     * must check for null first.
     */
    @JsonGetter("RequisitionFeedbackList")
    @JsonWriteNullProperties
    public List<RequisitionFeedbackBean> getRequisitionFeedbackList() {
        return mRequisitionFeedbackList;
    }

    @JsonSetter("RequisitionFeedbackList")
    public void setRequisitionFeedbackList (List<RequisitionFeedbackBean> mRequisitionFeedbackList) {
        // The parameter shares the field's name, so the this. prefix is what makes the assignment
        // reach the field. Without it, the parameter would be assigned to itself and the list
        // would never be stored.
        this.mRequisitionFeedbackList = mRequisitionFeedbackList;
    }

    @JsonGetter("Doctor4p")
    @JsonWriteNullProperties
    public String getDoctor4p() {
        return Doctor4p;
    }

    @JsonSetter("Doctor4p")
    public void setDoctor4p(String doctor4p) {
        // No this. is needed here, because the parameter's lowercase d keeps it distinct from the
        // field Doctor4p.
        Doctor4p = doctor4p;
    }
}
