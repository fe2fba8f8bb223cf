/*
 * Stand-in for the MPAndroidChart library (v3.0.3 API), which no registry serves: the members
 * the app calls, holding the data and drawing it plainly; not a chart renderer.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarData extends ChartData<BarDataSet> {

	private float mBarWidth = 0.85f;

	public BarData(IBarDataSet... dataSets) {
		for (IBarDataSet set : dataSets) {
			mDataSets.add((BarDataSet) set);
		}
	}

	public void setBarWidth(float width) {
		mBarWidth = width;
	}

	/** The width one group of bars takes on the x axis. */
	public float getGroupWidth(float groupSpace, float barSpace) {
		return mDataSets.size() * (mBarWidth + barSpace) + groupSpace;
	}
}
