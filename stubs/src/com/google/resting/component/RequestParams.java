/*
 * Stand-in for the resting library's query parameters (see Resting).
 */
package com.google.resting.component;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class RequestParams {

	private final List<NameValuePair> params = new ArrayList<NameValuePair>();

	public List<NameValuePair> getRequestParams() {
		return params;
	}
}
