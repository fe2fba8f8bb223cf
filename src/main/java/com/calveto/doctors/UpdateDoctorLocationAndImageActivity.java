/*
 * Sends the session's current location, plus a camera photo if one was taken, to the server for
 * either a doctor or a chamber. The returned image path is then written to the local database. A
 * camera result is kept in picture and shown at once. Submit reads the location again, so the
 * value sent is the newest session location rather than the one displayed at creation. The reply
 * arrives through serverResponse, which updates DoctorsDao and finishes with RESULT_OK.
 */
package com.calveto.doctors;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveto.database.dao.DoctorsDao;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.requesttask.UpdateDoctorLocationTask;
import com.calveto.response.UpdateDoctorImageLocationResponse;
import com.calveto.response.beans.ChamberBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.utils.ImageEncoder;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Geo-tags a doctor's address ("doctor_id") or one chamber ("chamber_id") with the current
 * location, and optionally a new picture; "image_path" is the picture it has now. On success the
 * local doctor or chamber gets the server's image path, which also goes back as "image_path".
 */
public class UpdateDoctorLocationAndImageActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Request code that ties the camera result to onActivityResult.
	 */
	static final int REQUEST_PICTURE = 1;
	private Long doctorId;
	private Long chamberId;
	/**
	 * Null until a photo is taken; while null, no image data and no extension are sent.
	 */
	private Bitmap picture;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_location_image);
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Read as serializable Longs, so an absent extra stays null; a non-null chamberId selects
		// chamber mode throughout.
		doctorId = (Long) getIntent().getSerializableExtra("doctor_id");
		chamberId = (Long) getIntent().getSerializableExtra("chamber_id");
		setTitle(chamberId != null ? "Chamber Location" : "Doctor Location");
		String imagePath = getIntent().getStringExtra("image_path");
		// The existing picture is loaded only for a non-empty path, with a placeholder while it
		// loads and a fallback image on error.
		if (imagePath != null && imagePath.length() > 0) {
			Picasso.with(this).load(imagePath).placeholder(R.drawable.doctor_icon).error(R.drawable.image_not_found2).into((ImageView) findViewById(R.id.image_iv));
		}
		LatLng here = UserSessionInfo.getInstance().getCurrentLocation();
		((TextView) findViewById(R.id.location_tv)).setText(here == null ? "Location not known yet" : "Here: " + here.latitude + ", " + here.longitude);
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
			// Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns a small thumbnail bitmap in the
			// "data" extra.
			picture = (Bitmap) data.getExtras().get("data");
			((ImageView) findViewById(R.id.image_iv)).setImageBitmap(picture);
		}
	}

	private void handleSubmitButton() {
		LatLng here = UserSessionInfo.getInstance().getCurrentLocation();
		// Nothing is sent until the session has a location.
		if (here == null) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Location not known yet. Please try again.", true);
			return;
		}
		// The picture is encoded as base64 JPEG only when one exists, and the extension is paired
		// with it.
		new UpdateDoctorLocationTask(this, this, doctorId, chamberId, here.latitude, here.longitude,
				picture == null ? null : ImageEncoder.toBase64Jpeg(this, picture), picture == null ? null : ImageEncoder.JPEG).execute();
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		if (isErrorOccurred(new ResponseValidator().validateResponse(resObj))) {
			return;
		}
		// Only a successful reply to the location update is acted on.
		if (resObj.getRequestID() == UpdateDoctorLocationTask.UPDATE_DOCTOR_IMAGE_LOCATION && resObj.getStatus()) {
			UpdateDoctorImageLocationResponse res = (UpdateDoctorImageLocationResponse) resObj.getData();
			if (res.getStatusCode() == 0) {
				DoctorsDao dao = new DoctorsDao(this);
				// A bean built just to carry the ids and the image path to the DAO.
				DoctorSmallBean doctor = new DoctorSmallBean();
				doctor.setDoctorId(doctorId);
				doctor.setImageUrl(res.getImagePath());
				if (chamberId != null) {
					// Chambers are opened with their own id only; the chamber row is found by it.
					doctor.setDoctorId(0L);
					ChamberBean chamber = new ChamberBean();
					chamber.setChamberId(chamberId);
					chamber.setImageUrl(res.getImagePath());
					doctor.setChambers(new ArrayList<ChamberBean>());
					dao.updateChambers(doctor, chamber);
				} else if (res.getImagePath() != null) {
					dao.updateDoctorAddressImage(doctor);
				}
				// The caller receives the server's path, which can be null when no picture was
				// sent.
				setResult(RESULT_OK, new Intent().putExtra("image_path", res.getImagePath()));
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
