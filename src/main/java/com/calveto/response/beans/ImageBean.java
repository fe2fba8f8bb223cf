/*
 * Carries an image as two strings, its extension and its data, under the JSON keys "ImageExt" and
 * "ImageData". Unknown keys are ignored and null values are written out, and unlike the
 * forecasting and institute beans it does not implement Serializable.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageBean {
	
	private String mImageExt;
	private String mImageData;
    @JsonGetter("ImageExt")
    @JsonWriteNullProperties
	public String getImageExt() {
		return mImageExt;
	}
    @JsonSetter("ImageExt")
	public void setImageExt(String pImageExt) {
		this.mImageExt = pImageExt;
	}

    @JsonGetter("ImageData")
    @JsonWriteNullProperties
	public String getImageData() {
		return mImageData;
	}
    @JsonSetter("ImageData")
	public void setImageData(String pImageData) {
		this.mImageData = pImageData;
	}
	
	

}
