package com.calveto.gplmotion;

import android.os.Bundle;
import android.widget.ImageView;

import com.calveto.utils.MapImageLoader;
import com.google.android.gms.maps.model.LatLng;

/**
 * Shows the "position" (LatLng) it is handed on the plain map picture that the chemist's address
 * screen shows too.
 */
public class MapActivity extends BizMotionActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Map");
		ImageView map = new ImageView(this);
		setContentView(map);
		LatLng position = getIntent().getParcelableExtra("position");
		new MapImageLoader(position.latitude, position.longitude).execute(map);
	}
}
