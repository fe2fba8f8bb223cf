/*
 * Result record filled by ResponseValidator and read by screens after each server call. Each error
 * kind has its own flag plus, where useful, a code and message, so a caller checks the flags in
 * turn. A fresh instance reports no error of any kind. Only the fields the validator sets change;
 * the others keep their defaults.
 */
package com.calveto.validation;

public class ValidateState {


	
	/**
	 * Codes start at -1 and messages at an empty string, so a flag left false pairs with these
	 * defaults rather than with stale values.
	 */
	private boolean isGlobalErrorOccurred=false;
	private int globalErrorCode=-1;
	private String globalErrorMsg="";

	private boolean isTokenExpired=false;



	private boolean isPageErrorOccured=false;
	private int pageErrorId=-1;
	private String pageErrorMsg="";

	private boolean isClientOccurred=false;
	private String clientErrorMsg="";


	/**
	 * Not set by ResponseValidator; it changes only through setServerDownError.
	 */
	private boolean isServerDownError=false;	
	/**
	 * These public fields have no setters and are not written in ResponseValidator, so they stay
	 * null unless a caller assigns them.
	 */
	public String statusMessage;
	public String statusUrl;
	
	public String statusAdditionalMsg;
	public boolean isNewVersionUpgradeError=false;
	
	
	public boolean isGlobalErrorOccurred() {
		return isGlobalErrorOccurred;
	}
	public void setGlobalErrorOccurred(boolean isGlobalErrorOccurred) {
		this.isGlobalErrorOccurred = isGlobalErrorOccurred;
	}
	public int getGlobalErrorCode() {
		return globalErrorCode;
	}
	public void setGlobalErrorCode(int globalErrorCode) {
		this.globalErrorCode = globalErrorCode;
	}
	public String getGlobalErrorMsg() {
		return globalErrorMsg;
	}
	public void setGlobalErrorMsg(String globalErrorMsg) {
		this.globalErrorMsg = globalErrorMsg;
	}
	public boolean isTokenExpired() {
		return isTokenExpired;
	}
	public void setTokenExpired(boolean isTokenExpired) {
		this.isTokenExpired = isTokenExpired;
	}
	public boolean isPageErrorOccured() {
		return isPageErrorOccured;
	}
	public void setPageErrorOccured(boolean isPageErrorOccured) {
		this.isPageErrorOccured = isPageErrorOccured;
	}
	public int getPageErrorId() {
		return pageErrorId;
	}
	public void setPageErrorId(int pageErrorId) {
		this.pageErrorId = pageErrorId;
	}
	public String getPageErrorMsg() {
		return pageErrorMsg;
	}
	public void setPageErrorMsg(String pageErrorMsg) {
		this.pageErrorMsg = pageErrorMsg;
	}
	public boolean isClientOccurred() {
		return isClientOccurred;
	}
	
	public boolean isServerDownError() {
		return isServerDownError;
	}
	/**
	 * Returns the value just stored, so a caller can set the flag and test it in one expression.
	 */
	public boolean setServerDownError(boolean isServerDownError) {
		this.isServerDownError= isServerDownError;
		return isServerDownError;
	}
	public void setClientOccurred(boolean isClientOccurred) {
		this.isClientOccurred = isClientOccurred;
	}
	public String getClientErrorMsg() {
		return clientErrorMsg;
	}
	public void setClientErrorMsg(String clientErrorMsg) {
		this.clientErrorMsg = clientErrorMsg;
	}
	
	
}
