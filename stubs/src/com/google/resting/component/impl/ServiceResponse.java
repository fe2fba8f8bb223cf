/*
 * Stand-in for the resting library's reply (see Resting): status code and body text.
 */
package com.google.resting.component.impl;

public class ServiceResponse {

	private final int statusCode;
	private final String responseString;

	public ServiceResponse(int statusCode, String responseString) {
		this.statusCode = statusCode;
		this.responseString = responseString;
	}

	public String getResponseString() {
		return responseString;
	}
}
