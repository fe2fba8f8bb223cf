package com.calveto.utils;

/**
 * What a location update belongs to.
 */
public enum LocationEntityType {
	DOCTOR, CHEMIST, INSTITUTE
}
