/*
 * Sends the current session location, plus a camera photo if one was taken, for one chemist shop,
 * then hands the updated shop back to the caller. The shop arrives and leaves as a serialized
 * ChemistBean. Its coordinates and image URL change only after the server reports success. The
 * field here links submit and reply, because serverResponse writes the coordinates that
 * handleSubmitButton last read.
 */
package com.calveto.gplmotion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.requesttask.UpdateChemistLocationTask;
import com.calveto.response.UpdateChemistImageLocationResponse;
import com.calveto.response.beans.ChemistBean;
import com.calveto.utils.ImageEncoder;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

/**
 * Geo-tags the chemist shop of "SHOP_DETAILS" with the current location and optionally a new
 * shop picture, then returns the shop under "SHOP_DETAILS" with its new position and image.
 */
public class UpdateLocationMapActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Request code that ties the camera result to onActivityResult.
	 */
	static final int REQUEST_PICTURE = 1;
	private ChemistBean shop;
	/**
	 * Null until a photo is taken; while null, no image is sent.
	 */
	private Bitmap picture;
	/**
	 * Read again on submit and used by serverResponse as the coordinates the server accepted.
	 */
	private LatLng here;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_location_image);
		setTitle("Shop Location");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		shop = (ChemistBean) getIntent().getExtras().getSerializable("SHOP_DETAILS");
		// The shop's current picture is loaded only for a non-empty URL.
		if (shop.getImageUrl() != null && shop.getImageUrl().length() > 0) {
			Picasso.with(this).load(shop.getImageUrl()).placeholder(R.drawable.chemist_icon).error(R.drawable.image_not_found2).into((ImageView) findViewById(R.id.image_iv));
		}
		// Only shown here; submit reads the location afresh.
		here = UserSessionInfo.getInstance().getCurrentLocation();
		((TextView) findViewById(R.id.location_tv)).setText(shop.getName() + "\n"
				+ (here == null ? "Location not known yet" : "Here: " + here.latitude + ", " + here.longitude));
		findViewById(R.id.camera_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICTURE);
			}
		});
		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleSubmitButton();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			// The camera's thumbnail bitmap comes back in the "data" extra.
			picture = (Bitmap) data.getExtras().get("data");
			((ImageView) findViewById(R.id.image_iv)).setImageBitmap(picture);
		}
	}

	private void handleSubmitButton() {
		here = UserSessionInfo.getInstance().getCurrentLocation();
		// A missing location and the exact point 0,0 are both treated as not yet known.
		if (here == null || (here.latitude == 0 && here.longitude == 0)) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Location not known yet. Please try again.", true);
			return;
		}
		// The picture is encoded as base64 JPEG only when one exists.
		new UpdateChemistLocationTask(this, this, shop.getChemistId(), here.latitude, here.longitude,
				picture == null ? null : ImageEncoder.toBase64Jpeg(this, picture), picture == null ? null : ImageEncoder.JPEG).execute();
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		if (isErrorOccurred(new ResponseValidator().validateResponse(resObj))) {
			return;
		}
		if (resObj.getRequestID() == UpdateChemistLocationTask.UPDATE_CHEMIST_LOCATION && resObj.getStatus()) {
			UpdateChemistImageLocationResponse res = (UpdateChemistImageLocationResponse) resObj.getData();
			if (res.getStatusCode() == 0) {
				shop.setLatitude(here.latitude);
				shop.setLongitude(here.longitude);
				// With no path in the reply, the shop keeps its previous image URL.
				if (res.getImagePath() != null) {
					shop.setImageUrl(res.getImagePath());
				}
				// The caller gets the same bean back, now with the new position.
				setResult(RESULT_OK, new Intent().putExtra("SHOP_DETAILS", shop));
				finish();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
			}
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
