/*
 * Exposes a list of product-wise sales plans as JSON under ProductWiseSalesPlanList, with the
 * setter taking the same key when reading and unknown keys skipped.
 */
package com.calveto.response;

import com.calveto.response.beans.ProductWiseSalesPlanBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductWiseSalesPlanListResponse extends BaseResponse {

	/**
	 * No initial value, so the list is null until the setter runs, and the getter is marked to be
	 * written even then.
	 */
	private List<ProductWiseSalesPlanBean> mProductWiseSalesPlanList;
	
	/*========================================================
     * Setter and Getter
     *=======================================================*/
	@JsonGetter("ProductWiseSalesPlanList")
    @JsonWriteNullProperties
	public List<ProductWiseSalesPlanBean> getProductWiseSalesPlanList() {
		return mProductWiseSalesPlanList;
	}
	@JsonSetter("ProductWiseSalesPlanList")
	public void setProductWiseSalesPlanList(List<ProductWiseSalesPlanBean> pProductWiseSalesPlanList) {
		this.mProductWiseSalesPlanList = pProductWiseSalesPlanList;
	}
}
