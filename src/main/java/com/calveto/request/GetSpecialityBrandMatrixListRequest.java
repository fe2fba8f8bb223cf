/*
 * Speciality brand matrix request with no fields of its own. Unknown JSON keys are ignored when it
 * is read.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSpecialityBrandMatrixListRequest extends BaseRequest {

	public GetSpecialityBrandMatrixListRequest(Context pContext) {
		super(pContext);
	}
}
