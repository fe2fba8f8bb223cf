/*
 * Carries a single user role string, written under the UserRole JSON property. The role remains
 * null until setUserRole is called.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetCameraPropertiesRequest extends BaseRequest {
	
	private String mUserRole;

	public GetCameraPropertiesRequest(Context context) {
		super(context);
		mUserRole = mUserRole;
	}

	@JsonGetter("UserRole")
	@JsonWriteNullProperties
	public String getUserRole() {
		return mUserRole;
	}

	@JsonSetter("UserRole")
	public void setUserRole(String userRole) {
		this.mUserRole = userRole;
	}

}
