/*
 * Stand-in for the MPAndroidChart library (v3.0.3 API), which no registry serves: the members
 * the app calls, holding the data and drawing it plainly; not a chart renderer.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

	private String label;

	public PieEntry(float value, Object data) {
		super(0, value, data);
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public float getValue() {
		return getY();
	}
}
