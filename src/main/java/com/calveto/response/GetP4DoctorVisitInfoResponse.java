/*
 * Carries P4 doctor-visit records and a total count between JSON and Java. Jackson reads the two
 * values through the annotated setters and writes them through the getters under the keys
 * P4DoctorVisitList and TotalCount, skipping unknown incoming keys.
 */
package com.calveto.response;

import com.calveto.response.beans.P4DoctorVisitBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetP4DoctorVisitInfoResponse extends BaseResponse {

	private List<P4DoctorVisitBean> mP4DoctorVisitList;
	/**
	 * Boxed so a count that was never set stays null rather than 0; it is set apart from the list,
	 * so nothing here keeps it equal to the list size.
	 */
	private Integer mTotalCount;
	
	
	/*========================================================
     * Setter and Getter
     *=======================================================*/
	
	@JsonGetter("P4DoctorVisitList")
    @JsonWriteNullProperties
	public List<P4DoctorVisitBean> getP4DoctorVisitList() {
		return mP4DoctorVisitList;
	}
	@JsonSetter("P4DoctorVisitList")
	public void setP4DoctorVisitList(List<P4DoctorVisitBean> pP4DoctorVisitList) {
		this.mP4DoctorVisitList = pP4DoctorVisitList;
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
	
}
