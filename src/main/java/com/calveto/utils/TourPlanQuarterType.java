package com.calveto.utils;

/**
 * The half of a tour plan day: MQ morning, EQ evening.
 */
public enum TourPlanQuarterType {
	MQ, EQ
}
