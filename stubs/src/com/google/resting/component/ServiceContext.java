/*
 * Stand-in for the resting library's request description (see Resting): what one call sends,
 * where, and how.
 */
package com.google.resting.component;

import com.google.resting.component.impl.URLContext;
import com.google.resting.rest.client.HttpContext;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

public abstract class ServiceContext {

	private final URLContext urlContext;
	private final Verb verb;
	private final EncodingTypes charset;
	private final List<Header> inputHeaders;

	public ServiceContext(URLContext urlContext, RequestParams requestParams, Verb verb, EncodingTypes charset,
			List<Header> inputHeaders, HttpContext httpContext) {
		this.urlContext = urlContext;
		this.verb = verb;
		this.charset = charset == null ? EncodingTypes.UTF8 : charset;
		this.inputHeaders = inputHeaders;
	}

	public URLContext getURLContext() {
		return urlContext;
	}

	public Verb getVerb() {
		return verb;
	}

	public EncodingTypes getCharset() {
		return charset;
	}

	public List<Header> getInputHeaders() {
		return inputHeaders;
	}

	public abstract String getPath();

	public abstract String getContextPathElement();

	public abstract List<NameValuePair> getInputParams();
}
