/*
 * Carries the current and new password for a password change, which Jackson writes as
 * CurrentPassword and NewPassword with the BaseRequest fields.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ChangeAuthPasswordRequest extends BaseRequest {

	/**
	 * Both passwords are plain strings held as given; nothing here checks them, for example for
	 * being equal to each other, empty or null.
	 */
	private String mNewPassword;
	private String mCurrentPassword;

	public ChangeAuthPasswordRequest(Context pContext) {
		super(pContext);
	}

	@JsonGetter("NewPassword")
	@JsonWriteNullProperties
	public String getNewPassword() {
		return mNewPassword;
	}

	@JsonSetter("NewPassword")
	public void setNewPassword(String pNewPassword) {
		this.mNewPassword = pNewPassword;
	}

	@JsonGetter("CurrentPassword")
	@JsonWriteNullProperties
	public String getCurrentPassword() {
		return mCurrentPassword;
	}

	@JsonSetter("CurrentPassword")
	public void setCurrentPassword(String pCurrentPassword) {
		this.mCurrentPassword = pCurrentPassword;
	}

}
