/*
 * Request context for HTTP GET that fixes its path at construction: the URL's context path plus a
 * query string made from the request parameters. Each value is URL-encoded in the context's
 * charset. GetHelper creates this context and hands it to ServiceAccessor, and getPath returns the
 * combined string.
 */
package com.google.resting.method.get;

import com.google.resting.component.EncodingTypes;
import com.google.resting.component.RequestParams;
import com.google.resting.component.ServiceContext;
import com.google.resting.component.Verb;
import com.google.resting.component.impl.URLContext;
import com.google.resting.rest.client.HttpContext;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

public class GetServiceContext
  extends ServiceContext
{
  private List<NameValuePair> inputParams = null;
  private String path = null;
  private String contextPathElement = null;
  
  public GetServiceContext(URLContext urlContext, RequestParams requestParams, EncodingTypes encoding, List<Header> inputHeaders, HttpContext httpContext)
  {
    super(urlContext, requestParams, Verb.GET, encoding, inputHeaders, httpContext);
    this.contextPathElement = urlContext.getContextPath();
    // Without request parameters there is no query string, and getInputParams returns null.
    if (requestParams != null) {
      this.inputParams = requestParams.getRequestParams();
    }
    // getParamPathElement reads inputParams, so this must follow the assignment above. For
    // example, context path "/search" with (q, "x y") gives "/search?q=x+y".
    this.path = (this.contextPathElement + getParamPathElement());
  }
  
  public String getContextPathElement()
  {
    return this.contextPathElement;
  }
  
  public List<NameValuePair> getInputParams()
  {
    return this.inputParams;
  }
  
  public String getPath()
  {
    return this.path;
  }
  
  private String getParamPathElement()
  {
    if (this.inputParams == null) {
      return "";
    }
    StringBuilder combinedParams = new StringBuilder("");
    // Flag that turns 1 after the first pair, so later pairs get a leading "&".
    int i = 0;
    for (NameValuePair inputParam : this.inputParams)
    {
      try
      {
        if (i > 0)
        {
          combinedParams.append("&");
          combinedParams.append(inputParam.getName());
          combinedParams.append("=");
          combinedParams.append(URLEncoder.encode(inputParam.getValue(), getCharset().getName()));
        }
        else
        {
          combinedParams.append(inputParam.getName());
          combinedParams.append("=");
          combinedParams.append(URLEncoder.encode(inputParam.getValue(), getCharset().getName()));
        }
      }
      catch (UnsupportedEncodingException e)
      {
        // On an unsupported charset, the name and "=" stay in the string without a value, and the
        // next pair is still processed.
        e.printStackTrace();
      }
      i = 1;
    }
    // Only a non-empty parameter list produces the leading "?"; an empty one returns "".
    if (i == 1) {
      return "?" + combinedParams.toString();
    }
    return combinedParams.toString();
  }
}
