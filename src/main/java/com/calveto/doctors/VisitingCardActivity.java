/*
 * Fetches one doctor's visiting cards from the server and lists them, each as a place label above
 * its image. A camera photo is uploaded as a base64 JPEG tagged with the doctor's id and
 * sub-market. A successful upload reloads the list from the server, so the new card appears only
 * once the server returns it. Both tasks report through serverResponse, told apart by their
 * TASK_ID.
 */
package com.calveto.doctors;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.request.GetDoctorVisitingCardsRequest;
import com.calveto.request.UploadDoctorVisitingCardRequest;
import com.calveto.requesttask.GetDoctorVisitingCardsTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.requesttask.UploadDoctorVisitingCardTask;
import com.calveto.response.BaseResponse;
import com.calveto.response.GetDoctorVisitingCardsResponse;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.DoctorVisitingCardBean;
import com.calveto.utils.ImageEncoder;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.squareup.picasso.Picasso;

/**
 * The visiting cards of the doctor in "DOCTOR_DETAILS", one per sub-market, and a camera button
 * that photographs and uploads a new card for the doctor's sub-market.
 */
public class VisitingCardActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Request code that ties the camera result to the upload in onActivityResult.
	 */
	static final int REQUEST_CARD = 1;
	/**
	 * Set in onCreate from the launch intent; loadCards and the upload both read its id.
	 */
	private DoctorSmallBean doctor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visiting_card);
		setTitle("Visiting Cards");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		doctor = (DoctorSmallBean) getIntent().getExtras().getSerializable("DOCTOR_DETAILS");
		((TextView) findViewById(R.id.doctor_name_tv)).setText(doctor.getName());
		findViewById(R.id.add_card_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CARD);
			}
		});
		loadCards();
	}

	/**
	 * Called at creation and again after each successful upload.
	 */
	private void loadCards() {
		GetDoctorVisitingCardsRequest request = new GetDoctorVisitingCardsRequest(this);
		request.setDoctorId(doctor.getDoctorId());
		new GetDoctorVisitingCardsTask(this, this, request).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or a missing bitmap uploads nothing.
		if (requestCode == REQUEST_CARD && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			UploadDoctorVisitingCardRequest request = new UploadDoctorVisitingCardRequest(this);
			request.setDoctorId(doctor.getDoctorId());
			// The card is filed under the doctor's own sub-market, taken from the bean.
			request.setSubMarketId(doctor.getSubMarketId());
			request.setImageData(ImageEncoder.toBase64Jpeg(this, (Bitmap) data.getExtras().get("data")));
			request.setImageExt(ImageEncoder.JPEG);
			new UploadDoctorVisitingCardTask(this, this, request).execute();
		}
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		if (isErrorOccurred(new ResponseValidator().validateResponse(resObj))) {
			return;
		}
		// The list reply and the upload reply share this callback, so the request id picks the
		// branch.
		if (resObj.getRequestID() == GetDoctorVisitingCardsTask.TASK_ID && resObj.getStatus()) {
			GetDoctorVisitingCardsResponse res = (GetDoctorVisitingCardsResponse) resObj.getData();
			if (res.getStatusCode() == 0) {
				showCards(res);
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
			}
		} else if (resObj.getRequestID() == UploadDoctorVisitingCardTask.TASK_ID && resObj.getStatus()) {
			BaseResponse res = (BaseResponse) resObj.getData();
			if (res.getStatusCode() == 0) {
				// Reloading after upload is how the new card reaches the screen.
				loadCards();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
			}
		}
	}

	private void showCards(GetDoctorVisitingCardsResponse res) {
		LinearLayout cards = (LinearLayout) findViewById(R.id.card_ll);
		// Old rows are removed first, so a reload does not duplicate cards.
		cards.removeAllViews();
		// The "no cards" text shows for both a null and an empty list.
		findViewById(R.id.no_card_tv).setVisibility(res.getDoctorVisitingCards() == null || res.getDoctorVisitingCards().isEmpty() ? View.VISIBLE : View.GONE);
		if (res.getDoctorVisitingCards() == null) {
			return;
		}
		for (DoctorVisitingCardBean card : res.getDoctorVisitingCards()) {
			TextView place = new TextView(this);
			// For example, "North, Central", or just "North" when the market name is null.
			place.setText(card.getSubMarketName() + (card.getMarketName() == null ? "" : ", " + card.getMarketName()));
			cards.addView(place);
			ImageView image = new ImageView(this);
			image.setAdjustViewBounds(true);
			Picasso.with(this).load(card.getVisitingCardUrl()).placeholder(R.drawable.refresh).error(R.drawable.image_not_found2).into(image);
			// Each image spans the full width at a fixed height of 400 pixels.
			cards.addView(image, LinearLayout.LayoutParams.MATCH_PARENT, 400);
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
