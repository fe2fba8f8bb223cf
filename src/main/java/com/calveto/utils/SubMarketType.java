package com.calveto.utils;

/**
 * Where a sub-market lies: at the headquarters, outside it, or out of station.
 */
public enum SubMarketType {
	HQ, EX_HQ, OS;

	/**
	 * Exact match on name(); null for null or unknown input.
	 */
	public static SubMarketType findByName(String name) {
		for (SubMarketType type : values()) {
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}
}
