/*
 * Wraps prescription campaigns for JSON with an overall item count and a page count beside the
 * list. Jackson reads and writes the three values under TotalPageCount, TotalCount and
 * PrescriptionCampaignList, while server code can append campaigns one at a time through
 * addPrescriptionCampaign.
 */
package com.calveto.response;

import com.calveto.response.beans.PrescriptionCampaignBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPrescriptionCampaignListResponse extends BaseResponse {

	private Integer mTotalPageCount;
	private Integer mTotalCount;
	/**
	 * Created empty up front so addPrescriptionCampaign can append without a null check, and a
	 * response with no campaigns added writes an empty array.
	 */
	private List<PrescriptionCampaignBean> mPrescriptionCampaignList = new ArrayList<>();

	
	/*========================================================
     * Setter and Getter
     *=======================================================*/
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
	
	@JsonGetter("PrescriptionCampaignList")
    @JsonWriteNullProperties
	public List<PrescriptionCampaignBean> getPrescriptionCampaignList() {
		return mPrescriptionCampaignList;
	}
	@JsonSetter("PrescriptionCampaignList")
	public void setPrescriptionCampaignList(List<PrescriptionCampaignBean> pPrescriptionCampaignList) {
		this.mPrescriptionCampaignList = pPrescriptionCampaignList;
	}
	
	public void addPrescriptionCampaign(PrescriptionCampaignBean pPrescriptionCampaign) {
		// Appends to whatever list is current, so after setPrescriptionCampaignList(null) this
		// call throws NullPointerException.
		mPrescriptionCampaignList.add(pPrescriptionCampaign);
	}
	
}
