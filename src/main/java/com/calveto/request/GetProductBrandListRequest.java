/*
 * Brand list request with no fields of its own. Unknown JSON keys are skipped when it is read.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductBrandListRequest extends BaseRequest {

	public GetProductBrandListRequest(Context pContext) {
		super(pContext);
	}

}
