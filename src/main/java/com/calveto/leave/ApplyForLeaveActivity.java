/*
 * Lets the user pick a leave type from a four-entry spinner and a date range from a calendar
 * dialog, then sends both with an address to the server through ApplyManageLeaveTask. The spinner
 * and date listeners only fill fields; onClickApplyForLeave reads those fields and the address
 * text at click time. The task answers through serverResponse, which either confirms and finishes
 * with RESULT_OK or shows the server's warning.
 */
package com.calveto.leave;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.ApplyManageLeaveTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.ManageLeaveResponse;
import com.calveto.utils.Constants;
import com.calveto.utils.LeaveType;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;
import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ApplyForLeaveActivity extends BizMotionActionBarActivity implements
ServerResponseListener {
	/**
	 * Start and end stay empty strings until a range is picked, and are sent as they are either
	 * way.
	 */
	private String selectedStartDate = "", selectedEndDate = "",mAddressDuringLeave = ""; 
	private String leaveType;
	/**
	 * True for every leave type except the fourth spinner entry, Leave Without Pay; null until the
	 * spinner reports a selection.
	 */
	private Boolean leaveBalance;
	/**
	 * Kept so a second tap on the date button dismisses the earlier dialog before a new one is
	 * shown.
	 */
	private MultipleDateSelectorDialog mDateSelectorDialog = null;
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Apply for Leave");
		
		// Action bar failures are printed and ignored so the layout below is still set.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_apply_for_leave);

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApplyForLeaveActivity.this.finish();
			}
		});
		
		// Spinner element
        Spinner spinner = (Spinner) findViewById(R.id.spinner_leave_type);

        // Spinner click listener
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Positions follow the order of the categories list below, so
				// LeaveType.findByPosition must use the same order; position 3, Leave Without Pay,
				// is the only choice sent with leaveBalance false.
				leaveType = LeaveType.findByPosition(position);
				if(position == 3)leaveBalance = false;
				else leaveBalance = true;
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("Casual");
        categories.add("Sick");
        categories.add("Annual");
        categories.add("Leave Without Pay");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	public void onClickSelectDate(View v){

		// Closes the soft keyboard so it does not sit over the calendar dialog.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		if(mDateSelectorDialog != null)
		{
			mDateSelectorDialog.dismiss();
			mDateSelectorDialog = null;
		}
		
		// The calendar allows dates from now up to one year ahead, both passed as epoch
		// milliseconds.
		long currentTime = new Date().getTime();
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR, 1);
		long endTime = calendar.getTime().getTime();
		
		mDateSelectorDialog = MultipleDateSelectorDialog.newInstance(mDateSelectedListner,
				currentTime,endTime, CalendarPickerView.SelectionMode.RANGE);
		mDateSelectorDialog.show(getFragmentManager(), "dateSelectorDialog");
	}
	
	public void onClickApplyForLeave(View v){
		mAddressDuringLeave =((EditText) findViewById(R.id.et_address_during_leave)).getText().toString();
		// Nothing here checks that a type or range was chosen before the request is built.
		ApplyManageLeaveTask applyManageLeaveTask = new ApplyManageLeaveTask(ApplyForLeaveActivity.this, this, selectedStartDate,selectedEndDate,mAddressDuringLeave,leaveType,leaveBalance);
		applyManageLeaveTask.execute(new String[0]);
	}
	
	MultipleDateSelectorDialog.MultipleDateSelectListener mDateSelectedListner =
			new MultipleDateSelectorDialog.MultipleDateSelectListener() {

				@Override
				public void onDateSelected( List<Date> selectedDates) {
					
					// The first and last entries give the range; a one-day pick yields a single
					// entry, so start equals end.
					if(selectedDates != null && selectedDates.size() > 0){
						Date startDate = selectedDates.get(0);
						// The server strings use month, day, four-digit year, hour and minute
						// joined by colons, unlike the client display format used for the button.
						SimpleDateFormat formatter = new SimpleDateFormat("MM:dd:yyyy:HH:mm");
						selectedStartDate = formatter.format(startDate);
						
						Date endDate = selectedDates.get(selectedDates.size() - 1);
						selectedEndDate =formatter.format(endDate);
						
						try {
							String stringDate = Constants.CLIENT_DATE_FORMAT.format(startDate);
							String endDateString = Constants.CLIENT_DATE_FORMAT.format(endDate);
							// Equal display strings mean a one-day leave shown once; otherwise the
							// button reads start to end, and a formatting failure restores the
							// default prompt.
							if(stringDate.equals(endDateString))
								((Button)findViewById(R.id.btn_date_picker)).setText(stringDate);
							else
								((Button)findViewById(R.id.btn_date_picker)).setText(stringDate
										+ " to "+ endDateString);
						} 
						catch (Exception e) {
							((Button)findViewById(R.id.btn_date_picker)).setText(getString(R.string.text_select_date));
						}
					}
				}

				@Override
				public void onCancel() {
					
				}
			};

	@Override
	public void serverResponse(ResponseObject resObj) {
		
		ResponseValidator responseValidator = new ResponseValidator();
		ValidateState vs = responseValidator.validateResponse(resObj);
		// Stops when isErrorOccurred flags the validated state.
		if (isErrorOccurred(vs)) return;
	
		
		if (resObj.getRequestID() == ApplyManageLeaveTask.MANAGE_LEAVE
				&& resObj.getStatus()) {

			ManageLeaveResponse res = (ManageLeaveResponse) resObj.getData();

			// Status code 0 means success; any other code shows the server's message through
			// showAlertMessage instead.
			if (res.getStatusCode() == 0) {
				showAlert(Messages.ALERT_TITLE_CONFIRMATION,
						"Leave application submitted successfully!",false);
			} 
			else
				showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(),false);
		}
		
	}
	/**
	 * The caller passes false, so Ok is the only way out; it sets RESULT_OK with an empty intent
	 * and finishes, which a screen that started this one for a result receives.
	 */
	public void showAlert(String title, String msg, boolean isCancelable) {
		new AlertDialog.Builder(this)
		.setTitle(title)
		.setCancelable(isCancelable)
		.setMessage(msg)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// finish activity & return OK
				Intent resultIntent = new Intent();
				setResult(RESULT_OK, resultIntent);
				finish();
			}
		})
		.create()
		.show();
	}
}
