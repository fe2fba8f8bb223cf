/*
 * Reply to a chemist image location update that returns an ImagePath string. The path stays null
 * when the JSON omits it and is then written out as null.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateChemistImageLocationResponse extends BaseResponse {
	private String mImagePath;

	@JsonGetter("ImagePath")
	@JsonWriteNullProperties
	public String getImagePath() {
		return mImagePath;
	}

	@JsonSetter("ImagePath")
	public void setImagePath(String pImagePath) {
		this.mImagePath = pImagePath;
	}
}
