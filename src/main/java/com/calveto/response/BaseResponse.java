/*
 * Common reply shape: a StatusCode and a StatusMsg mapped to those JSON keys, extended by the
 * other response classes; unknown keys are skipped during parsing instead of failing it.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse
{

	@JsonGetter("StatusCode")
	@JsonWriteNullProperties
	public int getStatusCode()
	{
		return mStatusCode;
	}

	@JsonSetter("StatusCode")
	public void setStatusCode(int pStatusCode)
	{
		mStatusCode = pStatusCode;
	}

	@JsonGetter("StatusMsg")
	@JsonWriteNullProperties
	public String getStatusMsg()
	{
		return mStatusMsg;
	}

	@JsonSetter("StatusMsg")
	public void setStatusMsg(String pStatusMsg)
	{
		mStatusMsg = pStatusMsg;
	}

	/**
	 * A primitive int, so a reply without a StatusCode key leaves it at 0.
	 */
	private int mStatusCode;
	private String mStatusMsg;

}
