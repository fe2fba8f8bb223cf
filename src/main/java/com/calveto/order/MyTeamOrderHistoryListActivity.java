/*
 * Shows a team's orders for a date range, lets the user narrow them by typing or by picking new
 * dates, and opens one order's details. onCreate wires the list, the search box and the filter
 * button, then fetches the last seven days. getOrderList picks one of two list tasks by the
 * getUnverifiedOrderList flag, and every task reports back through serverResponse. A list reply
 * rebuilds the adapter via makeList, and a details reply launches OrderDetailsActivity for a
 * result. selectedStartDate and selectedEndDate hold the range that the filter dialog writes and
 * the post-return refresh reads.
 */
package com.calveto.order;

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
import com.calveto.requesttask.GetOrderDetailsTask;
import com.calveto.requesttask.GetTeamOrderListTask;
import com.calveto.requesttask.GetUnverifiedOrderListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetOrderDetailsResponse;
import com.calveto.response.GetOrderListResponse;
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

public class MyTeamOrderHistoryListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private ListView list;
	/**
	 * Null until the first list reply reaches makeList, then replaced on each later reply, so the
	 * click and filter handlers always work on the newest list.
	 */
	private GetOrderListAdapter adapter;
	private String selectedStartDate, selectedEndDate;

	/**
	 * Request code used when opening OrderDetailsActivity; onActivityResult refreshes only for
	 * this code together with RESULT_OK.
	 */
	public static final int APPROVED_DONE = 100;

	/**
	 * When true, getOrderList asks GetUnverifiedOrderListTask instead of GetTeamOrderListTask, and
	 * startOrderDetailsActivity adds the getUnverifiedOrderList extra.
	 */
	Boolean getUnverifiedOrderList = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getSupportActionBar() can return null; any exception here is printed and the screen
		// still loads.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_my_team_order_history_list);

		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked row's order id goes to the server; the details arrive later through
				// serverResponse, not here.
				long orderId = adapter.getItem(position).getOrderId();
				getOrderDetails(orderId);

			}
		});

		EditText editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Text typed before the first list reply finds no adapter, so filtering is skipped
				// until makeList has run.
				if (adapter != null) {
					adapter.getFilter().filter(s.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		findViewById(R.id.order_filter_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFilterDialog();
			}
		});

		// Default range ends today and starts seven days earlier; Calendar.add rolls into the
		// previous month when needed, so day 3 becomes day 26 of a 30-day previous month.
		Calendar c = Calendar.getInstance();
		selectedEndDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
		c.add(Calendar.DAY_OF_MONTH, -7);
		selectedStartDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
		getOrderList(selectedStartDate, selectedEndDate);

	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * A null list becomes an empty one so the adapter is still replaced and the old rows are
	 * cleared.
	 */
	private void makeList(List<OrderSummaryBean> orderList) {
		if (orderList == null) {
			orderList = new ArrayList<>();
		}
		adapter = new GetOrderListAdapter(this, orderList);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void getOrderList(String startDate, String endDate) {

		if (getUnverifiedOrderList) {
			GetUnverifiedOrderListTask task = new GetUnverifiedOrderListTask(this, this, startDate, endDate);
			task.execute();
		} else {
			GetTeamOrderListTask task = new GetTeamOrderListTask(this, this, startDate, endDate, false);
			task.execute();
		}
	}

	private void getOrderDetails(long orderId) {
		GetOrderDetailsTask task = new GetOrderDetailsTask(this, this, orderId);
		task.execute();
	}

	/**
	 * Both pickers are read only when Done is pressed; Cancel closes the dialog and leaves the
	 * stored range as it was.
	 */
	private void showFilterDialog() {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_date_chooser, null);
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
				// Builds a zero-padded month:day:year:00:00 string; the picker's month is 0-based,
				// so month index 2 and day 5 give "03:05:<year>:00:00".
				selectedStartDate = ((month+1 > 9) ? (month+1) + "" : "0" + (month+1)) + ":" + (day > 9 ? day + "" : "0" + day) + ":" + year + ":00" + ":00";
				Logger.print(selectedStartDate);


				day = endDatePicker.getDayOfMonth();
				month = endDatePicker.getMonth();
				year = endDatePicker.getYear();
				selectedEndDate = ((month+1 > 9) ? (month+1)+"" : "0"+(month+1)) + ":" + (day > 9 ? day+"" : "0"+day)+":"+year+":00"+":00";
				Logger.print(selectedEndDate);

				// The new range is stored in the fields before fetching, so a later refresh from
				// onActivityResult reuses it.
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
		// Re-runs the fetch with whatever range was last in use, either the default week or the
		// dialog's choice.
		if (requestCode == APPROVED_DONE && resultCode == RESULT_OK) {
			getOrderList(selectedStartDate, selectedEndDate);                           // refresh list
		}
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		// Each reply is validated first; when isErrorOccurred reports a problem for that state,
		// nothing below runs.
		ValidateState vs = new ResponseValidator().validateResponse(resObj);

		if (isErrorOccurred(vs)) {
			return;
		}

		// Team list replies count only when the status flag is set; status code 0 means success
		// and anything else shows the server's message. A missing or empty list is still shown,
		// cleared, and also raises a "No data found." warning.
		if (resObj.getRequestID() == GetTeamOrderListTask.GET_TEAM_ORDER_LIST_REQUEST && resObj.getStatus()) {
			GetTeamOrderListResponse res = (GetTeamOrderListResponse) resObj.getData();
			if (res.getStatusCode() == 0) {
				makeList(res.getOrderList());

				if (res.getOrderList() == null || res.getOrderList().size() == 0) {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
				}

			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
			}

		}

		// This check stands apart from the team-list one above, so the details branch below is the
		// else of this unverified-list check only.
		if (resObj.getRequestID() == GetUnverifiedOrderListTask.GET_ORDER_LIST_REQUEST) {
			if (resObj.getStatus()) {
				GetOrderListResponse res = (GetOrderListResponse) resObj.getData();
				if (res.getStatusCode() == 0) {
					makeList(res.getOrderList());

					if (res.getOrderList() == null || res.getOrderList().size() == 0) {
						showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
					}

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
				}
			}
		}
		else if (resObj.getRequestID() == GetOrderDetailsTask.GET_ORDER_DETAILS_REQUEST && resObj.getStatus()) {
			GetOrderDetailsResponse res = (GetOrderDetailsResponse) resObj.getData();
			if (res.getStatusCode() == 0) {
				startOrderDetailsActivity(res.getOrder());
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
			}
		}
	}

	private void startOrderDetailsActivity(OrderBean order) {

		Intent intent = new Intent();

		if (getUnverifiedOrderList) {
			intent.putExtra("getUnverifiedOrderList", "getUnverifiedOrderList");
		}

		// The order and flags go to OrderDetailsActivity, started under APPROVED_DONE so that a
		// RESULT_OK return triggers the refresh in onActivityResult.
		intent.putExtra("ORDER_DETAILS_INFO", order);
		intent.putExtra("FF_ORDER_DETAILS", true);
		intent.putExtra("IS_TEAM_ORDER", true);
		intent.setClass(this, OrderDetailsActivity.class);
		startActivityForResult(intent, APPROVED_DONE);
	}
}
