/*
 * Wraps a single training content object under the JSON key TrainingContentBean for Jackson 1.x,
 * with unknown input keys ignored.
 */
package com.calveto.response;

import com.calveto.response.beans.TrainingContentBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTrainingContentDetailsResponse extends BaseResponse {

    /**
     * Null until set, and then written as JSON null because of the getter's null-writing
     * annotation.
     */
    private TrainingContentBean mTrainingContentBean;

    @JsonGetter("TrainingContentBean")
    @JsonWriteNullProperties
    public TrainingContentBean getTrainingContentBean() {
        return mTrainingContentBean;
    }

    @JsonSetter("TrainingContentBean")
    public void setTrainingContentBean(TrainingContentBean pTrainingContentBean) {
        mTrainingContentBean = pTrainingContentBean;
    }
}
