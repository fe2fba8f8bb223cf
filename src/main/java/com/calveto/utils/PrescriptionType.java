package com.calveto.utils;

/**
 * Who or what a prescription or survey was taken for.
 */
public enum PrescriptionType {
	FIELD_FORCE, PRESENCE, ABSENCE, CLUSTER, SPECIAL
}
