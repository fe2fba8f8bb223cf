/*
 * Bundles a tour date with a list of TourPlanBean entries for writing as JSON under "TourDate" and
 * "TourPlans". Unlike some sibling requests it has no ignoreUnknown setting, so reading JSON with
 * extra keys follows Jackson's default handling.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.TourPlanBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ManageTourPlansRequest extends BaseRequest {
	
	/**
	 * The date is a plain string passed through unparsed, so its format is whatever the caller
	 * supplies.
	 */
	private String mTourDate;
	private List<TourPlanBean> mTourPlans;
	
	public ManageTourPlansRequest(Context context) {
		super(context);
	}

	@JsonGetter("TourDate")
	@JsonWriteNullProperties
	public String getTourDate() {
		return mTourDate;
	}

	@JsonSetter("TourDate")
	public void setTourDate(String pTourDate) {
		this.mTourDate = pTourDate;
	}

	@JsonGetter("TourPlans")
	@JsonWriteNullProperties
	public List<TourPlanBean> getTourPlans() {
		return mTourPlans;
	}

	@JsonSetter("TourPlans")
	public void setTourPlans(List<TourPlanBean> pTourPlans) {
		this.mTourPlans = pTourPlans;
	}
	
}
