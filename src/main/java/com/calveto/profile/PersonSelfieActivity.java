/*
 * Attendance is recorded in two steps. The take button launches the camera and keeps the returned
 * thumbnail in selfie. The submit button sends that image, encoded, together with the session's
 * last known position through CreatePersonSelfieTask. serverResponse receives the reply on this
 * activity and either confirms and closes, or shows the server's message.
 */
package com.calveto.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.CreatePersonSelfieTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CreatePersonSelfieResponse;
import com.calveto.utils.ImageEncoder;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.google.android.gms.maps.model.LatLng;

/**
 * Attendance: takes a selfie with the camera and sends it with the current location.
 */
public class PersonSelfieActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Request code that lets onActivityResult recognise the camera's reply.
	 */
	static final int REQUEST_SELFIE = 1;
	private Bitmap selfie;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_selfie);
		setTitle("Attendance");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		findViewById(R.id.take_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no EXTRA_OUTPUT, the camera app returns only a small thumbnail bitmap in
				// the "data" extra of the result.
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_SELFIE);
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
		if (requestCode == REQUEST_SELFIE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			// Each successful capture replaces the previous selfie, and the preview shows the
			// newest one.
			selfie = (Bitmap) data.getExtras().get("data");
			((ImageView) findViewById(R.id.selfie_iv)).setImageBitmap(selfie);
		}
	}

	private void handleSubmitButton() {
		// Nothing is sent until a capture has succeeded at least once.
		if (selfie == null) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please take a selfie first.", true);
			return;
		}
		// The location can be null before any fix has arrived. Latitude and longitude are then
		// sent as null rather than zero.
		LatLng location = UserSessionInfo.getInstance().getCurrentLocation();
		new CreatePersonSelfieTask(this, this, ImageEncoder.toBase64Jpeg(this, selfie), ImageEncoder.JPEG,
				location == null ? null : location.latitude, location == null ? null : location.longitude).execute();
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		// When validation reports an error, isErrorOccurred returns true and processing stops
		// here.
		if (isErrorOccurred(new ResponseValidator().validateResponse(resObj))) {
			return;
		}
		if (resObj.getRequestID() == CreatePersonSelfieTask.TASK_ID && resObj.getStatus()) {
			CreatePersonSelfieResponse res = (CreatePersonSelfieResponse) resObj.getData();
			// Status code 0 is treated as success. Any other code shows the server's own status
			// message and keeps the screen open, so the user can try again.
			if (res.getStatusCode() == 0) {
				// The dialog cannot be cancelled, so Ok, which finishes the activity, is the only
				// way out.
				new AlertDialog.Builder(this).setTitle("Attendance").setCancelable(false).setMessage("Your attendance has been recorded.")
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).create().show();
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
