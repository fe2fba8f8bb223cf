/*
 * Wraps the single id sent when disapproving a prescription; Jackson writes it under
 * PrescriptionId through the annotated getter.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Request object for disapprove prescription method.
 */
public class DisapprovePrescriptionRequest extends BaseRequest {

	/**
	 * A boxed Long, so it is null until setPrescriptionId is called.
	 */
	private Long mPrescriptionId;

	/**
	 * @param pContext
	 *            The application's environment.
	 */
	public DisapprovePrescriptionRequest(Context pContext) {
		super(pContext);
	}

	@JsonGetter("PrescriptionId")
	@JsonWriteNullProperties
	public Long getPrescriptionId() {
		return mPrescriptionId;
	}

	public void setPrescriptionId(Long pPrescriptionId) {
		this.mPrescriptionId = pPrescriptionId;
	}
}
