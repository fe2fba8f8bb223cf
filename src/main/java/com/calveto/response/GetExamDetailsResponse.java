/*
 * Wraps one exam's details together with a current-time string in a JSON response, bound by
 * Jackson 1.x to the keys ExamDetails and CurrentTime, with unknown keys ignored on input. Both
 * fields start null and, because the getters carry @JsonWriteNullProperties, are written as JSON
 * null until set.
 */
package com.calveto.response;

import com.calveto.response.beans.ExamDetailsBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetExamDetailsResponse extends BaseResponse {

    private ExamDetailsBean mExamDetails;
    /**
     * Kept as a plain string; no format is applied or checked here, so it is serialized exactly as
     * set.
     */
    private String          mCurrentTime;

    public GetExamDetailsResponse() {
        ;
    }

    /**
     * @return the examDetails
     */
    @JsonGetter("ExamDetails")
    @JsonWriteNullProperties
    public ExamDetailsBean getExamDetails() {
        return mExamDetails;
    }

    /**
     * @param pExamDetails the examDetails to set
     */
    @JsonSetter("ExamDetails")
    public void setExamDetails(ExamDetailsBean pExamDetails) {
        mExamDetails = pExamDetails;
    }

    /**
     * @return the currentTime
     */
    @JsonGetter("CurrentTime")
    @JsonWriteNullProperties
    public String getCurrentTime() {
        return mCurrentTime;
    }

    /**
     * @param pCurrentTime the currentTime to set
     */
    @JsonSetter("CurrentTime")
    public void setCurrentTime(String pCurrentTime) {
        mCurrentTime = pCurrentTime;
    }

}
