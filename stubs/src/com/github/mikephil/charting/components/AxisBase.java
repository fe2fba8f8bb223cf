/*
 * Stand-in for the MPAndroidChart library (v3.0.3 API), which no registry serves: the members
 * the app calls, holding the data and drawing it plainly; not a chart renderer.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

	protected IAxisValueFormatter mAxisValueFormatter;
	protected float mGranularity = 1f;
	protected boolean mCenterAxisLabels;
	protected boolean mDrawGridLines = true;
	public float mAxisMinimum;
	public float mAxisMaximum;

	public void setValueFormatter(IAxisValueFormatter f) {
		mAxisValueFormatter = f;
	}

	public void setGranularity(float granularity) {
		mGranularity = granularity;
	}

	public void setCenterAxisLabels(boolean enabled) {
		mCenterAxisLabels = enabled;
	}

	public void setDrawGridLines(boolean enabled) {
		mDrawGridLines = enabled;
	}

	public void setAxisMinimum(float min) {
		mAxisMinimum = min;
	}

	public void setAxisMaximum(float max) {
		mAxisMaximum = max;
	}
}
