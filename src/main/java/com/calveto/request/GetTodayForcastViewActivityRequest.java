/*
 * Adds no fields of its own; all content comes from BaseRequest.
 */
package com.calveto.request;

import android.content.Context;

public class GetTodayForcastViewActivityRequest extends BaseRequest {

	public GetTodayForcastViewActivityRequest(Context context) {
		super(context);
	}
}
