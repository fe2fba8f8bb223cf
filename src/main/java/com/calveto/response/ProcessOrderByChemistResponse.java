/*
 * Reply to processing a chemist order, carrying OrderByChemistId and OrderId beside the
 * BaseResponse fields. Both are boxed Longs that are left null when absent from the JSON and are
 * still written out as null. The two ids are set independently.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProcessOrderByChemistResponse extends BaseResponse {
	private Long mOrderByChemistId;
	private Long mOrderId;

	@JsonGetter("OrderByChemistId")
	@JsonWriteNullProperties
	public Long getOrderByChemistId() {
		return mOrderByChemistId;
	}

	@JsonSetter("OrderByChemistId")
	public void setOrderByChemistId(Long pOrderByChemistId) {
		this.mOrderByChemistId = pOrderByChemistId;
	}
	
	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId() {
		return mOrderId;
	}

	@JsonSetter("OrderId")
	public void setOrderId(Long pOrderId) {
		this.mOrderId = pOrderId;
	}
}
