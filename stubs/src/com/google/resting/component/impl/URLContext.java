/*
 * Stand-in for the resting library's address of a service (see Resting): the url's scheme and
 * host with the given port, and its path.
 */
package com.google.resting.component.impl;

import java.net.URI;

public class URLContext {

	private final String scheme;
	private final String host;
	private final int port;
	private final String contextPath;

	public URLContext(String url, int port) {
		URI uri = URI.create(url);
		this.scheme = uri.getScheme() == null ? "http" : uri.getScheme();
		this.host = uri.getHost();
		this.port = port;
		this.contextPath = uri.getRawPath() == null ? "" : uri.getRawPath();
	}

	public String getContextPath() {
		return contextPath;
	}

	/**
	 * scheme://host:port, to which a path is appended.
	 */
	public String getBaseUrl() {
		return scheme + "://" + host + ":" + port;
	}
}
