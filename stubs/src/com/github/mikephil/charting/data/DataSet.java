/*
 * Stand-in for the MPAndroidChart library (v3.0.3 API), which no registry serves: the members
 * the app calls, holding the data and drawing it plainly; not a chart renderer.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class DataSet<T extends Entry> {

	private final List<T> values;
	private final String label;
	private int[] colors = {0xFF8CEAFF};

	public DataSet(List<T> values, String label) {
		this.values = values;
		this.label = label;
	}

	public List<T> getValues() {
		return values;
	}

	public void setColor(int color) {
		colors = new int[] {color};
	}

	public void setColors(int... colors) {
		this.colors = colors;
	}

	public int getColor() {
		return colors[0];
	}

	public int[] getColors() {
		return colors;
	}
}
