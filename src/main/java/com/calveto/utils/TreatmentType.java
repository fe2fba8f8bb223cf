/*
 * Two treatment kinds: indoor and outdoor.
 */
package com.calveto.utils;

public enum TreatmentType {
	
	INDOOR,
	OUTDOOR;

}
