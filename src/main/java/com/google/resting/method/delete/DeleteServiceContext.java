/*
 * Request context for HTTP DELETE that fixes its path once, at construction. The path is the URL's
 * context path followed by a query string built from the request parameters, each value
 * URL-encoded with the context's charset. getPath returns that string, and getInputParams returns
 * the raw pair list.
 */
package com.google.resting.method.delete;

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

public class DeleteServiceContext
  extends ServiceContext
{
  private List<NameValuePair> inputParams = null;
  private String path = null;
  private String contextPathElement = null;
  
  public DeleteServiceContext(URLContext urlContext, RequestParams requestParams, EncodingTypes encoding, List<Header> inputHeaders, HttpContext httpContext)
  {
    super(urlContext, requestParams, Verb.DELETE, encoding, inputHeaders, httpContext);
    this.contextPathElement = urlContext.getContextPath();
    // With null request parameters, inputParams stays null and the path gets no query string.
    if (requestParams != null) {
      this.inputParams = requestParams.getRequestParams();
    }
    // Must run after inputParams is set, because getParamPathElement reads it. For example,
    // context path "/items" with the pair (id, "7") gives "/items?id=7".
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
    // i becomes 1 after the first pair, so every later pair is preceded by "&".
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
          // URLEncoder uses form encoding and pairs keep their list order, so (q, "a b") then (n,
          // "2") yields "q=a+b&n=2".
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
        // If the charset is unsupported, the name and "=" are already appended. The pair is left
        // with no value and the loop goes on.
        e.printStackTrace();
      }
      i = 1;
    }
    // An empty list leaves i at 0 and returns "", so no bare "?" is added.
    if (i == 1) {
      return "?" + combinedParams.toString();
    }
    return combinedParams.toString();
  }
}
