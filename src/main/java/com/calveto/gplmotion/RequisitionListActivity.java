/*
 * Lists requisitions for a date range fetched from the server, and opens RequisitionManageActivity
 * for a tapped row. The range starts as yesterday through seven days from today. Both dates are
 * kept as strings formatted with Constants.SERVER_DATE_FORMAT. They can be changed in a dialog
 * opened from the date icon or the menu item. Each Done sends a new GetRequisitionListTask, whose
 * reply arrives in serverResponse and either rebuilds the adapter or shows the no-data label.
 */
package com.calveto.gplmotion;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.calveto.doctors.RequisitionListAdapter;
import com.calveto.requesttask.GetRequisitionListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetRequisitionListResponse;
import com.calveto.response.beans.RequisitionBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.Calendar;
import java.util.List;

public class RequisitionListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	TextView list_title_tv, tv_RequisitionList_nodata;
	ListView lv_RequisitionList;
	RequisitionListAdapter requisitionListAdapter;
	/**
	 * Both dates are held already in server format and are overwritten by the dialog's Done button
	 * before each new request.
	 */
	String selectedStartDate, selectedEndDate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_requisition_list);
		setTitle("Select Date Range  >>>");

		// Any exception while enabling the action bar's home and up display is printed and
		// skipped, so the rest of onCreate still runs.
		try {
	        getSupportActionBar().setDisplayShowHomeEnabled(true);
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		catch(Exception e){
			e.printStackTrace();
		}

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		list_title_tv	= (TextView)findViewById(R.id.list_title_tv);
		tv_RequisitionList_nodata = (TextView)findViewById(R.id.tv_RequisitionList_nodata);
		lv_RequisitionList= (ListView) findViewById(R.id.lv_RequisitionList);

		findViewById(R.id.iv_RequisitionList_date).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFilterDialog();
			}
		});

		//Setting default date range for the list items.
		Calendar c = Calendar.getInstance();
		// Example: on the 10th the start becomes the 9th. Adding 8 to that gives the 17th, seven
		// days past today. A lenient Calendar rolls over month ends, so on the 1st the start is
		// the last day of the previous month.
		c.set(Calendar.DATE, (c.get(Calendar.DATE)-1));
		selectedStartDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
		c.set(Calendar.DATE, (c.get(Calendar.DATE)+8));
		selectedEndDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
		
		// The first request goes out right away with the default range.
		sendRequisitionRequest();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ID 0 is the value onOptionsItemSelected checks to open the date dialog.
		menu.add(0, 0, 0, "Select Date").setIcon(R.drawable.ic_filter_list_white_48dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 0:
				showFilterDialog();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@SuppressLint("InflateParams")
	private void showFilterDialog(){
		final LayoutInflater inflater  = LayoutInflater.from(this);
		// The layout is inflated with no parent and handed to the dialog with setView, which is
		// why the inflate lint warning is suppressed.
		final  View dialogView = inflater.inflate(R.layout.dialog_date_chooser, null);
		final  AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(dialogView);
		
		final DatePicker startDatePicker = (DatePicker) dialogView.findViewById(R.id.start_date_picker);
		final DatePicker endDatePicker = (DatePicker) dialogView.findViewById(R.id.end_date_picker);
		dialogView.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only day, month and year are set, starting from the current time. The same
				// Calendar is then reused for the end date, with those three fields overwritten
				// again.
				Calendar c = Calendar.getInstance();
				c.set(Calendar.DATE, startDatePicker.getDayOfMonth());
				c.set(Calendar.MONTH, startDatePicker.getMonth());
				c.set(Calendar.YEAR, startDatePicker.getYear());
				selectedStartDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
				
				c.set(Calendar.DATE, endDatePicker.getDayOfMonth());
				c.set(Calendar.MONTH, endDatePicker.getMonth());
				c.set(Calendar.YEAR, endDatePicker.getYear());
				selectedEndDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
				dialog.dismiss();
				// A request is sent only on Done. Cancel keeps the previous range and the list
				// already shown.
				sendRequisitionRequest();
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
	
	void sendRequisitionRequest(){
		// The activity serves as both context and listener, so the reply returns to
		// serverResponse.
		GetRequisitionListTask tasK = new GetRequisitionListTask(this,this,selectedStartDate,selectedEndDate);
				tasK.execute();
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		if(isErrorOccurred(vs)){
			return;
		}
		
		// Replies with another request ID or a false status are ignored without any message.
		if(resObj.getRequestID() == GetRequisitionListTask.TASK_ID 
		    && resObj.getStatus()){
			GetRequisitionListResponse res = (GetRequisitionListResponse) resObj.getData();
			if(res.getStatusCode()==0){	//successfully submitted
				final List<RequisitionBean> requisitionBeanList = res.getRequisitionList();
				// A null or empty list clears the adapter and shows the no-data label, so rows
				// from an earlier range do not stay on screen.
				if(requisitionBeanList != null && requisitionBeanList.size()>0){
					tv_RequisitionList_nodata.setVisibility(View.GONE);
					requisitionListAdapter = new RequisitionListAdapter(this, requisitionBeanList);
					lv_RequisitionList.setAdapter(requisitionListAdapter);
					lv_RequisitionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The listener reads from the list captured for this reply, so
							// positions match the adapter built from that same list.
							RequisitionBean requisitionBean= requisitionBeanList.get(position);
							Intent intent = new Intent(RequisitionListActivity.this, RequisitionManageActivity.class);
							// The bean is stored under the key "RequisitionBean", which
							// RequisitionManageActivity reads back with getSerializableExtra.
							intent.putExtra("RequisitionBean", requisitionBean);
							startActivity(intent);
						}
					});
				}
				else{
					lv_RequisitionList.setAdapter(null);
					tv_RequisitionList_nodata.setVisibility(View.VISIBLE);
				}
			}
			else{
				// A nonzero status code shows the server's own message as a warning.
				showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
			}
		}
	}

}
