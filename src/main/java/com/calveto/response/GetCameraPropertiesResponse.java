/*
 * Carries image settings read from JSON: width, height and a compression rate, each a nullable
 * boxed value passed through its annotated getter and setter.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCameraPropertiesResponse extends BaseResponse {

    /**
     * Being boxed, a size left out of the JSON stays null, and unboxing a null into an int throws
     * a NullPointerException.
     */
    private Integer mImageWidth;
    private Integer mImageHeight;
    /**
     * No range is enforced on the rate here.
     */
    private Double mImageCompressRate;

    @JsonGetter("ImageCompressRate")
    @JsonWriteNullProperties
    public Double getImageCompressRate() {
        return mImageCompressRate;
    }

    @JsonSetter("ImageCompressRate")
    public void setImageCompressRate(Double pImageCompressRate) {
        mImageCompressRate = pImageCompressRate;
    }

    @JsonGetter("ImageHeight")
    @JsonWriteNullProperties
    public Integer getImageHeight() {
        return mImageHeight;
    }

    @JsonSetter("ImageHeight")
    public void setImageHeight(Integer pImageHeight) {
        mImageHeight = pImageHeight;
    }

    @JsonGetter("ImageWidth")
    @JsonWriteNullProperties
    public Integer getImageWidth() {
        return mImageWidth;
    }

    @JsonSetter("ImageWidth")
    public void setImageWidth(Integer pImageWidth) {
        mImageWidth = pImageWidth;
    }
}
