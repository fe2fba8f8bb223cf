/*
 * Shows team members' orders for a date range fetched from the server. The user can filter them by
 * chemist name, open one order's details, and approve or cancel several at once. Every server task
 * reports back through serverResponse, which tells list, detail and approve/cancel replies apart
 * by request id. The order list, the adapter built from it and processedMpoOrderIdList are shared
 * across these callbacks. An approve or cancel first records the ids it sends, and a successful
 * reply removes those ids from orderList before the adapter is rebuilt. The current date range is
 * kept so the list can be reloaded after the detail screen returns a result.
 */
package com.calveto.order;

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
import com.calveto.requesttask.ApproveDisapproveOrderTask;
import com.calveto.requesttask.GetOrderDetailsTask;
import com.calveto.requesttask.GetTeamOrderListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.BaseResponse;
import com.calveto.response.GetOrderDetailsResponse;
import com.calveto.response.GetTeamOrderListResponse;
import com.calveto.response.beans.OrderBean;
import com.calveto.response.beans.OrderSummaryBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TeamMpoOrderListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	
	private ListView list;
	private TeamMpoOrderListAdapter adapter;
	private List<OrderSummaryBean> orderList;
	/**
	 * Range bounds as sent to the server, kept so the same range can be fetched again after the
	 * detail screen returns RESULT_OK.
	 */
	private String selectedStartDate;
	private String selectedEndDate;
	/**
	 * Request code for the detail screen; onActivityResult reloads the list only when a RESULT_OK
	 * reply arrives under this code.
	 */
	public static final int APPROVED_DONE = 100;
	/**
	 * Set by the button handlers before the confirmation dialog, which reads them to pick its
	 * message and whether to approve or cancel.
	 */
	private boolean isApproveOperation = false;
	private boolean isApproveAll = false;
	/**
	 * Ids in the pending approve or cancel request; the approve branch of serverResponse removes
	 * these from orderList, so the list must still hold them when the reply arrives.
	 */
	private List<Long> processedMpoOrderIdList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("My Team Order List");
		try {
			// If the action bar is unavailable, the exception is only printed and onCreate carries
			// on to set up the layout.
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_team_mpo_order_list);
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItem reads the adapter's filtered list, so the position matches the row shown
				// even while a search is active.
				getOrderDetails(adapter.getItem(position).getOrderId());
			}
		});
		
		EditText editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Text can be typed before the first list reply has built the adapter.
				if(adapter != null) {
					adapter.getFilter().filter(s.toString());
				}
			}
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override public void afterTextChanged(Editable s) { }
		});
		
		findViewById(R.id.order_filter_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFilterDialog();
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v) { finish(); }
		});
		
		// Initial startDate & endDate
		Calendar c = Calendar.getInstance();
		// Default range is today back to the same day a week earlier, e.g. an end on day 15 gives
		// a start on day 8, with Calendar rolling back the month or year when needed.
		selectedEndDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
		c.add(Calendar.DATE, -7);
		selectedStartDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
		getOrderList(selectedStartDate, selectedEndDate);
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	private void makeList() {
		// A null server list becomes an empty one, so the adapter has a list to show and later
		// selection and approve code can iterate it.
		if(orderList == null) {
			orderList = new ArrayList<OrderSummaryBean>();
		}
		
		// A new adapter is built on every reload, so any previous filter result is dropped and the
		// full list shown.
		adapter = new TeamMpoOrderListAdapter(this, orderList, orderSelectListener);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	private void getOrderList(String startDate, String endDate) {
		GetTeamOrderListTask task = new GetTeamOrderListTask(this, this, startDate, endDate, null, true);
		task.execute();
	}
	
	private void getOrderDetails(long orderId) {
		GetOrderDetailsTask task = new GetOrderDetailsTask(this, this, orderId);
		task.execute();
	}
	
	private void showFilterDialog() {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_date_chooser, null);
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(dialogView);
		
		final DatePicker startDatePicker = (DatePicker) dialogView.findViewById(R.id.start_date_picker);
		final DatePicker endDatePicker = (DatePicker) dialogView.findViewById(R.id.end_date_picker);
		
		dialogView.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {
				int day, month, year;
				
				// startDate
				day = startDatePicker.getDayOfMonth();
				month = startDatePicker.getMonth();
				year = startDatePicker.getYear();
				
				// DatePicker months are zero-based, so one is added; month and day are zero-padded
				// to two digits and a fixed time suffix appended, e.g. month index 2 and day 5
				// give "03:05:" then the year and ":00:00".
				selectedStartDate = (((month+1)>9 ? ((month+1)+"") : ("0"+(month+1))) 
						+ ":" + (day>9 ? (day+"") : ("0"+day)) + ":" + year + ":00:00");
				
				Logger.print(selectedStartDate);
				
				// endDate
				day = endDatePicker.getDayOfMonth();
				month = endDatePicker.getMonth();
				year = endDatePicker.getYear();
				
				selectedEndDate = (((month+1)>9 ? ((month+1)+"") : ("0"+(month+1))) 
						+ ":" + (day>9 ? (day+"") : ("0"+day)) + ":" + year + ":00:00");
				
				Logger.print(selectedEndDate);
				
				dialog.dismiss();
				
				getOrderList(selectedStartDate, selectedEndDate);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any other result, such as RESULT_CANCELED from a back press, leaves the list as it is.
		if(requestCode == APPROVED_DONE && resultCode == RESULT_OK) {
			getOrderList(selectedStartDate, selectedEndDate);
		}	
	}
	@Override
	public void serverResponse(ResponseObject resObj) {
		// Validation runs first, and a failed check ends handling for every request type.
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		if (isErrorOccurred(vs))
			return;

		if (resObj.getRequestID() == GetTeamOrderListTask.GET_TEAM_ORDER_LIST_REQUEST) {
			if (resObj.getStatus()) {
				GetTeamOrderListResponse res = (GetTeamOrderListResponse) resObj.getData();
				// Status code zero is treated as success in all three branches; any other code
				// shows the server's message.
				if (res.getStatusCode() == 0) {
					orderList = res.getOrderList();
					if (orderList == null) {
						// The warning is shown, but makeList still runs and turns the null list
						// into an empty one.
						showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
					}
					makeList();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
				}
			}
		} else if (resObj.getRequestID() == GetOrderDetailsTask.GET_ORDER_DETAILS_REQUEST) {
			if (resObj.getStatus()) {
				GetOrderDetailsResponse res = (GetOrderDetailsResponse) resObj.getData();
				if (res.getStatusCode() == 0) {
					startOrderDetailsActivity(res.getOrder());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
				}
			}
		}else  if (resObj.getRequestID() == ApproveDisapproveOrderTask.APPROVE_ORDER_REQUEST) {
			if (resObj.getStatus()) {
				Log.e("", "APPROVE_ORDER_REQUEST is success");
				BaseResponse res = (BaseResponse) resObj.getData();
				if (res.getStatusCode() == 0) {
					// For each processed id only the first matching entry is removed, and the
					// inner loop breaks right after, so removing while indexing skips nothing.
					for(Long id : processedMpoOrderIdList){
						for(int i = 0; orderList.size()>0 && i<orderList.size(); i++){
							if(orderList.get(i).getOrderId() == id){
								orderList.remove(i);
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

	private void startOrderDetailsActivity(OrderBean order) {
		Intent intent = new Intent();
		intent.putExtra("ORDER_DETAILS_INFO", order);
		intent.putExtra("FF_ORDER_DETAILS", true);
		intent.putExtra("IS_TEAM_ORDER", true);
		intent.setClass(this, OrderDetailsActivity.class);
		// Started for a result so that a change made on the detail screen can trigger a reload in
		// onActivityResult.
		startActivityForResult(intent, APPROVED_DONE);
	}
	
	private OrderItemSelectedListener orderSelectListener = new OrderItemSelectedListener() {
		@Override
		public void orderItemSelected(int position, boolean isSelected) {
			// The flag is set on the bean shared by orderList and the adapter; the buttons then
			// depend on selections across the whole orderList, including entries hidden by a
			// search.
			adapter.getItem(position).setSelected(isSelected);
			if(getSelectedOrderIdList().size()>0){
				findViewById(R.id.approve_selected_button).setEnabled(true);
				findViewById(R.id.cancel_selected_button).setEnabled(true);
			}else{
				findViewById(R.id.approve_selected_button).setEnabled(false);
				findViewById(R.id.cancel_selected_button).setEnabled(false);
			}
		}
	};
	public void onClickApproveAllButton(View v){
		if(orderList == null){
			return;
		}
		isApproveOperation = true;
		isApproveAll = true;
		// Takes every loaded id, including ones hidden by a search, and the dialog appears only
		// when there is at least one.
		processedMpoOrderIdList = getAllOrderIdList();
		if(processedMpoOrderIdList.size()>0){
			showConfirmationDialog();
		}
		
	}
	
	public void onClickApproveSelectedButton(View v){
		isApproveOperation = true;
		isApproveAll = false;
		processedMpoOrderIdList = getSelectedOrderIdList();
		showConfirmationDialog();
	}
	
	private void showConfirmationDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirm");
		if(isApproveOperation){
			if(isApproveAll){
				builder.setMessage("Are you sure to approve all the Order?");
			}else
			builder.setMessage("Are you sure to approve the selected Order?");
		}else{
			builder.setMessage("Are you sure to cancel the selected Order?");
		}

		builder.setPositiveButton(	"YES", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The flag is read when YES is tapped, so it reflects the last button pressed.
				if(isApproveOperation){
					processMpoOrderList(processedMpoOrderIdList, true);}
				else
					processMpoOrderList(processedMpoOrderIdList, false);

			}
		});
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();	
				// Declining clears the pending ids so no stale ids stay behind.
				processedMpoOrderIdList = null;
			}
		});
		AlertDialog alert = builder.create();
		alert.show();     
	}
	
	
	public void onClickCancelSelectedButton(View v){
		isApproveOperation = false;
		isApproveAll = false;
		processedMpoOrderIdList = getSelectedOrderIdList();
		// Cancelling selected orders goes straight to the server with no confirmation dialog.
		processMpoOrderList(processedMpoOrderIdList, false);
	}
	
	private List<Long> getSelectedOrderIdList(){
		List<Long> selectedOrderIdList = new ArrayList<Long>();
		// Iterates orderList, not the adapter's filtered view.
		for(OrderSummaryBean order : orderList){
			if(order.isSelected())
				selectedOrderIdList.add(order.getOrderId());
		}
		return selectedOrderIdList;
	}
	
	private List<Long> getAllOrderIdList(){
		List<Long> selectedOrderIdList = new ArrayList<Long>();
		for(OrderSummaryBean order : orderList){
				selectedOrderIdList.add(order.getOrderId());
		}
		return selectedOrderIdList;
	}
	
	private void processMpoOrderList(List<Long> ids, Boolean approve) {
		// All ids go in one request, and its reply is handled by the approve branch of
		// serverResponse.
		ApproveDisapproveOrderTask task = new ApproveDisapproveOrderTask(this, this, ids, approve);
		task.execute();
	}

}
