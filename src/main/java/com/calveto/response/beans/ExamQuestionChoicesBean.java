/*
 * Holds one answer choice of an exam question as JSON: the choice text, the choice's own
 * identifier and the identifier of its question. Both ExamQuestionBean and
 * ExamQuestionWiseRecordBean hold lists of these under ChoicesList. Each property maps through its
 * annotated accessor pair, and unknown keys are ignored when reading.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamQuestionChoicesBean implements Serializable {
    /**
     * The question identifier is repeated in each choice, so a choice read on its own still names
     * its question.
     */
    private Long mExamQuestionId;
    private Long mExamQuestionChoicesId;
    private String mChoice;

    @JsonGetter("Choice")
    @JsonWriteNullProperties
    public String getChoice() {
        return mChoice;
    }

    @JsonSetter("Choice")
    public void setChoice(String pChoice) {
        mChoice = pChoice;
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

    @JsonGetter("ExamQuestionChoicesId")
    @JsonWriteNullProperties
    public Long getExamQuestionChoicesId() {
        return mExamQuestionChoicesId;
    }

    @JsonSetter("ExamQuestionChoicesId")
    public void setExamQuestionChoicesId(Long pExamQuestionChoicesId) {
        mExamQuestionChoicesId = pExamQuestionChoicesId;
    }
}
