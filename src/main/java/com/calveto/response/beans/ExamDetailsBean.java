/*
 * Bundles an exam's header with its questions in one JSON object: the ExamBean goes under
 * ExamInformation and the list of ExamQuestionBean under Questions. Both nested bean types
 * implement Serializable, as this class does. The Questions getter returns the stored list as it
 * is, including null when none was set.
 */
package com.calveto.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamDetailsBean implements Serializable {

    private ExamBean mExamInformation;
    private List<ExamQuestionBean> mQuestions;

    @JsonGetter("Questions")
    @JsonWriteNullProperties
    public List<ExamQuestionBean> getQuestions() {
        return mQuestions;
    }

    @JsonSetter("Questions")
    public void setQuestions(List<ExamQuestionBean> pQuestions) {
        mQuestions = pQuestions;
    }

    @JsonGetter("ExamInformation")
    @JsonWriteNullProperties
    public ExamBean getExamInformation() {
        return mExamInformation;
    }

    @JsonSetter("ExamInformation")
    public void setExamInformation(ExamBean pExamInformation) {
        mExamInformation = pExamInformation;
    }
}
