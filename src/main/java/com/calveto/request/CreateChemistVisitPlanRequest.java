/*
 * Wraps a list of ChemistVisitPlanRequestBean entries under the ChemistVisitPlans key and sends it
 * with the common BaseRequest fields.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.ChemistVisitPlanRequestBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateChemistVisitPlanRequest extends BaseRequest {
	
	/**
	 * Null until setChemistVisitPlans is called, since the constructor creates no list; the setter
	 * keeps the given list itself rather than a copy.
	 */
	private List<ChemistVisitPlanRequestBean> mChemistVisitPlans;
	
	public CreateChemistVisitPlanRequest(Context pContext) {
		super(pContext);
		
	}

	@JsonGetter("ChemistVisitPlans")
	@JsonWriteNullProperties
	public List<ChemistVisitPlanRequestBean> getChemistVisitPlans() {
		return mChemistVisitPlans;
	}

	@JsonSetter("ChemistVisitPlans")
	public void setChemistVisitPlans(
			List<ChemistVisitPlanRequestBean> pChemistVisitPlans) {
		this.mChemistVisitPlans = pChemistVisitPlans;
	}

}
