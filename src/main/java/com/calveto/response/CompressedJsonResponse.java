/*
 * Holds the inherited status fields plus one string payload under the CompressedResponse JSON key,
 * with unknown keys ignored.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompressedJsonResponse extends BaseResponse
{

	@JsonGetter("CompressedResponse")
	@JsonWriteNullProperties
	public String getCompressedResponse()
	{
		return mCompressedResponse;
	}

	@JsonSetter("CompressedResponse")
	public void setCompressedResponse(String pCompressedResponse)
	{
		mCompressedResponse = pCompressedResponse;
	}

	/**
	 * Kept exactly as received and null when the key is absent; nothing in this class expands or
	 * parses it.
	 */
	private String mCompressedResponse;

}
