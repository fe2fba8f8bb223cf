/*
 * Carries one person's leave record between Java and JSON through Jackson 1.x. The deserializer
 * calls the @JsonSetter methods, each bound to a fixed key such as "StartDate", and the serializer
 * reads the fields back through the matching @JsonGetter methods. Each accessor only stores or
 * returns its field, so the bean holds no rule that ties one field to another. Keys the bean does
 * not know are skipped, and keys it never receives leave their fields null.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Bean class for the entity PersonLeave
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonLeaveBean {

    //field declarations
    private Boolean mLeaveBalance;
    private String mLeaveType;
    private String mRemarks;
    private String mAddressDuringLeave;
    /**
     * EndDate and StartDate are kept as raw text. The bean neither parses nor compares them, so a
     * record whose EndDate comes before its StartDate passes through unchanged.
     */
    private String mEndDate;
    private String mStartDate;
    /**
     * AssignedFieldForce and FieldForce are two separate code-and-name pairs. Each of the four
     * strings is set on its own, so nothing here keeps a code matching its name.
     */
    private String mAssignedFieldForceName;
    private String mAssignedFieldForceCode;
    private String mFieldForceName;
    private String mFieldForceCode;
    /**
     * Boolean rather than boolean, like mLeaveBalance. Each has three states, so null (never sent)
     * stays distinct from false.
     */
    private Boolean mApproved;
    private Long mPersonLeaveId;
    /**
     * Status is free text held beside Approved. The bean does not derive one from the other, so
     * the two can disagree.
     */
    private String mStatus;

    /**
     * This getter may return null, so a check such as if (bean.getLeaveBalance()) throws
     * NullPointerException when the key was absent.
     */
    @JsonGetter(value = "LeaveBalance")
    @JsonWriteNullProperties
    public Boolean getLeaveBalance() {
        return mLeaveBalance;
    }

    @JsonSetter(value = "LeaveBalance")
    public void setLeaveBalance(Boolean pLeaveBalance) {
        mLeaveBalance = pLeaveBalance;
    }

    @JsonGetter(value = "LeaveType")
    @JsonWriteNullProperties
    public String getLeaveType() {
        return mLeaveType;
    }

    @JsonSetter(value = "LeaveType")
    public void setLeaveType(String pLeaveType) {
        mLeaveType = pLeaveType;
    }

    @JsonGetter(value = "Remarks")
    @JsonWriteNullProperties
    public String getRemarks() {
        return mRemarks;
    }

    @JsonSetter(value = "Remarks")
    public void setRemarks(String pRemarks) {
        mRemarks = pRemarks;
    }

    @JsonGetter(value = "AddressDuringLeave")
    @JsonWriteNullProperties
    public String getAddressDuringLeave() {
        return mAddressDuringLeave;
    }

    @JsonSetter(value = "AddressDuringLeave")
    public void setAddressDuringLeave(String pAddressDuringLeave) {
        mAddressDuringLeave = pAddressDuringLeave;
    }

    @JsonGetter(value = "EndDate")
    @JsonWriteNullProperties
    public String getEndDate() {
        return mEndDate;
    }

    @JsonSetter(value = "EndDate")
    public void setEndDate(String pEndDate) {
        mEndDate = pEndDate;
    }

    @JsonGetter(value = "StartDate")
    @JsonWriteNullProperties
    public String getStartDate() {
        return mStartDate;
    }

    @JsonSetter(value = "StartDate")
    public void setStartDate(String pStartDate) {
        mStartDate = pStartDate;
    }

    @JsonGetter(value = "AssignedFieldForceName")
    @JsonWriteNullProperties
    public String getAssignedFieldForceName() {
        return mAssignedFieldForceName;
    }

    @JsonSetter(value = "AssignedFieldForceName")
    public void setAssignedFieldForceName(String pAssignedFieldForceName) {
        mAssignedFieldForceName = pAssignedFieldForceName;
    }

    @JsonGetter(value = "AssignedFieldForceCode")
    @JsonWriteNullProperties
    public String getAssignedFieldForceCode() {
        return mAssignedFieldForceCode;
    }

    @JsonSetter(value = "AssignedFieldForceCode")
    public void setAssignedFieldForceCode(String pAssignedFieldForceCode) {
        mAssignedFieldForceCode = pAssignedFieldForceCode;
    }

    @JsonGetter(value = "FieldForceName")
    @JsonWriteNullProperties
    public String getFieldForceName() {
        return mFieldForceName;
    }

    @JsonSetter(value = "FieldForceName")
    public void setFieldForceName(String pFieldForceName) {
        mFieldForceName = pFieldForceName;
    }

    @JsonGetter(value = "FieldForceCode")
    @JsonWriteNullProperties
    public String getFieldForceCode() {
        return mFieldForceCode;
    }

    @JsonSetter(value = "FieldForceCode")
    public void setFieldForceCode(String pFieldForceCode) {
        mFieldForceCode = pFieldForceCode;
    }

    @JsonGetter(value = "Approved")
    @JsonWriteNullProperties
    public Boolean getApproved() {
        return mApproved;
    }

    @JsonSetter(value = "Approved")
    public void setApproved(Boolean pApproved) {
        mApproved = pApproved;
    }

    @JsonGetter(value = "PersonLeaveId")
    @JsonWriteNullProperties
    public Long getPersonLeaveId() {
        return mPersonLeaveId;
    }

    /**
     * A Long, so null marks a record without an id, distinct from an id of 0.
     */
    @JsonSetter(value = "PersonLeaveId")
    public void setPersonLeaveId(Long pPersonLeaveId) {
        mPersonLeaveId = pPersonLeaveId;
    }

    @JsonGetter(value = "Status")
    @JsonWriteNullProperties
    public String getStatus() {
        return mStatus;
    }

    @JsonSetter(value = "Status")
    public void setStatus(String pStatus) {
        mStatus = pStatus;
    }

}
