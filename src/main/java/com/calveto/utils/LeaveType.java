package com.calveto.utils;

/**
 * Leave types in the order of ApplyForLeaveActivity's spinner.
 */
public enum LeaveType {
	CASUAL, SICK, ANNUAL, LWP;

	/**
	 * The name sent for a spinner position; null past the last type.
	 */
	public static String findByPosition(int position) {
		return position >= 0 && position < values().length ? values()[position].name() : null;
	}
}
