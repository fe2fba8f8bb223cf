/*
 * Stand-in for the MPAndroidChart library (v3.0.3 API), which no registry serves: the members
 * the app calls, holding the data and drawing it plainly; not a chart renderer.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class PercentFormatter implements IValueFormatter {

	private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

	public String getFormattedValue(float value, Entry entry) {
		return format.format(value) + " %";
	}
}
