/*
 * Represents one exam question for JSON: its own identifier, the exam identifier, the text, the
 * marks and a list of ExamQuestionChoicesBean choices. ExamDetailsBean carries a list of these
 * under Questions. Each property goes through its annotated getter and setter pair, and unknown
 * keys are skipped on input.
 */
package com.calveto.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamQuestionBean implements Serializable {

    private Long mExamQuestionId;
    /**
     * Holds the same kind of Long identifier as ExamBean's ExamId. This class does not check that
     * the two agree.
     */
    private Long mExamId;
    private String mQuestionText;
    private Integer mMarks;
    private List<ExamQuestionChoicesBean> mChoicesList;

    @JsonGetter("ChoicesList")
    @JsonWriteNullProperties
    public List<ExamQuestionChoicesBean> getChoicesList() {
        // Returns the stored list itself, so the result is null when unset. This differs from the
        // lazily created lists in DoctorVisitPlanRequestBean.
        return mChoicesList;
    }

    @JsonSetter("ChoicesList")
    public void setChoicesList(List<ExamQuestionChoicesBean> pChoicesList) {
        mChoicesList = pChoicesList;
    }

    @JsonGetter("Marks")
    @JsonWriteNullProperties
    public Integer getMarks() {
        return mMarks;
    }

    @JsonSetter("Marks")
    public void setMarks(Integer pMarks) {
        mMarks = pMarks;
    }

    @JsonGetter("QuestionText")
    @JsonWriteNullProperties
    public String getQuestionText() {
        return mQuestionText;
    }

    @JsonSetter("QuestionText")
    public void setQuestionText(String pQuestionText) {
        mQuestionText = pQuestionText;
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

    @JsonGetter("ExamQuestionId")
    @JsonWriteNullProperties
    public Long getExamQuestionId() {
        return mExamQuestionId;
    }

    @JsonSetter("ExamQuestionId")
    public void setExamQuestionId(Long pExamQuestionId) {
        mExamQuestionId = pExamQuestionId;
    }
}
