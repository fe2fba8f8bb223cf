/*
 * Carries a list of requisitions to and from JSON under the RequisitionList key; any other
 * incoming key is ignored.
 */
package com.calveto.response;

import com.calveto.response.beans.RequisitionBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetRequisitionListResponse extends BaseResponse {

	/**
	 * Null until set; the getter is marked to be written even then, so the key can appear with a
	 * null value.
	 */
	private List<RequisitionBean> mRequisitionList;

	/*========================================================
    * Setter and Getter
    *=======================================================*/
	@JsonGetter("RequisitionList")
    @JsonWriteNullProperties
	public List<RequisitionBean> getRequisitionList() {
		return mRequisitionList;
	}

	@JsonSetter("RequisitionList")
	public void setRequisitionList(List<RequisitionBean> pRequisitionList) {
		this.mRequisitionList = pRequisitionList;
	}
}
