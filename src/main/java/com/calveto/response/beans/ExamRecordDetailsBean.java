/*
 * Carries the detailed view of one exam record: code, name, type, marks and ids, plus a list of
 * per-question entries. Jackson binds each field to a PascalCase JSON key through matching getter
 * and setter annotations and ignores unknown incoming keys. The getters are marked so that null
 * values are requested to be written out rather than dropped.
 */
package com.calveto.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * With no serialVersionUID, the runtime computes one from the fields, so changing them breaks
 * reading instances serialized before the change.
 */
@SuppressWarnings("serial")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamRecordDetailsBean implements Serializable {

	private String mExamType;
	/**
	 * Not checked against the size of the question list, so the two values can disagree.
	 */
	private Integer mNoOfQuestions;
	private Integer mObtainedMarks;
	private Integer mTotalMarks;
	private String mExamCode;
	private String mExamName;
	private Long mExamId;
	private Long mExamRecordId;
	/**
	 * Only stored. No pass or fail result is computed here by comparing it with the obtained
	 * marks.
	 */
	private Integer mPassMarks;
	
	/**
	 * Null until set. The setter stores and the getter returns the same list instance, so a later
	 * change made through either reference shows up in the bean.
	 */
	private List<ExamQuestionWiseRecordBean> mQuestionWiseRecordList;
	
	@JsonGetter("ExamType")
	@JsonWriteNullProperties
	public String getExamType() {
		return mExamType;
	}
	
	@JsonSetter("ExamType")
	public void setExamType(String pExamType) {
		mExamType = pExamType;
	}
	
	@JsonGetter("NoOfQuestions")
	@JsonWriteNullProperties
	public Integer getNoOfQuestions() {
		return mNoOfQuestions;
	}
	
	@JsonSetter("NoOfQuestions")
	public void setNoOfQuestions(Integer pNoOfQuestions) {
		mNoOfQuestions = pNoOfQuestions;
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
	
	@JsonGetter("PassMarks")
	@JsonWriteNullProperties
	public Integer getPassMarks() {
		return mPassMarks;
	}
	
	@JsonSetter("PassMarks")
	public void setPassMarks(Integer pPassMarks) {
		mPassMarks = pPassMarks;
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
	
	@JsonGetter("ExamId")
	@JsonWriteNullProperties
	public Long getExamId() {
		return mExamId;
	}
	
	@JsonSetter("ExamId")
	public void setExamId(Long pExamId) {
		mExamId = pExamId;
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

	/**
	 * Written as a JSON array in list order. On read, Jackson takes the element type from the
	 * setter's generic parameter to build each entry.
	 */
	@JsonGetter("QuestionWiseRecordList")
	@JsonWriteNullProperties
	public List<ExamQuestionWiseRecordBean> getQuestionWiseRecordList() {
		return mQuestionWiseRecordList;
	}
	
	@JsonSetter("QuestionWiseRecordList")
	public void setQuestionWiseRecordList(List<ExamQuestionWiseRecordBean> pQuestionWiseRecordList) {
		mQuestionWiseRecordList = pQuestionWiseRecordList;
	}
}
