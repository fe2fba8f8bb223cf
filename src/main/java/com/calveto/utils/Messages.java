/*
 * Constant texts for alert dialogs: three titles, two form checks and three messages for failures
 * reaching the server. As compile-time constants they are inlined into callers, so changing one
 * means recompiling those callers.
 */
package com.calveto.utils;

/**
 * Texts shown in alert dialogs.
 */
public class Messages {

	public static final String ALERT_TITLE_WARNING = "Warning!";
	public static final String ALERT_TITLE_ERROR = "Error";
	public static final String ALERT_TITLE_CONFIRMATION = "Confirm";

	public static final String ALERT_MSG_NO_ITEM = "Please add at least one product.";
	public static final String ALERT_MSG_NO_PRESCRIPTION_IMAGE = "Please take a picture of the prescription.";

	public static final String CONNECTION_FAILED_MSG = "Could not connect to the server. Please check your internet connection.";
	public static final String SERVER_DOWN_MSG = "The server is not available now. Please try again later.";
	public static final String OTHER_CONNECTION_MSG = "Something went wrong while talking to the server. Please try again.";
}
