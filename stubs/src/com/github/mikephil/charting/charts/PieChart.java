/*
 * Stand-in for the MPAndroidChart library (v3.0.3 API), which no registry serves: the members
 * the app calls, holding the data and drawing it plainly; not a chart renderer.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {

	private boolean usePercentValues;

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUsePercentValues(boolean enabled) {
		usePercentValues = enabled;
	}

	public void setRotationEnabled(boolean enabled) {
	}

	/** One slice per entry, in the data set's colours, sized by its share of the total. */
	@Override
	protected void onDraw(Canvas canvas) {
		if (mData == null) {
			return;
		}
		float total = 0;
		for (PieEntry e : mData.getDataSet().getValues()) {
			total += e.getValue();
		}
		if (total <= 0) {
			return;
		}
		float size = Math.min(getWidth(), getHeight());
		RectF box = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
		float start = 0;
		int[] colors = mData.getDataSet().getColors();
		for (int i = 0; i < mData.getDataSet().getValues().size(); i++) {
			float sweep = 360f * mData.getDataSet().getValues().get(i).getValue() / total;
			paint.setColor(colors.length == 0 ? 0xFF90A4AE : colors[i % colors.length]);
			canvas.drawArc(box, start, sweep, true, paint);
			start += sweep;
		}
	}
}
