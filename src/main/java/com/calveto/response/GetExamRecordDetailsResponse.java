/*
 * Wraps a single exam record's details for a JSON response, with unknown keys ignored on input.
 * The field starts null and is written as JSON null until setExamRecordDetailsBean is called.
 */
package com.calveto.response;

import com.calveto.response.beans.ExamRecordDetailsBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetExamRecordDetailsResponse extends BaseResponse {

    private ExamRecordDetailsBean mExamRecordDetailsBean;

    public GetExamRecordDetailsResponse() {
        ;
    }

    /**
     * @return the examRecordDetails
     */
    @JsonGetter("ExamRecordDetailsBean")
    @JsonWriteNullProperties
    public ExamRecordDetailsBean getExamRecordDetailsBean() {
        // The JSON key keeps the Bean suffix of the field name, so clients read
        // ExamRecordDetailsBean rather than ExamRecordDetails.
        return mExamRecordDetailsBean;
    }

    /**
     * @param pExamRecordDetailsBean the examRecordDetails to set
     */
    @JsonSetter("ExamRecordDetailsBean")
    public void setExamRecordDetailsBean(ExamRecordDetailsBean pExamRecordDetailsBean) {
        mExamRecordDetailsBean = pExamRecordDetailsBean;
    }

}
