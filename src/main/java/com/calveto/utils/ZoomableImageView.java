/*
 * Pinch zoom and one-finger panning for an image view, both kept in one Matrix that is set as the
 * image matrix. Every touch goes to the scale detector first. The scale field holds the product of
 * the applied zoom factors. A pan is applied only while zoomed past 1x with one pointer down and
 * no pinch in progress.
 */
package com.calveto.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that pinch-zooms (1x to 5x) about the fingers and pans with one finger.
 */
public class ZoomableImageView extends ImageView {

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaler;
	private float scale = 1f;
	private float lastX, lastY;

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the wanted scale to 1..5, then divides by the current scale to get this
				// step's factor. For example, at scale 4 with a gesture factor of 1.5, min(5, 6) =
				// 5, so the factor is 5 / 4 = 1.25 and scale ends at exactly 5.
				float factor = Math.max(1f, Math.min(5f, scale * detector.getScaleFactor())) / scale;
				scale *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaler.onTouchEvent(event);
		if (event.getPointerCount() == 1 && !scaler.isInProgress()) {
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				setImageMatrix(matrix);
			}
			lastX = event.getX();
			lastY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
			// When a pointer lifts, the pan anchor moves to a pointer index other than the lifting
			// one, so the next single-finger move doesn't jump by the distance between the
			// fingers.
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(remaining);
			lastY = event.getY(remaining);
		}
		return true;
	}
}
