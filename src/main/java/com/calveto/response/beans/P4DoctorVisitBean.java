/*
 * Holds one doctor visit survey record: doctor identity and location, several code fields, visit
 * figures, survey timing and an eight-slot ranking of companies with a value for each. Jackson
 * reads and writes it through getter and setter pairs, each bound to an explicit JSON key equal to
 * its method suffix, and unknown keys are skipped when reading. Each setter stores its argument
 * unchanged and each getter returns it, and nothing ranks, sorts, totals or validates the slots.
 * Unlike the two other response beans, the class is not Serializable.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class P4DoctorVisitBean {
	private String mDoctorName;
	private String mDoctorCode;
	/**
	 * A wrapper type, so the rank stays null when absent, while the visit percentage and count
	 * below are primitives that default to 0.0 and 0.
	 */
	private Integer mGPLRank;
	private Long mP4DoctorVisitId;
	/**
	 * Neither the percentage nor the count is computed from the other, so a count of 5 and a
	 * percentage of 0.0 can coexist if set that way.
	 */
	private double mGPLVisitPercentage;
	private int mGPLVisitCount;
	private String mAMCode;
	private String mASMCode;
	private String mRMCode;
	private String mMPOCode;
	private String mDivision;
	private String mDistrict;
	private String mThana;
	private String mSpecialization;
	private String mChamberAddress;
	/**
	 * Base is an Integer and may be null, and no code here relates it to the visit count or the
	 * rank values.
	 */
	private Integer mBase;
	/**
	 * Rank slots 1 to 8 are each a company name and a Double value held in separate fields, so a
	 * slot can have a name with a null value or the reverse. The slot number is carried only by
	 * the field and key names.
	 */
	private String mRank1Company;
	private Double mRank1Value;
	private String mRank2Company;
	private Double mRank2Value;
	private String mRank3Company;
	private Double mRank3Value;
	private String mRank4Company;
	private Double mRank4Value;
	private String mRank5Company;
	private Double mRank5Value;
	private String mRank6Company;
	private Double mRank6Value;
	private String mRank7Company;
	private Double mRank7Value;
	private String mRank8Company;
	private Double mRank8Value;
	/**
	 * Survey interval and date are free strings, and no parsing or range check ties the date to
	 * the interval.
	 */
	private String mSurveyInterval;
	private String mSurveyDate;

	/**
	 * Accessors are declared out of slot order (7, 6, 8, 5 down to 1). Each pair is bound to its
	 * key by annotation, so a value lands in the right slot wherever its methods sit in the class.
	 */
	@JsonGetter("Rank7Value")
	@JsonWriteNullProperties
	public Double getRank7Value() {
		return mRank7Value;
	}

	@JsonSetter("Rank7Value")
	public void setRank7Value(Double pRank7Value) {
		mRank7Value = pRank7Value;
	}

	@JsonGetter("Rank6Value")
	@JsonWriteNullProperties
	public Double getRank6Value() {
		return mRank6Value;
	}

	@JsonSetter("Rank6Value")
	public void setRank6Value(Double pRank6Value) {
		mRank6Value = pRank6Value;
	}

	@JsonGetter("Rank8Value")
	@JsonWriteNullProperties
	public Double getRank8Value() {
		return mRank8Value;
	}

	@JsonSetter("Rank8Value")
	public void setRank8Value(Double pRank8Value) {
		mRank8Value = pRank8Value;
	}

	@JsonGetter("Rank5Value")
	@JsonWriteNullProperties
	public Double getRank5Value() {
		return mRank5Value;
	}

	@JsonSetter("Rank5Value")
	public void setRank5Value(Double pRank5Value) {
		mRank5Value = pRank5Value;
	}

	@JsonGetter("Rank4Value")
	@JsonWriteNullProperties
	public Double getRank4Value() {
		return mRank4Value;
	}

	@JsonSetter("Rank4Value")
	public void setRank4Value(Double pRank4Value) {
		mRank4Value = pRank4Value;
	}

	@JsonGetter("Rank3Value")
	@JsonWriteNullProperties
	public Double getRank3Value() {
		return mRank3Value;
	}

	@JsonSetter("Rank3Value")
	public void setRank3Value(Double pRank3Value) {
		mRank3Value = pRank3Value;
	}

	@JsonGetter("Rank2Value")
	@JsonWriteNullProperties
	public Double getRank2Value() {
		return mRank2Value;
	}

	@JsonSetter("Rank2Value")
	public void setRank2Value(Double pRank2Value) {
		mRank2Value = pRank2Value;
	}

	@JsonGetter("Rank1Value")
	@JsonWriteNullProperties
	public Double getRank1Value() {
		return mRank1Value;
	}

	@JsonSetter("Rank1Value")
	public void setRank1Value(Double pRank1Value) {
		mRank1Value = pRank1Value;
	}

	/**
	 * Company names follow the same per-slot pattern as the values above. Nothing iterates over
	 * the slots, so a new slot needs its own field, getter and setter with matching key strings.
	 */
	@JsonGetter("Rank8Company")
	@JsonWriteNullProperties
	public String getRank8Company() {
		return mRank8Company;
	}

	@JsonSetter("Rank8Company")
	public void setRank8Company(String pRank8Company) {
		mRank8Company = pRank8Company;
	}

	@JsonGetter("Rank7Company")
	@JsonWriteNullProperties
	public String getRank7Company() {
		return mRank7Company;
	}

	@JsonSetter("Rank7Company")
	public void setRank7Company(String pRank7Company) {
		mRank7Company = pRank7Company;
	}

	@JsonGetter("Rank6Company")
	@JsonWriteNullProperties
	public String getRank6Company() {
		return mRank6Company;
	}

	@JsonSetter("Rank6Company")
	public void setRank6Company(String pRank6Company) {
		mRank6Company = pRank6Company;
	}

	@JsonGetter("Rank5Company")
	@JsonWriteNullProperties
	public String getRank5Company() {
		return mRank5Company;
	}

	@JsonSetter("Rank5Company")
	public void setRank5Company(String pRank5Company) {
		mRank5Company = pRank5Company;
	}

	@JsonGetter("Rank4Company")
	@JsonWriteNullProperties
	public String getRank4Company() {
		return mRank4Company;
	}

	@JsonSetter("Rank4Company")
	public void setRank4Company(String pRank4Company) {
		mRank4Company = pRank4Company;
	}

	@JsonGetter("Rank3Company")
	@JsonWriteNullProperties
	public String getRank3Company() {
		return mRank3Company;
	}

	@JsonSetter("Rank3Company")
	public void setRank3Company(String pRank3Company) {
		mRank3Company = pRank3Company;
	}

	@JsonGetter("Rank2Company")
	@JsonWriteNullProperties
	public String getRank2Company() {
		return mRank2Company;
	}

	@JsonSetter("Rank2Company")
	public void setRank2Company(String pRank2Company) {
		mRank2Company = pRank2Company;
	}

	@JsonGetter("Rank1Company")
	@JsonWriteNullProperties
	public String getRank1Company() {
		return mRank1Company;
	}

	@JsonSetter("Rank1Company")
	public void setRank1Company(String pRank1Company) {
		mRank1Company = pRank1Company;
	}

	/**
	 * Base and the location fields that follow (chamber address, specialization, Thana, District,
	 * Division) are stored exactly as given, with no lookup or normalisation.
	 */
	@JsonGetter("Base")
	@JsonWriteNullProperties
	public Integer getBase() {
		return mBase;
	}

	@JsonSetter("Base")
	public void setBase(Integer pBase) {
		mBase = pBase;
	}

	@JsonGetter("ChamberAddress")
	@JsonWriteNullProperties
	public String getChamberAddress() {
		return mChamberAddress;
	}

	@JsonSetter("ChamberAddress")
	public void setChamberAddress(String pChamberAddress) {
		mChamberAddress = pChamberAddress;
	}

	@JsonGetter("Specialization")
	@JsonWriteNullProperties
	public String getSpecialization() {
		return mSpecialization;
	}

	@JsonSetter("Specialization")
	public void setSpecialization(String pSpecialization) {
		mSpecialization = pSpecialization;
	}

	@JsonGetter("Thana")
	@JsonWriteNullProperties
	public String getThana() {
		return mThana;
	}

	@JsonSetter("Thana")
	public void setThana(String pThana) {
		mThana = pThana;
	}

	@JsonGetter("District")
	@JsonWriteNullProperties
	public String getDistrict() {
		return mDistrict;
	}

	@JsonSetter("District")
	public void setDistrict(String pDistrict) {
		mDistrict = pDistrict;
	}

	@JsonGetter("Division")
	@JsonWriteNullProperties
	public String getDivision() {
		return mDivision;
	}

	@JsonSetter("Division")
	public void setDivision(String pDivision) {
		mDivision = pDivision;
	}

	/**
	 * The four code fields are separate strings with no hierarchy check, so any combination of
	 * codes can be stored together.
	 */
	@JsonGetter("AMCode")
	@JsonWriteNullProperties
	public String getAMCode() {
		return mAMCode;
	}

	@JsonSetter("AMCode")
	public void setAMCode(String pAMCode) {
		mAMCode = pAMCode;
	}

	@JsonGetter("ASMCode")
	@JsonWriteNullProperties
	public String getASMCode() {
		return mASMCode;
	}

	@JsonSetter("ASMCode")
	public void setASMCode(String pASMCode) {
		mASMCode = pASMCode;
	}

	@JsonGetter("RMCode")
	@JsonWriteNullProperties
	public String getRMCode() {
		return mRMCode;
	}

	@JsonSetter("RMCode")
	public void setRMCode(String pRMCode) {
		mRMCode = pRMCode;
	}

	@JsonGetter("MPOCode")
	@JsonWriteNullProperties
	public String getMPOCode() {
		return mMPOCode;
	}

	@JsonSetter("MPOCode")
	public void setMPOCode(String pMPOCode) {
		mMPOCode = pMPOCode;
	}

	@JsonGetter("SurveyInterval")
	@JsonWriteNullProperties
	public String getSurveyInterval() {
		return mSurveyInterval;
	}

	@JsonSetter("SurveyInterval")
	public void setSurveyInterval(String pSurveyInterval) {
		mSurveyInterval = pSurveyInterval;
	}

	@JsonGetter("SurveyDate")
	@JsonWriteNullProperties
	public String getSurveyDate() {
		return mSurveyDate;
	}

	@JsonSetter("SurveyDate")
	public void setSurveyDate(String pSurveyDate) {
		mSurveyDate = pSurveyDate;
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

	@JsonGetter("DoctorCode")
	@JsonWriteNullProperties
	public String getDoctorCode() {
		return mDoctorCode;
	}

	@JsonSetter("DoctorCode")
	public void setDoctorCode(String pDoctorCode) {
		mDoctorCode = pDoctorCode;
	}

	@JsonGetter("GPLRank")
	@JsonWriteNullProperties
	public Integer getGPLRank() {
		return mGPLRank;
	}

	@JsonSetter("GPLRank")
	public void setGPLRank(Integer pGPLRank) {
		mGPLRank = pGPLRank;
	}

	/**
	 * The getter returns a primitive double, so a record whose percentage was never set serialises
	 * as 0.0 rather than being absent or null.
	 */
	@JsonGetter("GPLVisitPercentage")
	@JsonWriteNullProperties
	public double getGPLVisitPercentage() {
		return mGPLVisitPercentage;
	}

	@JsonSetter("GPLVisitPercentage")
	public void setGPLVisitPercentage(double pGPLVisitPercentage) {
		mGPLVisitPercentage = pGPLVisitPercentage;
	}

	/**
	 * Likewise, the count is a primitive int that reads 0 when unset, so a real 0 cannot be told
	 * apart from a missing value.
	 */
	@JsonGetter("GPLVisitCount")
	@JsonWriteNullProperties
	public int getGPLVisitCount() {
		return mGPLVisitCount;
	}

	@JsonSetter("GPLVisitCount")
	public void setGPLVisitCount(int pGPLVisitCount) {
		mGPLVisitCount = pGPLVisitCount;
	}

	/**
	 * The visit id is a Long wrapper and stays null until set, so code that uses it as a key must
	 * check for null.
	 */
	@JsonGetter("P4DoctorVisitId")
	@JsonWriteNullProperties
	public Long getP4DoctorVisitId() {
		return mP4DoctorVisitId;
	}

	@JsonSetter("P4DoctorVisitId")
	public void setP4DoctorVisitId(Long pP4DoctorVisitId) {
		mP4DoctorVisitId = pP4DoctorVisitId;
	}

}
