/*
 * Stand-in for the MPAndroidChart library (v3.0.3 API), which no registry serves: the members
 * the app calls, holding the data and drawing it plainly; not a chart renderer.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

	public BarEntry(float x, float y) {
		super(x, y, null);
	}
}
