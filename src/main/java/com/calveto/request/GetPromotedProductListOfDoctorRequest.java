/*
 * Asks for the products promoted to one doctor, keyed by DoctorId and VisitCount. Both values are
 * mapped to JSON through annotated accessors, and unknown keys are ignored when the object is
 * read.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPromotedProductListOfDoctorRequest extends BaseRequest {
	private Long mDoctorId;
	/**
	 * Boxed so it can stay null when unset. No bound is enforced.
	 */
	private Integer mVisitCount;

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long pDoctorId) {
		this.mDoctorId = pDoctorId;
	}

	public GetPromotedProductListOfDoctorRequest(Context pContext) {
		super(pContext);
	}

	@JsonGetter("VisitCount")
	@JsonWriteNullProperties
	public Integer getVisitCount() {
		return mVisitCount;
	}

	@JsonSetter("VisitCount")
	public void setVisitCount(Integer pVisitCount) {
		this.mVisitCount = pVisitCount;
	}

}
