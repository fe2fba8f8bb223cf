/*
 * Roles a user can hold, each with a short code, a readable label and a flag for whether it is
 * shown; only INTERNAL is marked not visible.
 */
package com.calveto.utils;

public enum UserRole {
	
	MPO("MPO", "Field Force", true),
	AM("AM", "Area Manager", true),
	ZM("ZM", "Zonal Manager", true),
	RM("RM", "Regional Manager", true),
	ASM("ASM", "Assistant Sales Manager", true),
	DSM("DSM", "Deputy Sales Manager", true),
	SR("SR", "SR", true),
	SURVEYOR("SURVEYOR", "Surveyor", true),
	SURVEYOR_TEAM_LEADER("SURVEYOR_TEAM_LEADER", "Surveyor Team Leader", true),
	INTERNAL("INTERNAL", "Internal", false)
	;
	
	private final String mName;
	private final String mDisplayName;
	private final boolean mVisible;
	
	/**
	 * getName returns the short code, which FullScreenViewActivity compares with the stored user
	 * role to decide which controls to show.
	 */
	private UserRole(String pName, String pDisplayName, boolean pVisible) {
		mName = pName;
		mDisplayName = pDisplayName;
		mVisible = pVisible;
	}
	
	public String getName() { return mName; }
	public String getDisplayName() { return mDisplayName; }
	public boolean isVisible() { return mVisible; }

}
