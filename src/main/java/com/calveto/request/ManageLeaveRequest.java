/*
 * Describes one leave request as JSON: a leave-balance flag, a person-leave ID, the leave type, an
 * address during the leave and the start and end dates. All six values are nullable wrappers or
 * strings set through getter and setter pairs sharing explicit keys, and the class adds nothing
 * beyond what BaseRequest does with the Context.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ManageLeaveRequest extends BaseRequest {
	/**
	 * Boolean wrapper read through a get-prefixed getter rather than an is-prefixed one; the
	 * explicit key makes the method's name form irrelevant to the JSON.
	 */
	private Boolean mLeaveBalance;	
	private Long mPersonLeaveId;
	private String mLeaveType;
	private String mAddressDuringLeave;
	private String mEndDate;
	private String mStartDate;
	
	public ManageLeaveRequest(Context context) {
		super(context);
	}
	
	@JsonGetter("LeaveBalance")
	@JsonWriteNullProperties
	public Boolean getLeaveBalance() {
		return mLeaveBalance;
	}

	@JsonSetter("LeaveBalance")
	public void setLeaveBalance( Boolean pLeaveBalance ) {
		this.mLeaveBalance = pLeaveBalance;
	}

	@JsonGetter("PersonLeaveId")
	@JsonWriteNullProperties
	public Long getPersonLeaveId() {
		return mPersonLeaveId;
	}

	@JsonSetter("PersonLeaveId")
	public void setPersonLeaveId( Long pPersonLeaveId ) {
		this.mPersonLeaveId = pPersonLeaveId;
	}

	@JsonGetter("LeaveType")
	@JsonWriteNullProperties
	public String getLeaveType() {
		return mLeaveType;
	}

	@JsonSetter("LeaveType")
	public void setLeaveType( String pLeaveType ) {
		this.mLeaveType = pLeaveType;
	}

	@JsonGetter("AddressDuringLeave")
	@JsonWriteNullProperties
	public String getAddressDuringLeave() {
		return mAddressDuringLeave;
	}

	@JsonSetter("AddressDuringLeave")
	public void setAddressDuringLeave( String pAddressDuringLeave ) {
		this.mAddressDuringLeave = pAddressDuringLeave;
	}

	/**
	 * End and start dates are raw strings and are not compared with each other, so an end date
	 * before the start date is not rejected here.
	 */
	@JsonGetter("EndDate")
	@JsonWriteNullProperties
	public String getEndDate() {
		return mEndDate;
	}

	@JsonSetter("EndDate")
	public void setEndDate( String pEndDate ) {
		this.mEndDate = pEndDate;
	}

	@JsonGetter("StartDate")
	@JsonWriteNullProperties
	public String getStartDate() {
		return mStartDate;
	}

	@JsonSetter("StartDate")
	public void setStartDate( String pStartDate ) {
		this.mStartDate = pStartDate;
	}
}
