package com.google.resting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.resting.component.EncodingTypes;
import com.google.resting.component.RequestParams;
import com.google.resting.component.Verb;
import com.google.resting.component.impl.ServiceResponse;
import com.google.resting.component.impl.URLContext;
import com.google.resting.json.HTTPTokener;
import com.google.resting.json.JSONException;
import com.google.resting.method.delete.DeleteServiceContext;
import com.google.resting.method.get.GetHelper;
import com.google.resting.method.get.GetServiceContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;

/**
 * The resting pieces kept in the tree, over the replacement of the rest of the library.
 */
public class RestingPiecesTest {

	private static RequestParams params(String... nameValues) {
		RequestParams params = new RequestParams();
		for (int i = 0; i < nameValues.length; i += 2) {
			params.add(nameValues[i], nameValues[i + 1]);
		}
		return params;
	}

	@Test
	public void queryPathEncodesOnlyTheValues() {
		URLContext url = new URLContext("http://api.example/bizws/items", 8080);
		GetServiceContext get = new GetServiceContext(url, params("page", "2", "s", "x&y"), EncodingTypes.UTF8, null, null);
		assertEquals("/bizws/items?page=2&s=x%26y", get.getPath());
		assertEquals(Verb.GET, get.getVerb());
		assertEquals("/bizws/items", new GetServiceContext(url, null, EncodingTypes.UTF8, null, null).getPath());

		DeleteServiceContext delete = new DeleteServiceContext(url, params("id", "a b"), EncodingTypes.UTF8, null, null);
		assertEquals("/bizws/items?id=a+b", delete.getPath());
		assertEquals(Verb.DELETE, delete.getVerb());
	}

	@Test
	public void tokenerReadsQuotedAndBareTokens() throws JSONException {
		HTTPTokener tokener = new HTTPTokener("  \"quoted token\"  bare 'single'");
		assertEquals("quoted token", tokener.nextToken());
		assertEquals("bare", tokener.nextToken());
		assertEquals("single", tokener.nextToken());
		try {
			new HTTPTokener("\"open").nextToken();
			fail("an unclosed quote is a syntax error");
		} catch (JSONException expected) {
		}
	}

	@Test
	public void getHelperReachesALocalEndpoint() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery()).getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		try {
			ServiceResponse response = GetHelper.get("http://127.0.0.1/echo", server.getAddress().getPort(),
					params("name", "field force"), EncodingTypes.UTF8, null);
			assertEquals(200, response.getStatusCode());
			assertEquals("GET name=field+force", response.getResponseString());
		} finally {
			server.stop(0);
		}
	}
}
