/*
 * Stand-in for the resting library's character encodings (see Resting).
 */
package com.google.resting.component;

public enum EncodingTypes {
	UTF8("UTF-8");

	private final String name;

	EncodingTypes(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
