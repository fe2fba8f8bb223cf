/*
 * Shows one image file, read from the path passed in the intent, inside a zoomable view with an up
 * button.
 */
package com.calveto.prescription;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.utils.ZoomableImageView;

/**
 * Shows the prescription photo at the local path "IMAGE_URL", pinch-zoomable.
 */
public class PrescriptionImageActivity extends BizMotionActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById can find the zoomable view.
		setContentView(R.layout.activity_aaasample_zoomable_imageview);
		setTitle("Prescription");
		// getSupportActionBar returns null when the theme has no action bar. The catch keeps that
		// case from ending the screen.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((ZoomableImageView) findViewById(R.id.zoomiv_image)).setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("IMAGE_URL")));
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up simply acts as back.
		onBackPressed();
		return true;
	}
}
