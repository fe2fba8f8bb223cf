/*
 * Stand-in for the resting library's query parameters (see Resting).
 */
package com.google.resting.component;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {

	private final List<NameValuePair> params = new ArrayList<NameValuePair>();

	public void add(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	public List<NameValuePair> getRequestParams() {
		return params;
	}
}
