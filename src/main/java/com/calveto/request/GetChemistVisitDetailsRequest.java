/*
 * Identifies one chemist visit by its ChemistVisitId, a boxed Long that Jackson reads and writes
 * through the annotated accessors. It remains null until setChemistVisitId runs.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Request object for Chemist visit details method.
 */
public class GetChemistVisitDetailsRequest extends BaseRequest {
	private Long mChemistVisitId;

	/**
	 * @param pContext
	 *            The application's environment.
	 */
	public GetChemistVisitDetailsRequest(Context pContext) {
		super(pContext);
	}

	@JsonGetter("ChemistVisitId")
	@JsonWriteNullProperties
	public Long getChemistVisitId() {
		return mChemistVisitId;
	}

	@JsonSetter("ChemistVisitId")
	public void setChemistVisitId(Long pChemistVisitId) {
		this.mChemistVisitId = pChemistVisitId;
	}

}
