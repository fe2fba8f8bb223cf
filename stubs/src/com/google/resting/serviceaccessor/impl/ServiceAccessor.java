/*
 * Stand-in for the resting library's transport (see Resting): sends a ServiceContext over
 * HttpURLConnection. A connection that fails is a "Communication Error", a reply of 500 or more
 * an "Internal Connector Error", the two failures the app's ResponseValidator tells apart.
 */
package com.google.resting.serviceaccessor.impl;

import com.google.resting.component.ServiceContext;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;

public final class ServiceAccessor {

	private static final int TIMEOUT = 30000;

	private ServiceAccessor() {
	}

	public static ServiceResponse access(ServiceContext context) {
		return access(context, null, null);
	}

	public static ServiceResponse access(ServiceContext context, String body, ContentType contentType) {
		String charset = context.getCharset().getName();
		int code;
		String text;
		try {
			URL url = new URL(context.getURLContext().getBaseUrl() + context.getPath());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod(context.getVerb().name());
			if (context.getInputHeaders() != null) {
				for (Header header : context.getInputHeaders()) {
					connection.setRequestProperty(header.getName(), header.getValue());
				}
			}
			if (body != null) {
				connection.setDoOutput(true);
				if (contentType != null) {
					connection.setRequestProperty("Content-Type", contentType.getName() + "; charset=" + charset);
				}
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes(charset));
				out.close();
			}
			code = connection.getResponseCode();
			InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
			text = in == null ? "" : read(in, charset);
			connection.disconnect();
		} catch (IOException e) {
			throw new RuntimeException("Communication Error: " + e, e);
		}
		if (code >= 500) {
			throw new RuntimeException("Internal Connector Error: HTTP " + code);
		}
		return new ServiceResponse(code, text);
	}

	private static String read(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) > 0;) {
			buffer.write(chunk, 0, n);
		}
		in.close();
		return buffer.toString(charset);
	}
}
