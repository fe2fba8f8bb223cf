package com.calveto.utils;

import java.text.SimpleDateFormat;

/**
 * Date formats: SERVER_DATE_FORMAT is what requests carry and what is stored locally
 * (the "MM:dd:yyyy:00:00" form the filters build by hand), CLIENT_DATE_FORMAT is what is shown.
 */
public class Constants {

	public static final SimpleDateFormat SERVER_DATE_FORMAT = new SimpleDateFormat("MM:dd:yyyy:HH:mm");
	public static final SimpleDateFormat CLIENT_DATE_FORMAT = new SimpleDateFormat("dd MMM yyyy");
}
