/*
 * Shows one doctor's 4P visit records for a chosen month and cycle. onCreate reads the doctor from
 * the "DOCTOR_DETAILS" extra and sets mYear and mMonth to the current month, while mCycle starts
 * at 0. The date picker and the spinner change these values. onClickRequest4PData clears the table
 * and starts GetP4DoctorVisitInfoTask with them. serverResponse validates the reply and, on status
 * code 0, stores the list and has showDoctors4PInformation draw one row per record.
 */
package com.calveto.doctors;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetP4DoctorVisitInfoTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetP4DoctorVisitInfoResponse;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.P4DoctorVisitBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShowDoctors4PRecordsActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {

	private DoctorSmallBean doctorDetails;
	/**
	 * Stays 0 when the intent brings no doctor, and is sent as is.
	 */
	private Long pDoctorId = 0L;
	/**
	 * Zero-based Calendar month, the form sent to the task: March is 2.
	 */
	Integer mMonth;
	Integer mYear;
	/**
	 * Spinner position: 0 is Monthly, 1 to 5 are Cycle 1 to Cycle 5.
	 */
	private Integer mCycle=0;
	/**
	 * Last list from a successful response; null until then.
	 */
	private List<P4DoctorVisitBean> doctors4PInfoList;

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("4P Records");
		// A missing action bar throws here and is only logged, so the layout below is still set.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_show_doctor_4p_records);
		
		// With no extras or no doctor, pDoctorId stays 0.
		if (getIntent() != null && getIntent().getExtras() != null) {
			doctorDetails = (DoctorSmallBean) getIntent().getExtras()
					.getSerializable("DOCTOR_DETAILS");
		}
		if (doctorDetails != null)
			pDoctorId = doctorDetails.getDoctorId();

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		
		Calendar c = Calendar.getInstance();

		// The label is the full month name, a comma and the four-digit year, the same pattern
		// onDateSet uses.
		SimpleDateFormat format = new SimpleDateFormat("MMMM, yyyy");
		String currentDate = format.format(c.getTime());
		((Button) findViewById(R.id.calendar_button)).setText(currentDate);
		
		Spinner spinner = (Spinner) findViewById(R.id.spinner_quarter);

		// Spinner click listener
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				mCycle = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

		// Spinner Drop down elements
		List<String> categories = new ArrayList<String>();
		// The position in this list is what reaches the task as the cycle, so reordering it
		// changes the request.
		categories.add("Monthly");
		categories.add("Cycle 1");
		categories.add("Cycle 2");
		categories.add("Cycle 3");
		categories.add("Cycle 4");
		categories.add("Cycle 5");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, categories);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinner.setAdapter(dataAdapter);
		
		
		
		// Requesting before picking a date uses the current month and year.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);

    }
 
	

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * Sends whatever month, year and cycle are stored, with no check that the user chose them.
	 */
	public void onClickRequest4PData(View v) {
		send4PInfoRequest(mYear, mMonth, mCycle);
	}
	
	public void onClickCalendarButton(View v) {
		// The picker always opens on today's date, not on the month last chosen.
		Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(this, dateSetListener, calendar
				.get(Calendar.YEAR), calendar
				.get(Calendar.MONTH), calendar
				.get(Calendar.DAY_OF_MONTH)).show();
	
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		// When isErrorOccurred returns true for the validation result, nothing else runs.
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		if (isErrorOccurred(vs))
			return;

		// Only the 4P request with a true status is handled; other responses are ignored.
		if (resObj.getRequestID() == GetP4DoctorVisitInfoTask.P4_DOCTOR_VISIT_INFO
				&& resObj.getStatus()) {
			GetP4DoctorVisitInfoResponse res = (GetP4DoctorVisitInfoResponse) resObj
					.getData();
			// Status code 0 means success; any other code shows the server's message as a warning.
			if (res.getStatusCode() == 0) {
				this.doctors4PInfoList = res.getP4DoctorVisitList();
				// The table was already cleared when the request went out, so a null list leaves
				// it empty with a toast. An empty list draws nothing and shows no toast.
				if (doctors4PInfoList == null) {
					Toast.makeText(this, "No 4P records found", Toast.LENGTH_SHORT).show();
					return;
				}
				showDoctors4PInformation();

			} else {

				showAlertMessage(Messages.ALERT_TITLE_WARNING,
						res.getStatusMsg(), false);
			}
		}

	}

	/**
	 * Clears old rows first, then inflates one row per record; each text field falls back to an
	 * empty string when its value is null.
	 */
	private void showDoctors4PInformation() {

		TableLayout fourPRecordItemContainer = (TableLayout) findViewById(R.id.fourPRecordItemContainer);
		fourPRecordItemContainer.removeAllViews();
		if (doctors4PInfoList == null) {
			return;
		}

		for (P4DoctorVisitBean fourPinfo : doctors4PInfoList) {
			View fourPItem = LayoutInflater.from(this).inflate(
					R.layout.layout_doctors_four_p_item, null);

			if (fourPinfo.getDoctorCode() != null) {
				((TextView) fourPItem.findViewById(R.id.tvDocotorId))
						.setText(fourPinfo.getDoctorCode());
			} else {
				((TextView) fourPItem.findViewById(R.id.tvDocotorId))
						.setText("");
			}

			if (fourPinfo.getDoctorName() != null) {
				((TextView) fourPItem.findViewById(R.id.tvDocotorName))
						.setText(fourPinfo.getDoctorName());
			} else {
				((TextView) fourPItem.findViewById(R.id.tvDocotorName))
						.setText("");
			}

			// Appending an empty string turns a non-text value into text, as for the company
			// fields below.
			if (fourPinfo.getGPLRank() != null) {
				((TextView) fourPItem.findViewById(R.id.tvGPLRank))
						.setText(fourPinfo.getGPLRank() + "");
			} else {
				((TextView) fourPItem.findViewById(R.id.tvGPLRank))
						.setText("");
			}
			((TextView) fourPItem.findViewById(R.id.tvGPLVisitCount))
			.setText(fourPinfo.getBase() + "");
				((TextView) fourPItem.findViewById(R.id.tvGPLVisitPercentage))
				.setText(fourPinfo.getGPLVisitPercentage() + "%");
			
			
			
			if (fourPinfo.getRank1Company() != null) {
				((TextView) fourPItem.findViewById(R.id.tvRank1Company))
						.setText(fourPinfo.getRank1Company() + "");
			} else {
				((TextView) fourPItem.findViewById(R.id.tvRank1Company))
						.setText("");
			}
			if (fourPinfo.getRank2Company() != null) {
				((TextView) fourPItem.findViewById(R.id.tvRank2Company))
						.setText(fourPinfo.getRank2Company() + "");
			} else {
				((TextView) fourPItem.findViewById(R.id.tvRank2Company))
						.setText("");
			}
			if (fourPinfo.getRank3Company() != null) {
				((TextView) fourPItem.findViewById(R.id.tvRank3Company))
						.setText(fourPinfo.getRank3Company() + "");
			} else {
				((TextView) fourPItem.findViewById(R.id.tvRank3Company))
						.setText("");
			}
			if (fourPinfo.getRank4Company() != null) {
				((TextView) fourPItem.findViewById(R.id.tvRank4Company))
						.setText(fourPinfo.getRank4Company() + "");
			} else {
				((TextView) fourPItem.findViewById(R.id.tvRank4Company))
						.setText("");
			}
			
			if (fourPinfo.getRank5Company() != null) {
				((TextView) fourPItem.findViewById(R.id.tvRank5Company))
						.setText(fourPinfo.getRank5Company() + "");
			} else {
				((TextView) fourPItem.findViewById(R.id.tvRank5Company))
						.setText("");
			}
			
			if (fourPinfo.getRank6Company() != null) {
				((TextView) fourPItem.findViewById(R.id.tvRank6Company))
						.setText(fourPinfo.getRank6Company() + "");
			} else {
				((TextView) fourPItem.findViewById(R.id.tvRank6Company))
						.setText("");
			}
			
			if (fourPinfo.getRank7Company() != null) {
				((TextView) fourPItem.findViewById(R.id.tvRank7Company))
						.setText(fourPinfo.getRank7Company() + "");
			} else {
				((TextView) fourPItem.findViewById(R.id.tvRank7Company))
						.setText("");
			}
			
			if (fourPinfo.getRank8Company() != null) {
				((TextView) fourPItem.findViewById(R.id.tvRank8Company))
						.setText(fourPinfo.getRank8Company() + "");
			} else {
				((TextView) fourPItem.findViewById(R.id.tvRank8Company))
						.setText("");
			}
			
			if (fourPinfo.getSpecialization() != null) {
				((TextView) fourPItem.findViewById(R.id.tvSpecializaiton))
						.setText(fourPinfo.getSpecialization() + "");
			} else {
				((TextView) fourPItem.findViewById(R.id.tvSpecializaiton))
						.setText("");
			}
			if (fourPinfo.getChamberAddress() != null) {
				((TextView) fourPItem.findViewById(R.id.tvAddress))
						.setText(fourPinfo.getChamberAddress() + "");
			} else {
				((TextView) fourPItem.findViewById(R.id.tvAddress))
						.setText("");
			}

			// Rows are inflated with no parent and attached here.
			fourPRecordItemContainer.addView(fourPItem);
		}

		// Both containers are invalidated so they redraw with the new rows.
		fourPRecordItemContainer.invalidate();
		findViewById(R.id.fourPListContainer)
				.invalidate();

	}

	

	private void send4PInfoRequest(Integer year, Integer month,Integer cycle) {
		
		// Old rows are removed before the request goes out, so they never show beside the new
		// month's records.
		TableLayout fourPRecordItemContainer = (TableLayout) findViewById(R.id.fourPRecordItemContainer);
		fourPRecordItemContainer.removeAllViews();
		
		// This activity goes in as context and as listener; serverResponse picks out the reply by
		// its request id.
		GetP4DoctorVisitInfoTask getP4DoctorVisitInfoTask = new GetP4DoctorVisitInfoTask(
				this, this, pDoctorId, month, year, cycle);
		getP4DoctorVisitInfoTask.execute();

	}
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Acts only while the picker is on screen, so a callback from a picker no longer shown
			// leaves the stored month unchanged.
			if (view != null && view.isShown()) {
				Calendar c = Calendar.getInstance();
				// Start from the first day so a shorter month does not roll over
				c.set(Calendar.DAY_OF_MONTH, 1);
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, monthOfYear);
				SimpleDateFormat format = new SimpleDateFormat("MMMM, yyyy");
				String currentDate = format.format(c.getTime());
				((Button) findViewById(R.id.calendar_button)).setText(currentDate);
				// Read back from the calendar so the stored values match the label.
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				
				
			}
		}
	};


}
