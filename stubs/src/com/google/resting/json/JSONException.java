/*
 * Stand-in for the resting library's JSON parse error (see Resting).
 */
package com.google.resting.json;

public class JSONException extends Exception {

	private static final long serialVersionUID = 1L;

	public JSONException(String message) {
		super(message);
	}
}
