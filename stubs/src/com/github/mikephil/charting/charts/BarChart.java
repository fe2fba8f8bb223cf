/*
 * Stand-in for the MPAndroidChart library (v3.0.3 API), which no registry serves: the members
 * the app calls, holding the data and drawing it plainly; not a chart renderer.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

public class BarChart extends Chart<BarData> {

	private final XAxis xAxis = new XAxis();
	private final YAxis left = new YAxis();
	private final YAxis right = new YAxis();

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return left;
	}

	public YAxis getAxisRight() {
		return right;
	}

	public BarData getBarData() {
		return mData;
	}

	public void setPinchZoom(boolean enabled) {
	}

	public void setDrawBarShadow(boolean enabled) {
	}

	public void setDrawGridBackground(boolean enabled) {
	}

	/** Places each group's bars side by side from fromX on. */
	public void groupBars(float fromX, float groupSpace, float barSpace) {
		xAxis.setAxisMinimum(fromX);
		invalidate();
	}

	/** Each data set's bars in its colour, side by side, scaled to the highest value. */
	@Override
	protected void onDraw(Canvas canvas) {
		if (mData == null || mData.getDataSets().isEmpty()) {
			return;
		}
		float max = 0;
		int count = 0;
		for (DataSet<BarEntry> set : mData.getDataSets()) {
			count = Math.max(count, set.getValues().size());
			for (BarEntry e : set.getValues()) {
				max = Math.max(max, e.getY());
			}
		}
		if (max <= 0 || count == 0) {
			return;
		}
		int sets = mData.getDataSets().size();
		float slot = getWidth() / (float) (count * sets + count);
		for (int s = 0; s < sets; s++) {
			DataSet<BarEntry> set = mData.getDataSets().get(s);
			paint.setColor(set.getColor());
			for (int i = 0; i < set.getValues().size(); i++) {
				float x = slot * (i * (sets + 1) + s);
				float h = getHeight() * set.getValues().get(i).getY() / max;
				canvas.drawRect(x, getHeight() - h, x + slot, getHeight(), paint);
			}
		}
	}
}
