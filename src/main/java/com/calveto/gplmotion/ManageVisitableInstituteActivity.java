/*
 * Collects the fields of a new visitable institute, sends them with ManageVisitableInstituteTask
 * and reports the server's answer. onCreate fills the category and door spinners from enum names
 * and wires the submit button. Submit builds a VisitableInstituteBean from the spinners and text
 * fields, wraps it in ManageVisitableInstituteRequest and runs the task with this activity as
 * listener. serverResponse either shows a success dialog that closes the screen or shows the
 * server's warning. The back icon, the up arrow and the system back key all go through the discard
 * confirmation in onBackPressed.
 */
package com.calveto.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.calveto.enums.DoorType;
import com.calveto.enums.InstituteCategory;
import com.calveto.request.ManageVisitableInstituteRequest;
import com.calveto.requesttask.ManageVisitableInstituteTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.ManageVisitableInstituteResponse;
import com.calveto.response.beans.VisitableInstituteBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.List;

public class ManageVisitableInstituteActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	Spinner spinner_ManageVisitableInstitute_category;
	Spinner spinner_ManageVisitableInstitute_door;
	/**
	 * String forms of the enum values; the selected string, not the enum itself, is what goes into
	 * the bean.
	 */
	List<String> doorTypes;
	List<String> categories;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Manage Visitable Institute");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The action bar is set up before setContentView; a failure there is only printed and the
		// screen still loads.
		setContentView(R.layout.activity_manage_visitable_institute);

		doorTypes = new ArrayList<String>();
		doorTypes.add(DoorType.EMERGENCY.toString());
		doorTypes.add(DoorType.INDOOR.toString());
		doorTypes.add(DoorType.OUTDOOR.toString());

		// List order sets the spinner order, so MEDICAL_COLLEGE is selected by default and is sent
		// if the user never changes it.
		categories = new ArrayList<String>();
		categories.add(InstituteCategory.MEDICAL_COLLEGE.toString());
		categories.add(InstituteCategory.GENERAL_HOSPITAL.toString());
		categories.add(InstituteCategory.PRIVATE_HOSPITAL.toString());
		categories.add(InstituteCategory.SADAR_HOSPITAL.toString());
		categories.add(InstituteCategory.CLINIC.toString());
		categories.add(InstituteCategory.THC.toString());
		
		spinner_ManageVisitableInstitute_category = (Spinner) findViewById(R.id.spinner_ManageVisitableInstitute_category);
		spinner_ManageVisitableInstitute_door = (Spinner) findViewById(R.id.spinner_ManageVisitableInstitute_door);

		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, categories);
		dataAdapter1
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_ManageVisitableInstitute_category.setAdapter(dataAdapter1);
		
		// The adapter variable is reused for the door spinner, while the category spinner keeps
		// its own instance.
		dataAdapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, doorTypes);
		dataAdapter1
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_ManageVisitableInstitute_door.setAdapter(dataAdapter1);

		
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		findViewById(R.id.btn_ManageVisitableInstitute_submit).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					ManageVisitableInstituteRequest visitableInstituteRequest = new ManageVisitableInstituteRequest(getApplicationContext());
					
					VisitableInstituteBean instituteBean = new VisitableInstituteBean();
					// Both spinner lists are non-empty, so getSelectedItem returns a value here.
					instituteBean.setInstituteCategory(spinner_ManageVisitableInstitute_category.getSelectedItem().toString());
					instituteBean.setDoorType(spinner_ManageVisitableInstitute_door.getSelectedItem().toString());
					// Text fields are taken as typed; an empty name, department, unit or ward is
					// passed on as an empty string.
					instituteBean.setVisitableInstituteName(((EditText)findViewById(R.id.et_ManageVisitableInstitute_VisitableInstituteName)).getText().toString());
					instituteBean.setInstituteDepartment(((EditText)findViewById(R.id.et_ManageVisitableInstitute_InstituteDepartment)).getText().toString());
					instituteBean.setUnit(((EditText)findViewById(R.id.et_ManageVisitableInstitute_Unit)).getText().toString());
					instituteBean.setWard(((EditText)findViewById(R.id.et_ManageVisitableInstitute_Ward)).getText().toString());
					// Each numeric field goes through Integer.parseInt, which throws
					// NumberFormatException for an empty, non-numeric or out-of-int-range entry
					// such as "", "12a" or "3000000000". The exception jumps to the catch before
					// the task starts, so a single bad number means nothing is sent.
					instituteBean.setNumberOfBed(Integer.parseInt(((EditText)findViewById(R.id.et_ManageVisitableInstitute_NumberOfBed)).getText().toString()));
					instituteBean.setDailyDischarge(Integer.parseInt(((EditText)findViewById(R.id.et_ManageVisitableInstitute_DailyDischarge)).getText().toString()));
					instituteBean.setNumberOfPatients(Integer.parseInt(((EditText)findViewById(R.id.et_ManageVisitableInstitute_NumberOfPatients)).getText().toString()));
					instituteBean.setTotalDailyPrescription(Integer.parseInt(((EditText)findViewById(R.id.et_ManageVisitableInstitute_TotalDailyPrescription)).getText().toString()));
					instituteBean.setCommittedDailyPrescription(Integer.parseInt(((EditText)findViewById(R.id.et_ManageVisitableInstitute_CommittedDailyPrescription)).getText().toString()));
					instituteBean.setDailyDischargePrescription(Integer.parseInt(((EditText)findViewById(R.id.et_ManageVisitableInstitute_DailyDischargePrescription)).getText().toString()));
					instituteBean.setCommittedDailyDischargePrescription(Integer.parseInt(((EditText)findViewById(R.id.et_ManageVisitableInstitute_CommittedDailyDischargePrescription)).getText().toString()));
					instituteBean.setNumberOfPDDoctor(Integer.parseInt(((EditText)findViewById(R.id.et_ManageVisitableInstitute_NumberOfPDDoctor)).getText().toString()));
					instituteBean.setDailyFreshOrder(Integer.parseInt(((EditText)findViewById(R.id.et_ManageVisitableInstitute_DailyFreshOrder)).getText().toString()));
					instituteBean.setDailyCommittedFreshOrder(Integer.parseInt(((EditText)findViewById(R.id.et_ManageVisitableInstitute_DailyCommittedFreshOrder)).getText().toString()));
					
					visitableInstituteRequest.setVisitableInstituteBean(instituteBean);
										
					// The task reports back through serverResponse, which this activity
					// implements.
					new ManageVisitableInstituteTask(ManageVisitableInstituteActivity.this, ManageVisitableInstituteActivity.this, visitableInstituteRequest).execute();
				} catch (NumberFormatException e) {
					// The same message covers both empty and malformed numbers, and the form keeps
					// what was typed.
					showAlertMessage("Notice", "Please Fill all fields.", false);
				}
			}
		});
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	@Override
    public void onBackPressed() {
		// Every back action asks before finishing; the dialog is cancelable, and No or a touch
		// outside only closes it and keeps the entered data.
		new AlertDialog.Builder(ManageVisitableInstituteActivity.this)
		.setTitle(Messages.ALERT_TITLE_WARNING)
		.setCancelable(true)
		.setMessage("Are you sure want to discard and leave?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				finish();
			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create().show();
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
			ValidateState vs = new ResponseValidator().validateResponse(resObj);
			if (isErrorOccurred(vs))
				return;
			// Only a response to this screen's task with a true status is handled; anything else
			// is dropped without feedback.
			if (resObj.getRequestID() == ManageVisitableInstituteTask.TASK_ID
					&& resObj.getStatus()) {
				ManageVisitableInstituteResponse res = (ManageVisitableInstituteResponse) resObj
						.getData();
				// Success shows a non-cancelable dialog, so the screen closes only after Ok;
				// finish is called directly there, which skips the discard prompt.
				if (res.getStatusCode() == 0) {
					new AlertDialog.Builder(ManageVisitableInstituteActivity.this)
					.setTitle("Info")
					.setCancelable(false)
					.setMessage("Institute Creation Request has been submitted successfully.")
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							ManageVisitableInstituteActivity.this.finish();
						}
					}).create().show();
					
				} else {
					// A non-zero status keeps the form open with its values, so the user can
					// correct them and submit again.
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		
	}

}
