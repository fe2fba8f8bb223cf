/*
 * Stand-in for the resting REST client library (not served by any registry here): the members
 * the app calls, doing real HTTP through java.net.HttpURLConnection.
 */
package com.google.resting;

import com.google.resting.component.EncodingTypes;
import com.google.resting.component.RequestParams;
import com.google.resting.component.ServiceContext;
import com.google.resting.component.Verb;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.google.resting.component.impl.URLContext;
import com.google.resting.serviceaccessor.impl.ServiceAccessor;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

public final class Resting {

	private Resting() {
	}

	/**
	 * POSTs message, encoded with encoding and labelled with contentType, to url on port, and
	 * returns the reply.
	 */
	public static ServiceResponse post(String url, int port, RequestParams requestParams, String message,
			EncodingTypes encoding, List<Header> inputHeaders, ContentType contentType) {
		final URLContext urlContext = new URLContext(url, port);
		final List<NameValuePair> params = requestParams == null ? null : requestParams.getRequestParams();
		ServiceContext context = new ServiceContext(urlContext, requestParams, Verb.POST, encoding, inputHeaders, null) {
			public String getPath() {
				return urlContext.getContextPath();
			}

			public String getContextPathElement() {
				return urlContext.getContextPath();
			}

			public List<NameValuePair> getInputParams() {
				return params;
			}
		};
		return ServiceAccessor.access(context, message, contentType);
	}
}
