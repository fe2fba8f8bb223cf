/*
 * Lists chemist visit records for a date range, filters them by chemist name, opens one for
 * details, and approves or cancels selected or all records after a confirmation dialog. onCreate
 * requests the last seven days, and each request task reports back through serverResponse, which
 * dispatches on the request ID. ccrList holds the loaded beans and makeList wraps it in a new
 * adapter. Selection is stored on the beans themselves, so filtered rows and ccrList share the
 * same flags. The button handlers fill processedCCRIdList before the dialog, and a successful
 * approve response removes those IDs from ccrList.
 */
package com.calveto.chemist;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.ApproveDisapproveCCRTask;
import com.calveto.requesttask.GetChemistVisitDetailsTask;
import com.calveto.requesttask.GetChemistVisitListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.BaseResponse;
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

public class MpoCcrListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	private MpoCcrListAdapter adapter;
	private ListView list;
	private List<ChemistVisitBeanMobile> ccrList;
	private String selectedStartDate, selectedEndDate;
	private ChemistVisitBeanMobile selectedChemistVisitBean;
	private List<Long> processedCCRIdList;
	public final static int APPROVED_DONE = 100;

	private boolean isApproveOperation = false;
	private boolean isApproveAll = false;
	
	/**
	 * Called by the adapter when a row checkbox changes, with the position in the adapter's
	 * current, possibly filtered, list; the filtered list holds the same bean objects as ccrList,
	 * so getSelectedCcrIdList sees this flag.
	 */
	private CcrItemSelectedListener ccrItemSelectedListener = new CcrItemSelectedListener() {
		@Override
		public void ccrItemSelected(int position, boolean selected) {
			// position refers to the adapter's (possibly filtered) list
			adapter.getItem(position).setSelected(selected);
			// getSelectedCcrIdList scans the full ccrList, so a selection hidden by the filter
			// still keeps both buttons enabled.
			if (getSelectedCcrIdList().size() > 0) {
				findViewById(R.id.approve_selected_button).setEnabled(true);
				findViewById(R.id.cancel_selected_button).setEnabled(true);
			} else {
				findViewById(R.id.approve_selected_button).setEnabled(false);
				findViewById(R.id.cancel_selected_button).setEnabled(false);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Application Settings");
		// Any exception from the action bar setup, such as a null action bar, is printed and the
		// screen carries on without the up button.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_mpo_ccr_list_new);
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// adapter.getItem maps the position through the filtered list; indexing ccrList
				// would pick the wrong bean while a filter is active.
				getChemistVisitDetails(adapter.getItem(position));

			}
		});
		EditText editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// The adapter exists only after the first list response reaches makeList, so text
				// typed earlier takes effect on the next keystroke.
				if (adapter != null) {
					adapter.getFilter().filter(s.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});
		// Range ends now and starts seven days back; Calendar.add rolls month and year as needed,
		// so day 3 of a month gives a start in the previous month.
		Calendar c = Calendar.getInstance();
		selectedEndDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
		c.add(Calendar.DAY_OF_MONTH, -7);
		selectedStartDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
		getChemistVisitList(selectedStartDate, selectedEndDate);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	public void onClickBackBtn(View v) {
		finish();
	}

	public void onClickFilterBtn(View v) {
		showFilterDialog();
	}

	/**
	 * A null list is swapped for an empty one so the adapter never wraps null; each call builds a
	 * fresh adapter that starts unfiltered.
	 */
	private void makeList() {
		if (ccrList == null) {
			ccrList = new ArrayList<ChemistVisitBeanMobile>();
		}
		adapter = new MpoCcrListAdapter(this, ccrList, ccrItemSelectedListener);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void getChemistVisitList(String startDate, String endDate) {
		GetChemistVisitListTask task = new GetChemistVisitListTask(this, this, startDate, endDate, true);
		task.execute();
	}

	private void getChemistVisitDetails(ChemistVisitBeanMobile chemistVisit) {
		// Kept so the bean can be passed along with the details when the asynchronous response
		// arrives.
		selectedChemistVisitBean = chemistVisit;
		GetChemistVisitDetailsTask task = new GetChemistVisitDetailsTask(this, this, chemistVisit.getChemistVisitId());
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The details screen is started with APPROVED_DONE; on RESULT_OK the list is reloaded for
		// the last chosen range.
		if(requestCode == APPROVED_DONE && resultCode == RESULT_OK){
			getChemistVisitList(selectedStartDate, selectedEndDate);

		}
	}
	@SuppressLint("InflateParams")
	private void showFilterDialog() {
		final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_date_chooser, null);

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

				// DatePicker months are zero-based, hence month + 1; month and day are
				// zero-padded, so month 2, day 5 gives 03:05:year:00:00.
				selectedStartDate = ((month + 1 > 9) ? (month + 1) + "" : "0" + (month + 1)) + ":"+(day > 9 ? day  + "" : "0" + day)  + ":" +year + ":00:00";
				Logger.print(selectedStartDate);
				
				day = endDatePicker.getDayOfMonth();
				month = endDatePicker.getMonth();
				year = endDatePicker.getYear();

				selectedEndDate = ((month + 1 > 9) ? (month + 1) + "" : "0" + (month + 1)) + ":"+(day > 9 ? day  + "" : "0" + day)  + ":" +year + ":00:00";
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
		// Responses the validator flags stop here; otherwise the request ID picks the branch,
		// status code 0 means success, other codes show the server's message, and a false
		// getStatus is ignored.
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		if (isErrorOccurred(vs)) {
			return;
		} else {
			if (resObj.getRequestID() == GetChemistVisitListTask.GET_CHEMIST_VISIT_LIST_REQUEST) {
				if (resObj.getStatus()) {
					GetChemistVisitListResponse res = (GetChemistVisitListResponse) resObj.getData();
					if(res.getStatusCode() == 0){
						ccrList = res.getChemistVisitList();
						// Only a null list counts as no data: makeList shows an empty list and a
						// warning follows, while an empty list from the server gets no warning.
						boolean noDataFound = ccrList == null;
						makeList();
						if(noDataFound){
							showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
						}
					}else {
						showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
					}
				}
			}else if (resObj.getRequestID() == GetChemistVisitDetailsTask.GET_CHEMIST_VISIT_DETAILS_REQUEST) {
				if (resObj.getStatus()) {
					GetChemistVisitDetailsResponse res = (GetChemistVisitDetailsResponse) resObj.getData();
					if(res.getStatusCode() == 0){
						
						startChemistVisitDetailsActivity(res.getChemistVisitDetails());
					}else {
						showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
					}
				}
			}else if (resObj.getRequestID() == ApproveDisapproveCCRTask.APPROVE_CCR_REQUEST) {
				if (resObj.getStatus()) {
					Log.e("", "APPROVE_CCR_REQUEST is success");
					BaseResponse res = (BaseResponse) resObj.getData();
					if(res.getStatusCode() == 0){
						// drop the processed visits from the list
						for(Long id : processedCCRIdList){
							for(int i = 0; ccrList.size() > 0 && i < ccrList.size(); i++){
								if(ccrList.get(i).getChemistVisitId() == id){
									ccrList.remove(i);
									break;
								}
							}
						}
						makeList();
					}else {
						showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
					}
				}
			}
		}
	}

	/**
	 * Passes the fetched details and the bean remembered at click time; the result returns to
	 * onActivityResult under APPROVED_DONE.
	 */
	private void startChemistVisitDetailsActivity(ChemistVisitDetailsBean visitDetails) {
		Intent intent = new Intent();
		intent.putExtra("CCR_DETAILS", visitDetails);
		intent.putExtra("CHEMIST_VISIT_BEAN", selectedChemistVisitBean);
		intent.setClass(this, ChemistVisitDetailsActivity.class);
		startActivityForResult(intent, APPROVED_DONE);
	}

	/**
	 * Takes every ID in ccrList, including beans hidden by the filter, before the user confirms.
	 */
	public void onClickApproveAllButton(View v){
		isApproveOperation = true;
		isApproveAll = true;
		processedCCRIdList = getAllCCRIdList();
		showConfirmationDialog();
	}
	public void onClickApproveSelectedButton(View v){
		isApproveOperation = true;
		isApproveAll = false;
		processedCCRIdList = getSelectedCcrIdList();
		showConfirmationDialog();
	}
	/**
	 * The flags set by the calling button choose the message; YES sends processedCCRIdList with
	 * isApproved equal to isApproveOperation, NO clears it and sends nothing.
	 */
	private void showConfirmationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirm");
		if(isApproveOperation){
			if(isApproveAll){
				builder.setMessage("Are you sure to approve all the CCR?");
			}else {
				builder.setMessage("Are you sure to approve the selected CCR?");
			}
		}else{
			builder.setMessage("Are you sure to cancel the selected CCR?");
		}
		
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if(isApproveOperation){
					processCCRList(processedCCRIdList, true);
				}else {
					processCCRList(processedCCRIdList, false);
				}
			}
		});
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				processedCCRIdList = null;
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public void onClickCancelSelectedButton(View v){
		isApproveOperation = false;
		isApproveAll = false;
		processedCCRIdList = getSelectedCcrIdList();
		showConfirmationDialog();
	}
	/**
	 * Reads ccrList without a null check, so it relies on makeList having run.
	 */
	private List<Long> getSelectedCcrIdList(){
		List<Long> selectedCcrIdList = new ArrayList<>();
		
		for(ChemistVisitBeanMobile chemist : ccrList){
			if(chemist.isSelected()){
				selectedCcrIdList.add(chemist.getChemistVisitId());
			}
		}
		return selectedCcrIdList;
	}
	
	private List<Long> getAllCCRIdList(){
		List<Long> selectedCcrIdList = new ArrayList<>();
		if (ccrList == null) {
			return selectedCcrIdList;
		}
		
		for(ChemistVisitBeanMobile chemist : ccrList){
			selectedCcrIdList.add(chemist.getChemistVisitId());
		}
		return selectedCcrIdList;
	}
	
	private void processCCRList(List<Long> ccrIds, Boolean isApproved) {
		// true approves and false cancels, as the dialog chose; the result returns through
		// serverResponse.
		ApproveDisapproveCCRTask task = new ApproveDisapproveCCRTask(this, this, ccrIds, isApproved);
		task.execute();
	}

}
