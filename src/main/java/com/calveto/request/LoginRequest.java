/*
 * Holds the login id, password and client and device details for a login call as a Jackson 1.x
 * bean. Values are set by the caller after construction and read back through getters that name
 * each JSON property. Every getter is marked JsonWriteNullProperties, so any detail left unset is
 * meant to be sent as null.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class LoginRequest extends BaseRequest {
	private String mImeiNumber;
	private String mClientModel;
	private String mClientOS;
	private String mClient;
	private String mLoginId;
	private String mClientBrand;
	private String mPassword;
	private String mAppName;

	public LoginRequest(Context context) {
		super(context);
	}

	/**
	 * The JSON name is IMEINumber in capitals, not the camel case of the Java name, so renaming
	 * the getter leaves the wire name as the annotation states.
	 */
	@JsonGetter("IMEINumber")
	@JsonWriteNullProperties	
	public String getImeiNumber() {
		return mImeiNumber;
	}

	@JsonSetter("IMEINumber")
	public void setImeiNumber(String pImeiNumber) {
		this.mImeiNumber = pImeiNumber;
	}

	@JsonGetter("ClientModel")
	@JsonWriteNullProperties	
	public String getClientModel() {
		return mClientModel;
	}

	@JsonSetter("ClientModel")
	public void setClientModel(String pClientModel) {
		this.mClientModel = pClientModel;
	}

	@JsonGetter("ClientOS")
	@JsonWriteNullProperties	
	public String getClientOS() {
		return mClientOS;
	}

	@JsonSetter("ClientOS")
	public void setClientOS(String pClientOS) {
		this.mClientOS = pClientOS;
	}

	@JsonGetter("Client")
	@JsonWriteNullProperties	
	public String getClient() {
		return mClient;
	}

	@JsonSetter("Client")
	public void setClient(String pClient) {
		this.mClient = pClient;
	}

	/**
	 * The password is kept and returned as the String it was given; nothing here alters it before
	 * it is written.
	 */
	@JsonGetter("Password")
	@JsonWriteNullProperties	
	public String getPassword() {
		return mPassword;
	}

	@JsonSetter("Password")
	public void setPassword(String pPassword) {
		this.mPassword = pPassword;
	}

	@JsonGetter("LoginId")
	@JsonWriteNullProperties	
	public String getLoginId() {
		return mLoginId;
	}

	@JsonSetter("LoginId")
	public void setLoginId(String pLoginId) {
		this.mLoginId = pLoginId;
	}

	@JsonGetter("ClientBrand")
	@JsonWriteNullProperties
	public String getClientBrand() {
		return mClientBrand;
	}

	@JsonSetter("ClientBrand")
	public void setClientBrand(String pClientBrand) {
		this.mClientBrand = pClientBrand;
	}

	@JsonGetter("AppName")
	@JsonWriteNullProperties
	public String getAppName() {
		return mAppName;
	}

	@JsonSetter("AppName")
	public void setAppName(String pAppName) {
		this.mAppName = pAppName;
	}

}
