/*
 * Holds the full detail view of a chemist for JSON binding through Jackson 1.x: codes and serial,
 * active and approval state, division, district and thana ids, location and images, contact
 * numbers, a parent record, attached sub-markets, modification details and due balances. Each
 * getter and setter pair maps to a PascalCase property, unknown input properties are skipped, and
 * getters are marked so nulls are written. Several property names differ from those in
 * ChemistBean, for example ChemistCode and ChemistName instead of Code and Name, and ImageURL
 * instead of ImageUrl. JSON shaped for one bean therefore leaves those fields null in the other.
 */
package com.calveto.response.beans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistDetailsBean {

	private Long mChemistId;
	private String mChemistCode;
	private String mChemistName;
	private String mAddressText;
	private String mOldCode;
	private String mDisplayCode;
	/**
	 * Serial and IsActive are boxed, so they stay null when absent from the input; sorting by
	 * Serial or testing IsActive needs a rule for null.
	 */
	private Integer mSerial;
	private Boolean mIsActive;
	/**
	 * The three region ids are kept side by side, and the bean does not check that they agree with
	 * each other.
	 */
	private Long mDivisionId;
	private Long mDistrictId;
	private Long mThanaId;
	private String mChemistType;
	private Double mLatitude;
	private Double mLongitude;
	/**
	 * These property names end in URL in capitals. Jackson matches names case-sensitively by
	 * default, so input using ImageUrl or OwnerImageUrl would not fill these fields and, under
	 * ignoreUnknown, would be dropped without error.
	 */
	private String mImageURL;
	private String mOwnerImageURL;
	private String mEmailAddress;
	private String mPhoneNumber;
	private String mMobileNumber;
	/**
	 * Parent id, code and name are held as three plain values and set independently; nothing here
	 * keeps them consistent.
	 */
	private Long mParentId;
	private String mParentCode;
	private String mParentName;
	/**
	 * Jackson fills this with SubMarketDetailsBean elements, taking the element type from the
	 * generic setter signature. The setter keeps the list it is given and the getter returns that
	 * same list, so changes made through either reference show in the bean. It is null when the
	 * input has no SubMarkets.
	 */
	private List<SubMarketDetailsBean> mSubMarkets;
	private Boolean mIsApproved;
	private String mRemarks;
	/**
	 * Held as text exactly as received. No date parsing or format check happens here, so ordering
	 * or comparing dates must be done by the caller after parsing.
	 */
	private String mModificationDate;
	private String mModifiedByCode;
	private String mModifiedByName;
	/**
	 * Boxed, so an absent value means null rather than false; code that tests it in an if
	 * statement must handle null.
	 */
	private Boolean mImageLocationLocked;
	private String mOperatorType;
	/**
	 * The three due amounts start at 0.0, so a payload without them reads as zero owed, while an
	 * explicit JSON null still reaches the setter and replaces the zero with null. Nothing ties
	 * DueAmount to the cash and credit parts: DueAmount 100.0, cash 40.0 and credit 50.0 are all
	 * stored exactly as given.
	 */
	private Double mDueAmount = 0.0;
	private Double mCashDueAmount = 0.0;
	private Double mCreditDueAmount = 0.0;
	private Long mPersonMarketId;

	@JsonGetter("OperatorType")
	@JsonWriteNullProperties
	public String getOperatorType() {
		return mOperatorType;
	}

	@JsonSetter("OperatorType")
	public void setOperatorType(String pOperatorType) {
		this.mOperatorType = pOperatorType;
	}

	@JsonGetter("ImageLocationLocked")
	@JsonWriteNullProperties
	public Boolean getImageLocationLocked() {
		return mImageLocationLocked;
	}

	@JsonSetter("ImageLocationLocked")
	public void setImageLocationLocked(Boolean pImageLocationLocked) {
		this.mImageLocationLocked = pImageLocationLocked;
	}

	@JsonGetter("ModifiedByName")
	@JsonWriteNullProperties
	public String getModifiedByName() {
		return mModifiedByName;
	}

	@JsonSetter("ModifiedByName")
	public void setModifiedByName(String pModifiedByName) {
		this.mModifiedByName = pModifiedByName;
	}

	@JsonGetter("ModifiedByCode")
	@JsonWriteNullProperties
	public String getModifiedByCode() {
		return mModifiedByCode;
	}

	@JsonSetter("ModifiedByCode")
	public void setModifiedByCode(String pModifiedByCode) {
		this.mModifiedByCode = pModifiedByCode;
	}

	@JsonGetter("ModificationDate")
	@JsonWriteNullProperties
	public String getModificationDate() {
		return mModificationDate;
	}

	@JsonSetter("ModificationDate")
	public void setModificationDate(String pModificationDate) {
		this.mModificationDate = pModificationDate;
	}

	@JsonGetter("Remarks")
	@JsonWriteNullProperties
	public String getRemarks() {
		return mRemarks;
	}

	@JsonSetter("Remarks")
	public void setRemarks(String pRemarks) {
		this.mRemarks = pRemarks;
	}

	@JsonGetter("SubMarkets")
	@JsonWriteNullProperties
	public List<SubMarketDetailsBean> getSubMarkets() {
		return mSubMarkets;
	}

	@JsonSetter("SubMarkets")
	public void setSubMarkets(List<SubMarketDetailsBean> pSubMarkets) {
		this.mSubMarkets = pSubMarkets;
	}

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long pChemistId) {
		this.mChemistId = pChemistId;
	}

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean pIsApproved) {
		this.mIsApproved = pIsApproved;
	}

	@JsonGetter("ChemistCode")
	@JsonWriteNullProperties
	public String getChemistCode() {
		return mChemistCode;
	}

	@JsonSetter("ChemistCode")
	public void setChemistCode(String pChemistCode) {
		this.mChemistCode = pChemistCode;
	}

	@JsonGetter("ChemistName")
	@JsonWriteNullProperties
	public String getChemistName() {
		return mChemistName;
	}

	@JsonSetter("ChemistName")
	public void setChemistName(String pChemistName) {
		this.mChemistName = pChemistName;
	}

	@JsonGetter("AddressText")
	@JsonWriteNullProperties
	public String getAddressText() {
		return mAddressText;
	}

	@JsonSetter("AddressText")
	public void setAddressText(String pAddressText) {
		this.mAddressText = pAddressText;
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

	@JsonGetter("DisplayCode")
	@JsonWriteNullProperties
	public String getDisplayCode() {
		return mDisplayCode;
	}

	@JsonSetter("DisplayCode")
	public void setDisplayCode(String pDisplayCode) {
		this.mDisplayCode = pDisplayCode;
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

	@JsonGetter("IsActive")
	@JsonWriteNullProperties
	public Boolean getIsActive() {
		return mIsActive;
	}

	@JsonSetter("IsActive")
	public void setIsActive(Boolean pIsActive) {
		this.mIsActive = pIsActive;
	}

	@JsonGetter("DivisionId")
	@JsonWriteNullProperties
	public Long getDivisionId() {
		return mDivisionId;
	}

	@JsonSetter("DivisionId")
	public void setDivisionId(Long pDivisionId) {
		this.mDivisionId = pDivisionId;
	}

	@JsonGetter("DistrictId")
	@JsonWriteNullProperties
	public Long getDistrictId() {
		return mDistrictId;
	}

	@JsonSetter("DistrictId")
	public void setDistrictId(Long pDistrictId) {
		this.mDistrictId = pDistrictId;
	}

	@JsonGetter("ThanaId")
	@JsonWriteNullProperties
	public Long getThanaId() {
		return mThanaId;
	}

	@JsonSetter("ThanaId")
	public void setThanaId(Long pThanaId) {
		this.mThanaId = pThanaId;
	}

	@JsonGetter("ChemistType")
	@JsonWriteNullProperties
	public String getChemistType() {
		return mChemistType;
	}

	@JsonSetter("ChemistType")
	public void setChemistType(String pChemistType) {
		this.mChemistType = pChemistType;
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

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double pLongitude) {
		this.mLongitude = pLongitude;
	}

	@JsonGetter("ImageURL")
	@JsonWriteNullProperties
	public String getImageURL() {
		return mImageURL;
	}

	@JsonSetter("ImageURL")
	public void setImageURL(String pImageURL) {
		this.mImageURL = pImageURL;
	}

	@JsonGetter("OwnerImageURL")
	@JsonWriteNullProperties
	public String getOwnerImageURL() {
		return mOwnerImageURL;
	}

	@JsonSetter("OwnerImageURL")
	public void setOwnerImageURL(String pOwnerImageURL) {
		this.mOwnerImageURL = pOwnerImageURL;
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

	@JsonGetter("PhoneNumber")
	@JsonWriteNullProperties
	public String getPhoneNumber() {
		return mPhoneNumber;
	}

	@JsonSetter("PhoneNumber")
	public void setPhoneNumber(String pPhoneNumber) {
		this.mPhoneNumber = pPhoneNumber;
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

	@JsonGetter("ParentId")
	@JsonWriteNullProperties
	public Long getParentId() {
		return mParentId;
	}

	@JsonSetter("ParentId")
	public void setParentId(Long pParentId) {
		this.mParentId = pParentId;
	}

	@JsonGetter("ParentCode")
	@JsonWriteNullProperties
	public String getParentCode() {
		return mParentCode;
	}

	@JsonSetter("ParentCode")
	public void setParentCode(String pParentCode) {
		this.mParentCode = pParentCode;
	}

	@JsonGetter("ParentName")
	@JsonWriteNullProperties
	public String getParentName() {
		return mParentName;
	}

	@JsonSetter("ParentName")
	public void setParentName(String pParentName) {
		this.mParentName = pParentName;
	}

	@JsonGetter("DueAmount")
	@JsonWriteNullProperties
	public Double getDueAmount() {
		return mDueAmount;
	}

	@JsonSetter("DueAmount")
	public void setDueAmount(Double pDueAmount) {
		this.mDueAmount = pDueAmount;
	}

	@JsonGetter("CashDueAmount")
	@JsonWriteNullProperties
	public Double getCashDueAmount() {
		return mCashDueAmount;
	}

	@JsonSetter("CashDueAmount")
	public void setCashDueAmount(Double pCashDueAmount) {
		this.mCashDueAmount = pCashDueAmount;
	}

	@JsonGetter("CreditDueAmount")
	@JsonWriteNullProperties
	public Double getCreditDueAmount() {
		return mCreditDueAmount;
	}

	@JsonSetter("CreditDueAmount")
	public void setCreditDueAmount(Double pCreditDueAmount) {
		this.mCreditDueAmount = pCreditDueAmount;
	}

	@JsonGetter("PersonMarketId")
	@JsonWriteNullProperties
	public Long getPersonMarketId() {
		return mPersonMarketId;
	}

	/**
	 * The parameter shares the field's name, so the this qualifier is what makes the assignment
	 * reach the field. Without it, the parameter would be assigned to itself and the field would
	 * stay unchanged.
	 */
	@JsonSetter("PersonMarketId")
	public void setPersonMarketId(Long mPersonMarketId) {
		this.mPersonMarketId = mPersonMarketId;
	}

}
