/*
 * Holds a surveyor's id, code and name. Each is read and written under the key given by the
 * @JsonProperty annotation that sits on both its getter and its setter.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SurveyorBean {
    /**
     * Fields are named in PascalCase without the m prefix used in the other beans; the annotated
     * accessors, not these names, fix the JSON keys.
     */
    private Long SurveyorId;
    private String SurveyorCode;
    private String SurveyorName;

    @JsonProperty("SurveyorId")
    public Long getSurveyorId() {
        return SurveyorId;
    }

    @JsonProperty("SurveyorId")
    public void setSurveyorId(Long surveyorId) {
        SurveyorId = surveyorId;
    }

    @JsonProperty("SurveyorCode")
    public String getSurveyorCode() {
        return SurveyorCode;
    }

    @JsonProperty("SurveyorCode")
    public void setSurveyorCode(String surveyorCode) {
        SurveyorCode = surveyorCode;
    }

    @JsonProperty("SurveyorName")
    public String getSurveyorName() {
        return SurveyorName;
    }

    @JsonProperty("SurveyorName")
    public void setSurveyorName(String surveyorName) {
        SurveyorName = surveyorName;
    }

}
