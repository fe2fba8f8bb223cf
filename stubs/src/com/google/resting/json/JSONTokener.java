/*
 * Stand-in for the resting library's character reader under HTTPTokener (see Resting).
 */
package com.google.resting.json;

public class JSONTokener {

	private final String source;
	private int index;

	public JSONTokener(String s) {
		this.source = s;
	}

	/**
	 * The next character, or 0 past the end.
	 */
	public char next() {
		return index < source.length() ? source.charAt(index++) : 0;
	}

	public JSONException syntaxError(String message) {
		return new JSONException(message + " at character " + index);
	}
}
