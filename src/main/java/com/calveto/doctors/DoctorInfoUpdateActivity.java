/*
 * Edits a doctor's hit Rx percent, patients per week and visit type. The form is first filled from
 * the DOCTOR_DETAILS extra. GetDoctorDetailsTask then fetches the doctor by code and fills the
 * form again when its answer arrives. The update button parses the fields and sends
 * UpdateDoctorTask with the doctor id. Both answers reach serverResponse and are told apart by
 * request id.
 */
package com.calveto.doctors;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetDoctorDetailsTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.requesttask.UpdateDoctorTask;
import com.calveto.response.ApproveOrderResponse;
import com.calveto.response.GetDoctorDetailsResponse;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;

/**
 * Updates the hit-Rx percent, patients per week and visit type of the doctor in "DOCTOR_DETAILS",
 * starting from what the server holds for the doctor now.
 */
public class DoctorInfoUpdateActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Order matters: showInfo selects index i for VISIT_TYPES[i], and the selected text is sent as
	 * is.
	 */
	static final String[] VISIT_TYPES = {"REGULAR", "IRREGULAR", "PROJECT"};

	private DoctorSmallBean doctor;
	private EditText hitRx;
	private EditText patients;
	private Spinner visitType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_info_update);
		setTitle("Update Doctor Info");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		doctor = (DoctorSmallBean) getIntent().getExtras().getSerializable("DOCTOR_DETAILS");
		((TextView) findViewById(R.id.doctor_name_tv)).setText(doctor.getName());
		hitRx = (EditText) findViewById(R.id.hit_rx_et);
		patients = (EditText) findViewById(R.id.nop_et);
		visitType = (Spinner) findViewById(R.id.visit_type_spinner);
		ArrayAdapter<String> types = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, VISIT_TYPES);
		types.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		visitType.setAdapter(types);
		showInfo(doctor);
		// If the user edits the fields before this answer arrives, the server's values overwrite
		// those edits.
		new GetDoctorDetailsTask(this, this, doctor.getCode()).execute();
		findViewById(R.id.update_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleUpdateButton();
			}
		});
	}

	private void showInfo(DoctorSmallBean info) {
		// Null fields leave their box untouched, so the server's answer only replaces values it
		// actually has.
		if (info.getmHitRxPercent() != null) {
			hitRx.setText(String.valueOf(info.getmHitRxPercent()));
		}
		if (info.getmNopWeek() != null) {
			patients.setText(String.valueOf(info.getmNopWeek()));
		}
		// A visit type not in the array leaves the current selection, which is the first item on
		// the first call.
		for (int i = 0; i < VISIT_TYPES.length; i++) {
			if (VISIT_TYPES[i].equals(info.getDoctorVisitType())) {
				visitType.setSelection(i);
			}
		}
	}

	private void handleUpdateButton() {
		double rx;
		int nop;
		try {
			// For example, "12.5" and "30" parse; an empty box, or "30.0" for patients, throws and
			// shows the warning without sending anything.
			rx = Double.parseDouble(hitRx.getText().toString());
			nop = Integer.parseInt(patients.getText().toString());
		} catch (NumberFormatException e) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please enter hit Rx % and patients per week as numbers.", true);
			return;
		}
		// The spinner always holds three items, so getSelectedItem returns one of them.
		new UpdateDoctorTask(this, this, doctor.getDoctorId(), rx, nop, visitType.getSelectedItem().toString()).execute();
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		if (isErrorOccurred(new ResponseValidator().validateResponse(resObj))) {
			return;
		}
		if (resObj.getRequestID() == GetDoctorDetailsTask.GET_DOCTOR_DETAILS && resObj.getStatus()) {
			GetDoctorDetailsResponse res = (GetDoctorDetailsResponse) resObj.getData();
			// On a nonzero status or missing details the form silently keeps the values from the
			// extra.
			if (res.getStatusCode() == 0 && res.getDoctorDetails() != null) {
				showInfo(res.getDoctorDetails());
			}
		} else if (resObj.getRequestID() == UpdateDoctorTask.GET_ASSIGN_UPDATE_DOCTOR_INFO_REQUEST && resObj.getStatus()) {
			ApproveOrderResponse res = (ApproveOrderResponse) resObj.getData();
			// Status code 0 means success; the activity stays open after the message.
			if (res.getStatusCode() == 0) {
				showAlertMessage("Doctor", "Doctor info updated.", true);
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
