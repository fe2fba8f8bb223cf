/*
 * Holds the header data of one exam as JSON: identifier, code, name, type, question count, total
 * marks, pass marks, and start and end times. The class implements Serializable and appears as the
 * ExamInformation property of ExamDetailsBean. Each value is read and written through its
 * annotated accessor pair under the key named there, and unknown input keys are ignored.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamBean implements Serializable {

    private Long mExamId;
    private String mExamCode;
    private String mExamName;
    private String mExamType;
    /**
     * The question count, total marks and pass marks are independent boxed Integers, and missing
     * values stay null. No relation between them is enforced in this class, for example PassMarks
     * against TotalMarks.
     */
    private Integer mNumberOfQuestions;
    private Integer mTotalMarks;
    private Integer mPassMarks;
    /**
     * Start and end times are plain strings, carried through unchanged with no parsing or ordering
     * check.
     */
    private String mStartTime;
    private String mEndTime;

    @JsonGetter("EndTime")
    @JsonWriteNullProperties
    public String getEndTime() {
        return mEndTime;
    }

    @JsonSetter("EndTime")
    public void setEndTime(String pEndTime) {
        mEndTime = pEndTime;
    }

    @JsonGetter("StartTime")
    @JsonWriteNullProperties
    public String getStartTime() {
        return mStartTime;
    }

    @JsonSetter("StartTime")
    public void setStartTime(String pStartTime) {
        mStartTime = pStartTime;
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

    @JsonGetter("NumberOfQuestions")
    @JsonWriteNullProperties
    public Integer getNumberOfQuestions() {
        return mNumberOfQuestions;
    }

    @JsonSetter("NumberOfQuestions")
    public void setNumberOfQuestions(Integer pNumberOfQuestions) {
        mNumberOfQuestions = pNumberOfQuestions;
    }

    @JsonGetter("ExamType")
    @JsonWriteNullProperties
    public String getExamType() {
        return mExamType;
    }

    @JsonSetter("ExamType")
    public void setExamType(String pExamType) {
        mExamType = pExamType;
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

    @JsonGetter("ExamCode")
    @JsonWriteNullProperties
    public String getExamCode() {
        return mExamCode;
    }

    @JsonSetter("ExamCode")
    public void setExamCode(String pExamCode) {
        mExamCode = pExamCode;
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
}
