/*
 * Runs a camera round trip with no layout of its own. onCreate makes an empty temporary JPEG and
 * asks the camera app to write into it. onActivityResult then either passes the file's path on
 * inside the SurveyInfo or deletes the file, and the activity finishes in both cases. The path
 * lives in photoPath and is saved in the instance state, so a recreated activity still knows which
 * file the camera is filling. Subclasses choose the follow-up screen through formActivity, as
 * AddQuickSurveyActivity does.
 */
package com.calveto.prescription;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.calveto.data.SurveyInfo;
import com.calveto.doctors.AddPrescriptionActivity;
import com.calveto.gplmotion.BizMotionActionBarActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Quick entry: opens the camera at once and hands the photo, in the optional "SURVEY_INFO" (a new
 * one when absent), to the prescription form. Cancelling the camera goes back.
 */
public class AddQuickPrescriptionActivity extends BizMotionActionBarActivity {

	static final int REQUEST_TAKE_PHOTO = 1;
	private SurveyInfo surveyInfo;
	private String photoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		surveyInfo = getIntent().hasExtra("SURVEY_INFO") ? (SurveyInfo) getIntent().getExtras().getSerializable("SURVEY_INFO") : new SurveyInfo();
		// After a recreation the camera is already open, so the saved path is restored and no
		// second capture is started.
		if (savedInstanceState != null && savedInstanceState.getString("PHOTO_PATH") != null) {
			photoPath = savedInstanceState.getString("PHOTO_PATH");
			return;
		}
		try {
			// createTempFile puts a unique part between prefix and suffix, giving names like
			// JPEG_<yyyyMMdd_HHmmss>_<unique>.jpg. App external storage is used unless
			// getExternalFilesDir returns null, and then internal storage is used.
			File photo = File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_", ".jpg",
					getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir());
			photoPath = photo.getAbsolutePath();
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
			startActivityForResult(camera, REQUEST_TAKE_PHOTO);
		} catch (IOException e) {
			e.printStackTrace();
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("PHOTO_PATH", photoPath);
	}

	/** The screen the photographed prescription or survey is completed on. */
	protected Class<?> formActivity() {
		return AddPrescriptionActivity.class;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_TAKE_PHOTO) {
			if (resultCode == RESULT_OK) {
				surveyInfo.setImageUrl(photoPath);
				startActivity(new Intent(this, formActivity()).putExtra("SURVEY_INFO", surveyInfo));
			} else {
				// On a cancelled or failed capture the still-empty temp file is removed before
				// leaving.
				new File(photoPath).delete();
			}
			finish();
		}
	}
}
