/*
 * Holds one resource attached to a training content item: its identifier, link and type. Jackson
 * 1.x maps it through the annotated accessors under the keys TrainingResourceId,
 * TrainingResourceURL and TrainingResourceType, and TrainingContentBean holds a list of these.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys inside a resource object are skipped, so extra fields in a nested TrainingResources
 * entry do not fail the whole TrainingContentBean read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainingResourceBean implements Serializable
{
    private Long mTrainingResourceId;

    private String mTrainingResourceURL;
    /**
     * The resource type is a free string, not an enum, so any type value is accepted and passed
     * through without checks.
     */
    private String mTrainingResourceType;

    @JsonGetter("TrainingResourceId")
    @JsonWriteNullProperties
    public Long getTrainingResourceId() {
        return mTrainingResourceId;
    }

    @JsonSetter("TrainingResourceId")
    public void setTrainingResourceId(Long pTrainingResourceId) {
        this.mTrainingResourceId = pTrainingResourceId;
    }

    @JsonGetter("TrainingResourceURL")
    @JsonWriteNullProperties
    public String getTrainingResourceURL() {
        return mTrainingResourceURL;
    }

    @JsonSetter("TrainingResourceURL")
    public void setTrainingResourceURL(String pTrainingResourceURL) {
        this.mTrainingResourceURL = pTrainingResourceURL;
    }

    @JsonGetter("TrainingResourceType")
    @JsonWriteNullProperties
    public String getTrainingResourceType() {
        return mTrainingResourceType;
    }

    @JsonSetter("TrainingResourceType")
    public void setTrainingResourceType(String pTrainingResourceType) {
        this.mTrainingResourceType = pTrainingResourceType;
    }
}
