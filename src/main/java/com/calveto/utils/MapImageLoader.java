package com.calveto.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Stand-in for a map service's static map picture (a renderer, not rebuilt here; see README).
 * Draws, in the background, a small map tile for a position: a grid with a pin in the middle
 * and the coordinates under it. A position with no latitude or longitude draws nothing.
 */
public class MapImageLoader extends AsyncTask<ImageView, Void, Bitmap> {

	private final Double latitude;
	private final Double longitude;
	private ImageView imageView;

	public MapImageLoader(Double latitude, Double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	protected Bitmap doInBackground(ImageView... views) {
		imageView = views[0];
		if (latitude == null || longitude == null) {
			return null;
		}
		Bitmap map = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(map);
		canvas.drawColor(Color.rgb(232, 240, 228));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(200, 200, 200));
		for (int x = 0; x <= 400; x += 40) {
			canvas.drawLine(x, 0, x, 200, paint);
		}
		for (int y = 0; y <= 200; y += 40) {
			canvas.drawLine(0, y, 400, y, paint);
		}
		paint.setColor(Color.RED);
		canvas.drawCircle(200, 90, 12, paint);
		paint.setColor(Color.BLACK);
		paint.setTextSize(20);
		canvas.drawText(String.format("%.5f, %.5f", latitude, longitude), 110, 180, paint);
		return map;
	}

	@Override
	protected void onPostExecute(Bitmap map) {
		if (map != null && imageView != null) {
			imageView.setImageBitmap(map);
		}
	}
}
