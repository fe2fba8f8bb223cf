/*
 * Stand-in for the MPAndroidChart library (v3.0.3 API), which no registry serves: the members
 * the app calls, holding the data and drawing it plainly; not a chart renderer.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {

	protected T mData;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Description description = new Description();
	private final Legend legend = new Legend();
	private IMarker marker;

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(T data) {
		mData = data;
		invalidate();
	}

	public T getData() {
		return mData;
	}

	public Description getDescription() {
		return description;
	}

	public Legend getLegend() {
		return legend;
	}

	public void setMarker(IMarker marker) {
		this.marker = marker;
	}

	public void animateXY(int durationX, int durationY) {
		invalidate();
	}
}
