/*
 * Carries one page of visitable institutes plus paging totals, which Jackson maps to and from JSON
 * under the names in the annotations. The list can be set whole through the setter, or grown one
 * item at a time with addVisitableInstituteBean, which creates it on first use. Unknown incoming
 * JSON properties are skipped rather than failing the read.
 */
package com.calveto.response;

import com.calveto.response.beans.VisitableInstituteMobileBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetVisitableInstituteListResponse extends BaseResponse {
	/**
	 * Stays null until a setter call or the first add, so a response with no institutes writes
	 * this list as null rather than as an empty array.
	 */
	private List<VisitableInstituteMobileBean> mVisitableInstituteBeanList;
	private Integer mTotalPageCount;
	private Integer mTotalCount;

	@JsonGetter("VisitableInstituteBeanList")
	@JsonWriteNullProperties
	public List<VisitableInstituteMobileBean> getVisitableInstituteBeanList() {
		return mVisitableInstituteBeanList;
	}

	@JsonSetter("VisitableInstituteBeanList")
	public void setVisitableInstituteBeanList(List<VisitableInstituteMobileBean> pVisitableInstituteBeanList) {
		this.mVisitableInstituteBeanList = pVisitableInstituteBeanList;
	}
	
	@JsonGetter("TotalPageCount")
	@JsonWriteNullProperties
	public Integer getTotalPageCount() {
		return mTotalPageCount;
	}

	@JsonSetter("TotalPageCount")
	public void setTotalPageCount(Integer pTotalPageCount) {
		this.mTotalPageCount = pTotalPageCount;
	}
	
	@JsonGetter("TotalCount")
	@JsonWriteNullProperties
	public Integer getTotalCount() {
		return mTotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer pTotalCount) {
		this.mTotalCount = pTotalCount;
	}
	
	public void addVisitableInstituteBean(VisitableInstituteMobileBean bean) {
		if (null == mVisitableInstituteBeanList) {
			mVisitableInstituteBeanList = new ArrayList<VisitableInstituteMobileBean>();
		}
		mVisitableInstituteBeanList.add(bean);
	}
}
