/*
 * Stand-in for the resting library's per-call HTTP settings (see Resting); the app passes none.
 */
package com.google.resting.rest.client;

public class HttpContext {
}
