/*
 * Adds no fields; its content comes from BaseRequest and the Context.
 */
package com.calveto.request;

import android.content.Context;

public class GetTodayActivityRequest extends BaseRequest {

	public GetTodayActivityRequest(Context context) {
		super(context);
	}

}
