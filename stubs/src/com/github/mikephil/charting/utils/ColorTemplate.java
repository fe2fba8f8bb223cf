/*
 * Stand-in for the MPAndroidChart library (v3.0.3 API), which no registry serves: the members
 * the app calls, holding the data and drawing it plainly; not a chart renderer.
 */
package com.github.mikephil.charting.utils;

public class ColorTemplate {

	public static final int[] PASTEL_COLORS = {0xFF40598C, 0xFF6A9AC9, 0xFFB8D3E8, 0xFFC99A68, 0xFF8C5940, 0xFFE8CBB8};
}
