/*
 * Returns the UpdatedIds list after a forecasting update. The field starts as an empty list, so a
 * response built without the setter writes an empty array. Calling the setter with null replaces
 * the list, and null is then written instead.
 */
package com.calveto.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateForcastingResponse extends BaseResponse {

	private List<Long> mUpdatedIds = new ArrayList<Long>();

	@JsonGetter("UpdatedIds")
	@JsonWriteNullProperties
	public List getUpdatedIds() {
		return mUpdatedIds;
	}

	@JsonSetter("UpdatedIds")
	public void setUpdatedIds(List pUpdatedIds) {
		this.mUpdatedIds = pUpdatedIds;
	}
}
