/*
 * Describes one exam question together with two choice identifiers, SelectedChoiceId and
 * CorrectChoiceId. It carries the question fields of ExamQuestionBean except the exam identifier,
 * plus those two Long values. Each value is mapped through its annotated accessor pair, and
 * unknown keys are ignored on input.
 */
package com.calveto.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamQuestionWiseRecordBean implements Serializable {
    /**
     * Both choice identifiers are boxed, so either can be null when absent. This class neither
     * compares them nor checks that they appear in ChoicesList.
     */
    private Long mSelectedChoiceId;
    private Long mCorrectChoiceId;
    private Long mExamQuestionId;
    private String mQuestionText;
    private Integer mMarks;
    private List<ExamQuestionChoicesBean> mChoicesList;

    @JsonGetter("ChoicesList")
    @JsonWriteNullProperties
    public List<ExamQuestionChoicesBean> getChoicesList() {
        return mChoicesList;
    }

    @JsonSetter("ChoicesList")
    public void setChoicesList(List<ExamQuestionChoicesBean> pChoicesList) {
        mChoicesList = pChoicesList;
    }

    @JsonGetter("CorrectChoiceId")
    @JsonWriteNullProperties
    public Long getCorrectChoiceId() {
        return mCorrectChoiceId;
    }

    @JsonSetter("CorrectChoiceId")
    public void setCorrectChoiceId(Long pCorrectChoiceId) {
        mCorrectChoiceId = pCorrectChoiceId;
    }

    @JsonGetter("SelectedChoiceId")
    @JsonWriteNullProperties
    public Long getSelectedChoiceId() {
        return mSelectedChoiceId;
    }

    @JsonSetter("SelectedChoiceId")
    public void setSelectedChoiceId(Long pSelectedChoiceId) {
        mSelectedChoiceId = pSelectedChoiceId;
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

    @JsonGetter("QuestionText")
    @JsonWriteNullProperties
    public String getQuestionText() {
        return mQuestionText;
    }

    @JsonSetter("QuestionText")
    public void setQuestionText(String mQuestionText) {
        // The parameter shares the field's name, so the this. prefix is what makes the assignment
        // reach the field rather than the parameter.
        this.mQuestionText = mQuestionText;
    }

    @JsonGetter("Marks")
    @JsonWriteNullProperties
    public Integer getMarks() {
        return mMarks;
    }

    @JsonSetter("Marks")
    public void setMarks(Integer mMarks) {
        this.mMarks = mMarks;
    }
}
