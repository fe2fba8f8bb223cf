/*
 * Fixed set of tour plan kinds, from market visits to others.
 */
package com.calveto.utils;

public enum TourPlanType {
	
	MARKET_VISIT,
	WEEKEND,
	HOLIDAY,
	MEETING,
	OTHERS
	;

}
