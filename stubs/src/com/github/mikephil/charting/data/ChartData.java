/*
 * Stand-in for the MPAndroidChart library (v3.0.3 API), which no registry serves: the members
 * the app calls, holding the data and drawing it plainly; not a chart renderer.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {

	protected final List<T> mDataSets = new ArrayList<T>();
	protected IValueFormatter mValueFormatter;
	protected float mValueTextSize = 10f;
	protected int mValueTextColor = 0xFF000000;

	public List<T> getDataSets() {
		return mDataSets;
	}

	public void setValueFormatter(IValueFormatter f) {
		mValueFormatter = f;
	}

	public void setValueTextSize(float size) {
		mValueTextSize = size;
	}

	public void setValueTextColor(int color) {
		mValueTextColor = color;
	}
}
