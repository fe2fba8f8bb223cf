/*
 * Holds a total count and a list of P4 sales-info beans for JSON exchange, keyed TotalCount and
 * P4SalesInfoList, with unknown incoming keys ignored. The list can be filled whole through the
 * setter or one bean at a time through addP4SalesInfoList.
 */
package com.calveto.response;

import com.calveto.response.beans.P4SalesInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetP4SalesInfoResponse extends BaseResponse {

	private Integer mTotalCount;
	private List<P4SalesInfoBean> mP4SalesInfoList;
	
	/*========================================================
     * Setter and Getter
     *=======================================================*/
    @JsonGetter("TotalCount")
    @JsonWriteNullProperties
	public Integer getTotalCount() {
		return mTotalCount;
	}
	@JsonSetter("TotalCount")
	public void setTotalCount(Integer pTotalCount) {
		this.mTotalCount = pTotalCount;
	}
	
	@JsonGetter("P4SalesInfoList")
    @JsonWriteNullProperties
	public List<P4SalesInfoBean> getP4SalesInfoList() {
		return mP4SalesInfoList;
	}
	
	@JsonSetter("P4SalesInfoList")
	public void setP4SalesInfoList(List<P4SalesInfoBean> pP4SalesInfoList) {
		mP4SalesInfoList = pP4SalesInfoList;
	}
	
	public void addP4SalesInfoList(P4SalesInfoBean pBean) {
		// The list starts null, so the first add creates an ArrayList; if the setter installed a
		// list earlier, beans are appended to that same list instead.
		if(mP4SalesInfoList == null) {
			mP4SalesInfoList = new ArrayList<>();
		}
		
		mP4SalesInfoList.add(pBean);
	}
	
}
