/*
 * Stand-in for the MPAndroidChart library (v3.0.3 API), which no registry serves: the members
 * the app calls, holding the data and drawing it plainly; not a chart renderer.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

	public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

	public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

	public enum LegendOrientation { HORIZONTAL, VERTICAL }

	private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
	private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
	private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
	private boolean drawInside;
	private float yEntrySpace;

	public void setVerticalAlignment(LegendVerticalAlignment value) {
		verticalAlignment = value;
	}

	public void setHorizontalAlignment(LegendHorizontalAlignment value) {
		horizontalAlignment = value;
	}

	public void setOrientation(LegendOrientation value) {
		orientation = value;
	}

	public void setDrawInside(boolean value) {
		drawInside = value;
	}

	public void setYEntrySpace(float space) {
		yEntrySpace = space;
	}
}
