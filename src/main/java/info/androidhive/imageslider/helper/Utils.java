package info.androidhive.imageslider.helper;

import android.app.Activity;
import android.graphics.Point;

/**
 * Screen facts for the image grid.
 */
public class Utils {

	private final Activity activity;

	public Utils(Activity activity) {
		this.activity = activity;
	}

	/** The screen's width and height in pixels. */
	public Point getScreenWidthHeight() {
		return new Point(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
	}
}
