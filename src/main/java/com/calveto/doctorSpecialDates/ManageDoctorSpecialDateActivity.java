/*
 * Collects one new special date for a doctor (event type, date, and remarks used as a title) and
 * submits it to the server. onCreate builds the form for the doctor taken from the
 * "DoctorSmallBean" extra. The spinner listener, the date picker listener and the doctor picker
 * result each write into the shared doctorSpecialDateBean. handleDoneButton checks that bean,
 * wraps it as a one-element DoctorEventMobileBean list in a ManageDoctorEventRequest and runs
 * ManageDoctorSpecialDateTask, whose reply arrives in serverResponse. A zero status code shows a
 * success dialog that closes the screen.
 */
package com.calveto.doctorSpecialDates;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.doctors.DoctorListActivity;
import com.calveto.enums.DoctorEventType;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.request.ManageDoctorEventRequest;
import com.calveto.requesttask.ManageDoctorSpecialDateTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.BaseResponse;
import com.calveto.response.beans.DoctorEventMobileBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.DoctorSpecialDateBean;
import com.calveto.utils.Constants;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ManageDoctorSpecialDateActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Working copy of the form; only its values are copied into the outgoing request, and the bean
	 * itself is never sent.
	 */
	DoctorSpecialDateBean doctorSpecialDateBean;
	TextView tv_specialdate_date;
	EditText et_managespecialdates_remarks;
	DoctorSmallBean doctorSmallBean;

	Spinner spinner_pecialdate_type;
	/**
	 * typeNames and displayNames are parallel lists indexed by spinner position, each with a
	 * placeholder at index 0; typeNames holds the DoctorEventType constant names and displayNames
	 * the labels the user sees.
	 */
	List<String> typeNames;
	List<String> displayNames;
	TextView doctor_name_tv;
	TextView designation_tv;

	/**
	 * Request code that onActivityResult matches to recognise the doctor picker's result.
	 */
	private int DOCTOR_SELECTION_REQ = 100;

	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			// Starts from the current time and replaces only year, month and day; monthOfYear is
			// zero-based, as Calendar.MONTH expects, so it is set unchanged.
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.MONTH, monthOfYear);
			c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// The label uses a long readable pattern, while the bean stores the
			// Constants.SERVER_DATE_FORMAT string that is later sent to the server.
			String currentDate = new SimpleDateFormat("dd MMMM, yyyy").format(c.getTime());
			tv_specialdate_date.setText("Selected Date: " + currentDate);

			doctorSpecialDateBean.setDateOfEvent(Constants.SERVER_DATE_FORMAT.format(c.getTime()));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("Doctor Special Date");

		// Show the Up button in the action bar.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_manage_doctor_special_date);
		// The doctor id starts as the one passed in and can be replaced later through the doctor
		// picker.
		doctorSpecialDateBean = new DoctorSpecialDateBean();
		doctorSmallBean = (DoctorSmallBean) getIntent().getSerializableExtra("DoctorSmallBean");
		doctorSpecialDateBean.setDoctorId(this.doctorSmallBean.getDoctorId());

		typeNames = new ArrayList<String>();
		displayNames = new ArrayList<String>();

		typeNames.add("---Select---");
		typeNames.add(DoctorEventType.DOCTOR_DATE_OF_BIRTH.name());
		typeNames.add(DoctorEventType.DOCTOR_DATE_OF_MARRIAGE.name());
		typeNames.add(DoctorEventType.DOCTOR_SPOUSE_DATE_OF_BIRTH.name());
		typeNames.add(DoctorEventType.DOCTOR_CHILD_DATE_OF_BIRTH.name());
		typeNames.add(DoctorEventType.OTHERS.name());

		// The order must match typeNames; for example, position 2 shows "Marriage Day" and maps to
		// DOCTOR_DATE_OF_MARRIAGE.
		displayNames.add("---Select---");
		displayNames.add("Doctor's Birthday");
		displayNames.add("Marriage Day");
		displayNames.add("Spouse's Birthday");
		displayNames.add("Child's Birthday");
		displayNames.add("Others");

		ArrayAdapter<String> ddAdapter = new ArrayAdapter<String>(ManageDoctorSpecialDateActivity.this, android.R.layout.simple_spinner_item, displayNames);
		ddAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		tv_specialdate_date = (TextView) findViewById(R.id.tv_specialdate_date);
		spinner_pecialdate_type = (Spinner) findViewById(R.id.spinner_specialdate_type);

		spinner_pecialdate_type.setAdapter(ddAdapter);

		spinner_pecialdate_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Choosing the placeholder returns without clearing a type picked earlier, which
				// is why handleDoneButton also checks the spinner position.
				if (position == 0) {
					return;
				} else {
					// Turns the constant name at the same position back into a DoctorEventType
					// through findByValue.
					doctorSpecialDateBean.setDoctorEventType(DoctorEventType.findByValue(typeNames.get(position)));
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		et_managespecialdates_remarks = (EditText) findViewById(R.id.et_managespecialdates_remarks);

		findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleDoneButton();
			}
		});

		findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ManageDoctorSpecialDateActivity.this.finish();
			}
		});

		findViewById(R.id.iv_specialdate_date).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Calendar c = Calendar.getInstance();
				// The picker opens on the current date.
				DatePickerDialog datePickerDialog = new DatePickerDialog(ManageDoctorSpecialDateActivity.this, dateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				datePickerDialog.show();
			}
		});

		doctor_name_tv = (TextView) findViewById(R.id.doctor_name_tv);
		designation_tv = (TextView) findViewById(R.id.designation_tv);

		findViewById(R.id.doctor_add_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleDoctorAddButton();
			}
		});

		// Shows the passed-in doctor until another one is picked.
		doctor_name_tv.setText(doctorSmallBean.getName());
		designation_tv.setText(doctorSmallBean.getDegree());
	}


	/**
	 * The checks run in the order doctor, date, spinner position, event type, remarks; the first
	 * that fails shows an alert and returns without sending anything.
	 */
	void handleDoneButton() {
		try {
			// Remarks are read from the field only here, on submit, while the other values are
			// stored by listeners as they change.
			doctorSpecialDateBean.setRemarks(et_managespecialdates_remarks.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(doctorSpecialDateBean.getDoctorId() == null) {
			showAlertMessage("Error", "Please select doctor.", true);
			return;
		}

		if(doctorSpecialDateBean.getDateOfEvent() == null) {
			showAlertMessage("Error", "Please select date.", true);
			return;
		}

		if(spinner_pecialdate_type.getSelectedItemPosition() == 0) {
			showAlertMessage("Error", "Please select Event Type.", true);
			return;
		}

		if(doctorSpecialDateBean.getDoctorEventType() == null) {
			showAlertMessage("Error", "Please select Event Type.", true);
			return;
		}

		// Empty remarks are rejected; the message asks for a title because the remarks field
		// serves as the event's title.
		if(doctorSpecialDateBean.getRemarks() == null || TextUtils.isEmpty(doctorSpecialDateBean.getRemarks())) {
			showAlertMessage("Error", "Please enter title.", true);
			return;
		}
		DoctorEventMobileBean doctorEventMobileBean = new DoctorEventMobileBean();
		doctorEventMobileBean.setDoctorEventType(doctorSpecialDateBean.getDoctorEventType());
		doctorEventMobileBean.setRemarks(doctorSpecialDateBean.getRemarks());
		doctorEventMobileBean.setEventDate(doctorSpecialDateBean.getDateOfEvent());
		// The request takes a list of events, but this screen always sends exactly one.
		List<DoctorEventMobileBean> list = new ArrayList<DoctorEventMobileBean>();
		list.add(doctorEventMobileBean);
		
		ManageDoctorEventRequest manageDoctorEventRequest = new ManageDoctorEventRequest(this);
		manageDoctorEventRequest.setDoctorEvents(list);
		manageDoctorEventRequest.setDoctorId(doctorSpecialDateBean.getDoctorId());
		new ManageDoctorSpecialDateTask(this, this, manageDoctorEventRequest).execute();
	}

	private void handleDoctorAddButton() {
		Intent intent = new Intent();
		// ONLY_SELECTED is passed as true to DoctorListActivity; the picked doctor comes back in
		// the result under "DOCTOR_DETAILS".
		intent.putExtra("ONLY_SELECTED", true);
		intent.setClass(ManageDoctorSpecialDateActivity.this, DoctorListActivity.class);
		startActivityForResult(intent, DOCTOR_SELECTION_REQ);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == DOCTOR_SELECTION_REQ) {
			// A cancelled pick leaves the current doctor and its labels unchanged.
			if (resultCode == RESULT_OK) {
				DoctorSmallBean doctor = (DoctorSmallBean) data.getExtras().getSerializable("DOCTOR_DETAILS");
				doctorSpecialDateBean.setDoctorId(doctor.getDoctorId());
				doctor_name_tv.setText(doctor.getName());
				designation_tv.setText(doctor.getDegree());
			}
		}
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		ResponseValidator responseValidator = new ResponseValidator();
		// isErrorOccurred receives the common validation result, and handling stops here when it
		// reports an error.
		ValidateState vs = responseValidator.validateResponse(resObj); // validating common response
		if (isErrorOccurred(vs)) {
			return;
		}

		if(resObj.getStatus()) {
			BaseResponse response = (BaseResponse) resObj.getData();
			// Only status code 0 counts as success; any other code ends here with no message from
			// this method.
			if (response.getStatusCode() == 0) {
				// The dialog cannot be cancelled, so the screen closes only through Ok, which
				// returns the user to the previous screen.
				new AlertDialog.Builder(ManageDoctorSpecialDateActivity.this)
					.setTitle("Info")
					.setCancelable(false)
					.setMessage("Request has been submited successfully.")
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// It will close the ManageDoctorSpecialDateActivity
							ManageDoctorSpecialDateActivity.this.finish();
						}
					})
					.create()
					.show();
			}

		}

	}
}
