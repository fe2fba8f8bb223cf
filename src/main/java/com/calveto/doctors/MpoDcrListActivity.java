/*
 * Loads doctor visit records (DCRs) for a date range from the server and shows them in a list that
 * can be narrowed by doctor name, opened for details, and approved or cancelled in bulk. Each of
 * the three server tasks reports back through serverResponse, which dispatches on the request ID.
 * dcrList holds the last loaded records and is shared with the adapter. processedDCRIdList is
 * filled by a button handler before the confirmation dialog opens, and is read again when the
 * approval response arrives so the handled rows can be removed. Returning from the details screen
 * with RESULT_OK reloads the current range.
 */
package com.calveto.doctors;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.calveto.requesttask.ApproveDisapproveDCRTask;
import com.calveto.requesttask.GetDoctorVisitDetailsTask;
import com.calveto.requesttask.GetDoctorVisitListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.BaseResponse;
import com.calveto.response.GetDoctorVisitDetailsResponse;
import com.calveto.response.GetDoctorVisitListResponse;
import com.calveto.response.beans.DoctorVisitBeanMobile;
import com.calveto.response.beans.DoctorVisitDetailsBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MpoDcrListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	
	/**
	 * Request code passed to startActivityForResult for the details screen and checked again in
	 * onActivityResult.
	 */
	public static final int APPROVED_DONE = 100;
	/**
	 * The same list object is handed to each new adapter as its full list, so rows removed here
	 * also disappear from the adapter's unfiltered data.
	 */
	private List<DoctorVisitBeanMobile> dcrList;
	private MpoDcrListAdapter adapter;
	private ListView list;
	/**
	 * Together with isApproveAll this picks the confirmation text, and it also decides whether YES
	 * sends an approve or a cancel.
	 */
	private boolean isApproveOperation = false;
	private boolean isApproveAll = false;
	
	/**
	 * Set just before the details request so it can be passed along once the details response
	 * arrives.
	 */
	private DoctorVisitBeanMobile selectedDoctorVisitBean;
	
	/**
	 * In onCreate these are formatted with SERVER_DATE_FORMAT; the filter dialog builds them by
	 * hand as MM:dd:yyyy:00:00.
	 */
	private String selectedStartDate;
	private String selectedEndDate;
	/**
	 * Set by the approve and cancel handlers and sent when YES is pressed, then used on a
	 * successful approval response to drop the matching rows; NO sets it to null.
	 */
	private List<Long> processedDCRIdList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
			this.setTitle("Application Settings");
			
			// Any exception here is caught and logged, for example when the support action bar is
			// absent, so the screen still opens.
			try {
				getSupportActionBar().setDisplayShowHomeEnabled(true);
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				} catch (Exception e) {
				e.printStackTrace();
			}
			setContentView(R.layout.activity_mpo_dcr_list_new);
			
			list = (ListView) findViewById(R.id.list);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// adapter.getItem maps the tapped position through the current name filter, so
					// the bean that is fetched is the visible row.
					getDoctorVisitDetails(adapter.getItem(position));
					
				}
			});
			
			EditText editTxt= (EditText) findViewById(R.id.editTxt);
			editTxt.addTextChangedListener(new TextWatcher() {
				
				public void onTextChanged(CharSequence s, int start, int before, int count) {
						// The adapter only exists after the first list response, so text typed
						// before then filters nothing.
						if(adapter != null){
							adapter.getFilter().filter(s.toString());
						}
				}
				
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				public void afterTextChanged(Editable s) {
					
				}
				});
			
			// Default range: end is now, start is 7 days earlier; both are formatted before the
			// first list request.
			Calendar c = Calendar.getInstance();
			selectedEndDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
			c.add(Calendar.DATE, -7);
			selectedStartDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
			getDoctorVisitList(selectedStartDate, selectedEndDate);

		
		
	}
	
	// Action bar
	
			public boolean onSupportNavigateUp() {
				// Up navigation behaves the same as the back key.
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
	 * Replaces a null list with an empty one and builds a new adapter on every call. The new
	 * filter starts empty, so any text left in the search box is not reapplied until it changes.
	 */
	private void makeList() {
		if (dcrList == null) {
			dcrList = new ArrayList<DoctorVisitBeanMobile>();
		}
		adapter = new MpoDcrListAdapter(this, dcrList, dcrItemSelectedListener);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	
	private void getDoctorVisitList(String startDate, String endDate) {
		// The task calls back serverResponse with GET_DOCTOR_VISIT_LIST_REQUEST.
		GetDoctorVisitListTask task =
				new GetDoctorVisitListTask(this, this, startDate, endDate, true);
		task.execute();
	}
	
	private void getDoctorVisitDetails(DoctorVisitBeanMobile doctorVisit) {
		// Stored before the request because the response carries only the details, and the
		// activity that starts next needs both.
		this.selectedDoctorVisitBean = doctorVisit;
		GetDoctorVisitDetailsTask task = 
				new GetDoctorVisitDetailsTask(this, this, doctorVisit.getDoctorVisitId());
		task.execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result reloads, and it uses whatever range is currently selected.
		if (requestCode == APPROVED_DONE && resultCode == Activity.RESULT_OK) {
			getDoctorVisitList(selectedStartDate, selectedEndDate);
		}
	}
	
	@SuppressLint("InflateParams")
	private void showFilterDialog() {
		
		// Inflated with no parent, because the view is handed to the dialog afterwards.
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_date_chooser, null);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog dialog = builder.create();
		dialog.setView(dialogView);
		
		final DatePicker startDatePicker = (DatePicker) dialogView.findViewById(R.id.start_date_picker);
		final DatePicker endDatePicker = (DatePicker) dialogView.findViewById(R.id.end_date_picker);
		
		View doneButton = dialogView.findViewById(R.id.done_button);
		doneButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				//For Date From Region
				int day = startDatePicker.getDayOfMonth();
				int month = startDatePicker.getMonth();
				int year =  startDatePicker.getYear();
				
				
				// DatePicker months are 0-based, so 1 is added; month and day are zero-padded to
				// two digits. For example, month index 1 and day 5 give "02:05:" followed by the
				// year and ":00:00".
				MpoDcrListActivity.this.selectedStartDate =  new StringBuilder().append((month + 1)>9?(month + 1)+"":(new StringBuilder()).append("0").append((month + 1)).toString())
				    			.append(":").append(day>9?day+"":(new StringBuilder()).append("0").append(day).toString())
				    			.append(":").append(year).append(":").append("00:00").toString();
				Logger.print(MpoDcrListActivity.this.selectedStartDate);
				
				//For Date To Region
				
				day = endDatePicker.getDayOfMonth();
				month = endDatePicker.getMonth();
				year =  endDatePicker.getYear();
				
				
				MpoDcrListActivity.this.selectedEndDate =  new StringBuilder().append((month + 1)>9?(month + 1)+"":(new StringBuilder()).append("0").append((month + 1)).toString())
					    			.append(":").append(day>9?day+"":(new StringBuilder()).append("0").append(day).toString())
					    			.append(":").append(year).append(":").append("00:00").toString();
				
				Logger.print(MpoDcrListActivity.this.selectedEndDate);
				
				
				
				// The dialog is closed before the reload, which answers later through
				// serverResponse.
				dialog.dismiss();
				
				getDoctorVisitList(MpoDcrListActivity.this.selectedStartDate, MpoDcrListActivity.this.selectedEndDate);
				  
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
	
	public void serverResponse(ResponseObject resObj) {
		
		ResponseValidator resHandler = new ResponseValidator();
		// isErrorOccurred ends handling here whenever validation reports an error; a false
		// getStatus() in the branches below is silently ignored.
		ValidateState vs = resHandler.validateResponse(resObj);
		
		if (isErrorOccurred(vs))
			return;
		
		if (resObj.getRequestID() == GetDoctorVisitListTask.GET_DOCTOR_VISIT_LIST_REQUEST) {
			if (resObj.getStatus()) {
				GetDoctorVisitListResponse res = (GetDoctorVisitListResponse) resObj.getData();
				// A status code of 0 means success; any other code shows the server's message.
				if (res.getStatusCode() == 0) {
					dcrList = res.getDoctorVisitList();
					// makeList() replaces a null list, so check before it
					boolean noData = dcrList == null;
					makeList();
					if (noData) {
						showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
					}
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
				}
			}
		} else if (resObj.getRequestID() == GetDoctorVisitDetailsTask.GET_DOC_VISIT_DETAILS_REQUEST) {
			if (resObj.getStatus()) {
				GetDoctorVisitDetailsResponse res = (GetDoctorVisitDetailsResponse) resObj.getData();
				if (res.getStatusCode() == 0) {
					startDoctorVisitDetailsActivity(res.getDoctorVisitDetails());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
				}
			}
		} else if (resObj.getRequestID() == ApproveDisapproveDCRTask.APPROVE_DCR_REQUEST) {
			if (resObj.getStatus()) {
				Log.e("", "APPROVE_DCR_REQUEST is success");
				BaseResponse res = (BaseResponse) resObj.getData();
				if (res.getStatusCode() == 0) {
					
					// For each handled ID, the first row with that ID is removed and the inner
					// loop stops. Because removal shifts later rows down, each ID needs its own
					// scan from the start. The list is then rebuilt from the remaining rows.
					for (Long id : processedDCRIdList) {
						for (int i = 0; dcrList.size() > 0 && i < dcrList.size(); i++) {
							DoctorVisitBeanMobile doctorVisit = dcrList.get(i);
							if (doctorVisit.getDoctorVisitId() == id) {
								dcrList.remove(i);
								break;
							}
						}
					}
					
					makeList();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
				}
			} 
		} 
	}
	
	private void startDoctorVisitDetailsActivity(DoctorVisitDetailsBean visitDetails) {
		Intent intent = new Intent();
		// Both extras go to DoctorVisitDetailsActivity; the request code lets onActivityResult
		// reload when it finishes with OK.
		intent.putExtra("APPOINTMENT_DETAILS", visitDetails);
		intent.putExtra("DOCTOR_VISIT_BEAN", selectedDoctorVisitBean);
		intent.setClass(this, DoctorVisitDetailsActivity.class);
		startActivityForResult(intent, APPROVED_DONE);
	}
	
	public void onClickApproveAllButton(View v) {
		isApproveOperation = true;
		isApproveAll = true;
		// The IDs come from the activity's full dcrList, not the adapter's filtered rows, so rows
		// hidden by the name filter are included.
		processedDCRIdList = getAllDCRIdList();
		showConfirmationDialog();
	}
	
	
	public void onClickApproveSelectedButton(View v) {
		isApproveOperation = true;
		isApproveAll = false;
		// Selection state is read from every bean in dcrList, so rows that were checked and then
		// hidden by the filter are still sent.
		processedDCRIdList = getSelectedDcrIdList();
		showConfirmationDialog();
	}
	
	private void showConfirmationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle("Confirm");
		if (isApproveOperation) {
			if (isApproveAll) {
				builder.setMessage("Are you sure to approve all the DCR?");
			} else {
				builder.setMessage("Are you sure to approve the selected DCR?");
			}
		} else {
			builder.setMessage("Are you sure to cancel the selected DCR?");
		}
		
		builder.setPositiveButton("YES", new AlertDialog.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The same ApproveDisapproveDCRTask handles both actions; only the boolean
				// differs.
				if (isApproveOperation) {
					processDCRList(processedDCRIdList, true);
				} else {
					processDCRList(processedDCRIdList, false);
				}
			}
		});
		
		builder.setNegativeButton("NO", new AlertDialog.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// discard the pending ids
				processedDCRIdList = null;
			}
		});
		
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public void onClickCancelSelectedButton(View v) {
		isApproveOperation = false;
		isApproveAll = false;
		// Cancelling sends the selected IDs with approve set to false.
		processedDCRIdList = getSelectedDcrIdList();
		showConfirmationDialog();
	}
	
	private List<Long> getSelectedDcrIdList() {
		List<Long> selectedDcrIdList = new ArrayList<Long>();
		
		// Iterates dcrList with no null check, unlike getAllDCRIdList.
		for (DoctorVisitBeanMobile doctor : dcrList) {
			if (doctor.isSelected()) {
				selectedDcrIdList.add(doctor.getDoctorVisitId());
			}
		}
		
		return selectedDcrIdList;
	}

	private List<Long> getAllDCRIdList() {
		List<Long> selectedDcrIdList = new ArrayList<Long>();
		
		// Before any list has loaded this returns an empty list instead of failing.
		if (dcrList == null) {
			return selectedDcrIdList;
		}
		for (DoctorVisitBeanMobile doctor : dcrList) {
			selectedDcrIdList.add(doctor.getDoctorVisitId());
		}
		
		return selectedDcrIdList;
	}
	
	private DcrItemSelectedListener dcrItemSelectedListener = new DcrItemSelectedListener() {
		@Override
		public void dcrItemSelected(int position, boolean isChecked) {
			// The position comes from the adapter, so it is resolved through adapter.getItem to
			// reach the bean shown in the filtered list. Both action buttons stay enabled while at
			// least one bean in the full list is selected.
			adapter.getItem(position).setSelected(isChecked);
			
			if (getSelectedDcrIdList().size() > 0) {
				findViewById(R.id.approve_selected_button).setEnabled(true);
				findViewById(R.id.cancel_selected_button).setEnabled(true);
			} else {
				findViewById(R.id.approve_selected_button).setEnabled(false);
				findViewById(R.id.cancel_selected_button).setEnabled(false);
			}
		}
	};
	
	private void processDCRList(List<Long> ids, Boolean approve) {
		// The result arrives in serverResponse, where a success removes the IDs in
		// processedDCRIdList from the list.
		ApproveDisapproveDCRTask task = new ApproveDisapproveDCRTask(this, this, ids, approve);
		task.execute();
	}
	
}
