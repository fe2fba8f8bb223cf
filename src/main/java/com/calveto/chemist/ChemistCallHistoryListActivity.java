/*
 * Lists chemist visits for a date range and opens the details of a tapped visit. On start it
 * requests the last seven days, the filter dialog replaces the range and requests again, and the
 * search box filters the loaded rows by chemist name. Both the list and the details come back
 * asynchronously through serverResponse, which tells them apart by request ID. A tapped visit is
 * remembered so it can be sent to the details screen together with the fetched details. When that
 * screen returns RESULT_OK, the list is reloaded with the last chosen range.
 */
package com.calveto.chemist;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetChemistVisitDetailsTask;
import com.calveto.requesttask.GetChemistVisitListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetChemistVisitDetailsResponse;
import com.calveto.response.GetChemistVisitListResponse;
import com.calveto.response.beans.ChemistVisitBeanMobile;
import com.calveto.response.beans.ChemistVisitDetailsBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChemistCallHistoryListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	private ListView list;
	/**
	 * Null until the first list response arrives, which is why the search box checks it before
	 * filtering.
	 */
	private ChemistCallHistoryListAdapter adapter;
	
	/**
	 * Last requested range, reused when the list is reloaded after the details screen reports
	 * success.
	 */
	private String selectedStartDate;
	private String selectedEndDate;
	/**
	 * Set when a row is tapped and read later, when the details response arrives, to pass to the
	 * details screen.
	 */
	private ChemistVisitBeanMobile selectedChemistVisitBean;
	
	/**
	 * Request code for the details screen; only a RESULT_OK under this code triggers a reload.
	 */
	public static final int APPROVED_DONE = 100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("CCR History");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_chemist_history_list_new);
		
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// adapter.getItem reads the adapter's filtered list, so the position maps to the
				// visible row even while a search is active.
				getChemistVisitDetails(adapter.getItem(position));
			}
		});
		EditText editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {
				if (adapter != null) {
					adapter.getFilter().filter(text.toString());
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		findViewById(R.id.filter_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showFilterDialog();
			}
		});
		
		Calendar c = Calendar.getInstance();
		// Default range: the end is now and the start is seven days earlier, both in the server
		// date format.
		selectedEndDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
		c.add(Calendar.DATE, -7);
		selectedStartDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
				
		getChemistVisitList(selectedStartDate, selectedEndDate);
	}
	
	/*First Back button will work for previous interface*/
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	private void makeList(List<ChemistVisitBeanMobile> chemistVisitList) {
		// A null list from the server becomes an empty one so the adapter and search filter have a
		// list to work on.
		if(chemistVisitList == null) {
			chemistVisitList = new ArrayList<ChemistVisitBeanMobile>();
		}
		// A new adapter is built on each response, so any search text is not reapplied to the
		// fresh rows until the text changes again.
		adapter = new ChemistCallHistoryListAdapter(this, chemistVisitList);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	private void getChemistVisitList(String startDate, String endDate) {
		GetChemistVisitListTask task = new GetChemistVisitListTask(this, this, startDate, endDate);
		task.execute();
	}
	
	private void getChemistVisitDetails(ChemistVisitBeanMobile chemistVisit) {
		this.selectedChemistVisitBean = chemistVisit;
		
		GetChemistVisitDetailsTask task = new GetChemistVisitDetailsTask(this, this, chemistVisit.getChemistVisitId());
		task.execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == APPROVED_DONE &&
				resultCode == RESULT_OK) {
			getChemistVisitList(selectedStartDate, selectedEndDate);
		}
	}
	
	private void showFilterDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.dialog_date_chooser, null);
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(dialogView);
		
		final DatePicker startDatePicker = (DatePicker) dialogView.findViewById(R.id.start_date_picker);
		final DatePicker endDatePicker = (DatePicker) dialogView.findViewById(R.id.end_date_picker);
		
		dialogView.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	                
                int day = startDatePicker.getDayOfMonth();
                int month = startDatePicker.getMonth();
                int year = startDatePicker.getYear();
                
                // Builds month:day:year:00:00 with month and day padded to two digits; DatePicker
                // months are zero-based, so picker month 2 with day 5 gives "03:05:" followed by
                // the year and ":00:00".
                selectedStartDate = ""+(month+1 > 9?month+1:("0"+(month+1)))+":"+(day>9?day:("0"+day))+":"+year+":00:00";
                Logger.print(selectedStartDate);
                
                day = endDatePicker.getDayOfMonth();
                month = endDatePicker.getMonth();
                year = endDatePicker.getYear();
                
                // Same format for the end date; both values stay as the range for later reloads.
                selectedEndDate = ""+(month+1 > 9?month+1:("0"+(month+1)))+":"+(day>9?day:("0"+day))+":"+year+":00:00";
                Logger.print(selectedEndDate);
                dialog.dismiss();
                getChemistVisitList(selectedStartDate, selectedEndDate);

            }
		});
		dialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	@Override
	public void serverResponse(ResponseObject resObj) {
		ResponseValidator resValidator = new ResponseValidator();
	    ValidateState vs = resValidator.validateResponse(resObj);
	    // Returns early when isErrorOccurred reports a failed validation, before any cast of the
	    // response data.
	    if (isErrorOccurred(vs)) {
	    	return;
	    }
	    
	    if (resObj.getRequestID() == GetChemistVisitListTask.GET_CHEMIST_VISIT_LIST_REQUEST) {
			// A false status is ignored silently; a status code of 0 means success and any other
			// code shows the server's message.
			if (resObj.getStatus()) {
				GetChemistVisitListResponse res = (GetChemistVisitListResponse) resObj.getData();
				if (res.getStatusCode() == 0) {
					makeList(res.getChemistVisitList());
					// The empty list has already been set by makeList, so this warning appears
					// over a cleared list.
					if(res.getChemistVisitList() == null) {
						showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
					}
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
				}
			}
		} else if (resObj.getRequestID() == GetChemistVisitDetailsTask.GET_CHEMIST_VISIT_DETAILS_REQUEST) {
			if (resObj.getStatus()) {
				GetChemistVisitDetailsResponse res = (GetChemistVisitDetailsResponse) resObj.getData();
				if (res.getStatusCode() == 0) {
					startChemistVisitDetailsActivity(res.getChemistVisitDetails());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
				}
			}
		}
	}
	
	private void startChemistVisitDetailsActivity(ChemistVisitDetailsBean visitDetails) {
		Intent intent = new Intent();
		// Both extras go to the details screen; the bean is the row tapped last, set in
		// getChemistVisitDetails.
		intent.putExtra("CCR_DETAILS", visitDetails);
		intent.putExtra("CHEMIST_VISIT_BEAN", selectedChemistVisitBean);
		intent.setClass(this, ChemistVisitDetailsActivity.class);
		// Started for a result so a RESULT_OK reply reloads the list in onActivityResult.
		startActivityForResult(intent, APPROVED_DONE);
	}

}
