/*
 * Stand-in for the MPAndroidChart library (v3.0.3 API), which no registry serves: the members
 * the app calls, holding the data and drawing it plainly; not a chart renderer.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;

/** 1500 as 1.5k, 2000000 as 2m, and so on. */
public class LargeValueFormatter implements IValueFormatter, IAxisValueFormatter {

	private static final String[] SUFFIX = {"", "k", "m", "b", "t"};

	public String getFormattedValue(float value, Entry entry) {
		return format(value);
	}

	public String getFormattedValue(float value, AxisBase axis) {
		return format(value);
	}

	private static String format(double value) {
		int i = 0;
		while (Math.abs(value) >= 1000 && i < SUFFIX.length - 1) {
			value /= 1000;
			i++;
		}
		String text = String.format(java.util.Locale.US, "%.1f", value);
		return (text.endsWith(".0") ? text.substring(0, text.length() - 2) : text) + SUFFIX[i];
	}
}
