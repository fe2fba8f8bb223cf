/*
 * Reply to rejecting a chemist order that returns only OrderByChemistId. This is a boxed Long that
 * stays null when the JSON omits it, and it is still written out as null.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RejectOrderByChemistResponse extends BaseResponse {

	private Long mOrderByChemistId;

	@JsonGetter("OrderByChemistId")
	@JsonWriteNullProperties
	public Long getOrderByChemistId() {
		return mOrderByChemistId;
	}

	@JsonSetter("OrderByChemistId")
	public void setOrderByChemistId(Long pOrderByChemistId) {
		this.mOrderByChemistId = pOrderByChemistId;
	}
}
