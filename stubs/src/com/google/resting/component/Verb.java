/*
 * Stand-in for the resting library's HTTP methods (see Resting).
 */
package com.google.resting.component;

public enum Verb {
	GET, POST, DELETE
}
