/*
 * Sends one device identifier string under the JSON key "IMEINumber", alongside whatever
 * BaseRequest contributes.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class RegisterIMEIRequest extends BaseRequest {
	
	/**
	 * The value is not validated or trimmed here, and a null value is written as JSON null.
	 */
	private String mIMEINumber;

	public RegisterIMEIRequest(Context context) {
		super(context);
	}

	@JsonGetter("IMEINumber")
	@JsonWriteNullProperties
	public String getIMEINumber() {
		return mIMEINumber;
	}

	@JsonSetter("IMEINumber")
	public void setIMEINumber(String pIMEINumber) {
		this.mIMEINumber = pIMEINumber;
	}
	
}
