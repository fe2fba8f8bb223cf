/*
 * Holds one exam result as a JSON-mappable value. Jackson reads and writes each field through a
 * getter and setter bound to the same PascalCase key, and ignores unknown keys in incoming JSON
 * instead of failing.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding
 * or renaming fields changes it, and copies serialized earlier no longer read back.
 */
@SuppressWarnings("serial")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamRecordBean implements Serializable {

	/**
	 * Boxed so it can stay null when no result was given. Nothing here derives it from the marks,
	 * so it keeps whatever value was set.
	 */
	private Boolean mPassed;
	private Integer mObtainedMarks;
	private Integer mTotalMarks;
	private Long mExamRecordId;
	private Long mExamId;
	private String mExamCode;
	private String mExamName;
	
	/**
	 * The JSON key comes from this annotation string, not the method name. It must match the
	 * setter's key for a value to round-trip.
	 */
	@JsonGetter("Passed")
	@JsonWriteNullProperties
	public Boolean getPassed() {
		return mPassed;
	}
	
	@JsonSetter("Passed")
	public void setPassed(Boolean pPassed) {
		mPassed = pPassed;
	}
	
	@JsonGetter("ObtainedMarks")
	@JsonWriteNullProperties
	public Integer getObtainedMarks() {
		return mObtainedMarks;
	}
	
	@JsonSetter("ObtainedMarks")
	public void setObtainedMarks(Integer pObtainedMarks) {
		mObtainedMarks = pObtainedMarks;
	}
	
	@JsonGetter("TotalMarks")
	@JsonWriteNullProperties
	public Integer getTotalMarks() {
		return mTotalMarks;
	}
	
	@JsonSetter("TotalMarks")
	public void setTotalMarks(Integer pTotalMarks) {
		mTotalMarks = pTotalMarks;
	}
	
	@JsonGetter("ExamId")
	@JsonWriteNullProperties
	public Long getExamId() {
		return mExamId;
	}
	
	@JsonSetter("ExamId")
	public void setExamId(Long pExamId) {
		mExamId = pExamId;
	}
	
	@JsonGetter("ExamCode")
	@JsonWriteNullProperties
	public String getExamCode() {
		return mExamCode;
	}
	
	@JsonSetter("ExamCode")
	public void setExamCode(String pExamCode) {
		mExamCode = pExamCode;
	}
	
	@JsonGetter("ExamName")
	@JsonWriteNullProperties
	public String getExamName() {
		return mExamName;
	}
	
	@JsonSetter("ExamName")
	public void setExamName(String pExamName) {
		mExamName = pExamName;
	}
	
	@JsonGetter("ExamRecordId")
	@JsonWriteNullProperties
	public Long getExamRecordId() {
		return mExamRecordId;
	}
	
	@JsonSetter("ExamRecordId")
	public void setExamRecordId(Long pExamRecordId) {
		mExamRecordId = pExamRecordId;
	}
}
