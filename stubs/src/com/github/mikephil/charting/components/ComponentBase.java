/*
 * Stand-in for the MPAndroidChart library (v3.0.3 API), which no registry serves: the members
 * the app calls, holding the data and drawing it plainly; not a chart renderer.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

	protected boolean mEnabled = true;
	protected float mXOffset;
	protected float mYOffset;
	protected float mTextSize = 10f;

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	public void setXOffset(float xOffset) {
		mXOffset = xOffset;
	}

	public void setYOffset(float yOffset) {
		mYOffset = yOffset;
	}

	public void setTextSize(float size) {
		mTextSize = size;
	}
}
