package com.calveto.response.beans;

import java.io.Serializable;

/**
 * How many visits are planned on one day of the month.
 */
public class MPOMonthlyVisitPlanBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int day;
	private int count;

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
