/*
 * Wraps one special-date bean under the JSON key DoctorSpecialDate, and unknown keys are skipped
 * when Jackson reads it.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.DoctorSpecialDateBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageDoctorSpecialDateRequest extends BaseRequest {
	private DoctorSpecialDateBean doctorSpecialDateBean;
	
	public ManageDoctorSpecialDateRequest(Context context) {
		super(context);
	}
	
	
	/**
	 * The explicit key replaces the name Jackson would derive from this getter,
	 * doctorSpecialDateBean, so renaming the method leaves the JSON unchanged.
	 */
	@JsonGetter("DoctorSpecialDate")
	@JsonWriteNullProperties
	public DoctorSpecialDateBean getDoctorSpecialDateBean() {
		return doctorSpecialDateBean;
	}

	@JsonSetter("DoctorSpecialDate")
	public void setDoctorSpecialDateBean(DoctorSpecialDateBean doctorSpecialDateBean) {
		this.doctorSpecialDateBean = doctorSpecialDateBean;
	}
}
