/*
 * Static entry point for GET requests. It wraps the URL and port in a URLContext and builds a
 * GetServiceContext from it with the parameters, encoding, headers and HTTP context. It then
 * returns whatever ServiceAccessor.access yields for that context.
 */
package com.google.resting.method.get;

import com.google.resting.component.EncodingTypes;
import com.google.resting.component.RequestParams;
import com.google.resting.component.impl.ServiceResponse;
import com.google.resting.component.impl.URLContext;
import com.google.resting.rest.client.HttpContext;
import com.google.resting.serviceaccessor.impl.ServiceAccessor;

import java.util.List;

import org.apache.http.Header;

public class GetHelper
{
  public static final ServiceResponse get(String url, int port, RequestParams requestParams, EncodingTypes encoding, HttpContext httpContext)
  {
    // Same call with no extra headers: null is passed for the header list.
    return get(url, port, requestParams, encoding, null, httpContext);
  }
  
  public static final ServiceResponse get(String url, int port, RequestParams requestParams, EncodingTypes encoding, List<Header> inputHeaders, HttpContext httpContext)
  {
    URLContext urlContext = new URLContext(url, port);
    return ServiceAccessor.access(new GetServiceContext(urlContext, requestParams, encoding, inputHeaders, httpContext));
  }
}
