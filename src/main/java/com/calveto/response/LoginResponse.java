/*
 * Holds the profile, role, permissions and session token returned after a login, each field read
 * and written by Jackson under the name in its annotation. Every getter is marked to write nulls,
 * so absent values still appear in the JSON output as null. Unknown incoming properties are
 * ignored, so extra fields from the server do not break parsing.
 */
package com.calveto.response;

import com.calveto.utils.UserRole;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse extends BaseResponse {
	private String mMobileNumber;
	private UserRole mUserRole;
	/**
	 * The setter stores the caller's list reference and the getter hands the same reference back,
	 * so changing the returned list changes this response's contents.
	 */
	private List<String> mUserPermissionList;
	private String mPersonCode;
	private String mImeiNumber;
	private String mDepartmentType;
	/**
	 * Boxed so that a missing age stays null instead of reading as zero.
	 */
	private Integer mAge;
	/**
	 * Kept as the raw string from the JSON; no date parsing or format check happens here.
	 */
	private String mDateOfBirth;
	/**
	 * A primitive, so it can never be null; when the JSON has no ShowMyVehicles key it keeps this
	 * false default.
	 */
	private boolean mShowMyVehicles = false;
	private String mEmailAddress;
	private String mFullName;
	private String mPersonAddress;
	private String mPersonZipcode;
	private Long mPersonId;
	/**
	 * The session token every later request carries; LoginActivity saves it.
	 */
	private String mTokenId;
	/**
	 * Boxed Long, so null stands for no working category rather than for zero.
	 */
	private Long mWorkingCategoryId;

	@JsonGetter("WorkingCategoryId")
	@JsonWriteNullProperties
	public Long getWorkingCategoryId() {
		return mWorkingCategoryId;
	}
	
	@JsonSetter("WorkingCategoryId")
	public void setWorkingCategoryId(Long pWorkingCategoryId) {
		this.mWorkingCategoryId = pWorkingCategoryId;
	}
	
	/**
	 * The JSON key is DepartmentType even though the Java accessors are named getDepartmentTye and
	 * setDepartmentTye. Jackson takes the name from the annotation, so renaming the methods leaves
	 * the JSON unchanged, but editing the annotation string changes it.
	 */
	@JsonGetter("DepartmentType")
	@JsonWriteNullProperties
	public String getDepartmentTye() {
		return mDepartmentType;
	}

	@JsonSetter("DepartmentType")
	public void setDepartmentTye(String mDepartmentTye) {
		this.mDepartmentType = mDepartmentTye;
	}
	
	@JsonGetter("PersonCode")
	@JsonWriteNullProperties
	public String getPersonCode() {
		return mPersonCode;
	}

	@JsonSetter("PersonCode")
	public void setPersonCode(String pPersonCode) {
		this.mPersonCode = pPersonCode;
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

	@JsonGetter("UserRole")
	@JsonWriteNullProperties
	public UserRole getUserRole() {
		return mUserRole;
	}

	@JsonSetter("UserRole")
	public void setUserRole(UserRole pUserRole) {
		this.mUserRole = pUserRole;
	}

	@JsonGetter("UserPermissionList")
	@JsonWriteNullProperties
	public List<String> getUserPermissionList() {
		return mUserPermissionList;
	}

	@JsonSetter("UserPermissionList")
	public void setUserPermissionList(List<String> pUserPermissionList) {
		this.mUserPermissionList = pUserPermissionList;
	}
	
	@JsonGetter("ImeiNumber")
	@JsonWriteNullProperties
	public String getImeiNumber() {
		return mImeiNumber;
	}

	@JsonSetter("ImeiNumber")
	public void setImeiNumber(String pImeiNumber) {
		this.mImeiNumber = pImeiNumber;
	}
	
    @JsonGetter("Age")
    @JsonWriteNullProperties
    public Integer getAge() {
        return mAge;
    }
    
    @JsonSetter("Age")
    public void setAge(Integer pAge) {
        this.mAge = pAge;
    }
    
	@JsonGetter("DateOfBirth")
	@JsonWriteNullProperties
	public String getDateOfBirth() {
		return mDateOfBirth;
	}
	
	@JsonSetter("DateOfBirth")
	public void setDateOfBirth(String pDateOfBirth) {
		this.mDateOfBirth = pDateOfBirth;
	}
	
	/**
	 * Jackson pairs this getter and setter through the explicit name, so this boolean accessor,
	 * named with get rather than is, still maps to ShowMyVehicles.
	 */
	@JsonGetter("ShowMyVehicles")
	@JsonWriteNullProperties
	public boolean getShowMyVehicles() {
		return mShowMyVehicles;
	}
	
	@JsonSetter("ShowMyVehicles")
	public void setShowMyVehicles(boolean pShowMyVehicles) {
		this.mShowMyVehicles = pShowMyVehicles;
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
	
	@JsonGetter("FullName")
	@JsonWriteNullProperties
	public String getFullName() {
		return mFullName;
	}
	
	@JsonSetter("FullName")
	public void setFullName(String pFullName) {
		this.mFullName = pFullName;
	}
	
	@JsonGetter("PersonAddress")
	@JsonWriteNullProperties
	public String getPersonAddress() {
		return mPersonAddress;
	}
	
	@JsonSetter("PersonAddress")
	public void setPersonAddress(String pPersonAddress) {
		this.mPersonAddress = pPersonAddress;
	}
	
	@JsonGetter("PersonZipcode")
	@JsonWriteNullProperties
	public String getPersonZipcode() {
		return mPersonZipcode;
	}
	
	@JsonSetter("PersonZipcode")
	public void setPersonZipcode(String pPersonZipcode) {
		this.mPersonZipcode = pPersonZipcode;
	}
	
	@JsonGetter("PersonId")
	@JsonWriteNullProperties
	public Long getPersonId() {
		return mPersonId;
	}
	
	@JsonSetter("PersonId")
	public void setPersonId(Long pPersonId) {
		this.mPersonId = pPersonId;
	}

	/**
	 * Written even when null, so a reply without a token still carries a TokenId key.
	 */
	@JsonGetter("TokenId")
	@JsonWriteNullProperties
	public String getTokenId() {
		return mTokenId;
	}

	@JsonSetter("TokenId")
	public void setTokenId(String pTokenId) {
		this.mTokenId = pTokenId;
	}
}
