package com.calveto.utils;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * The marker a bar chart shows over a highlighted bar, from the given layout.
 */
public class MyMarkerView extends MarkerView {

	public MyMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
	}
}
