/*
 * Wraps a single VisitableInstituteBean so that it is serialized as a nested object under the key
 * "VisitableInstituteBean". Unknown keys are ignored when reading.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.VisitableInstituteBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ManageVisitableInstituteRequest extends BaseRequest {
	
	/**
	 * Holds the caller's bean by reference; if it is left null, the nested object is written as
	 * JSON null.
	 */
	private VisitableInstituteBean mVisitableInstituteBean;
	
	public ManageVisitableInstituteRequest(Context context) {
		super(context);
	}

	@JsonGetter("VisitableInstituteBean")
	@JsonWriteNullProperties
	public VisitableInstituteBean getVisitableInstituteBean() {
		return mVisitableInstituteBean;
	}

	@JsonSetter("VisitableInstituteBean")
	public void setVisitableInstituteBean(VisitableInstituteBean pVisitableInstituteBean) {
		this.mVisitableInstituteBean = pVisitableInstituteBean;
	}
	
	
	
}
