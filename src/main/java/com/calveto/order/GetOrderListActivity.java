/*
 * A screen that loads an order summary list from the server, lets the user narrow it by chemist
 * name and opens the details of a tapped order. onCreate wires up the list, the search box and the
 * back button, then starts the list request. Both requests report back through serverResponse,
 * which validates the response and branches on the request id. A successful list response builds a
 * new adapter, and a successful details response launches the details screen for a result. When
 * that screen returns RESULT_OK, the list is requested again.
 */
package com.calveto.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetOrderDetailsTask;
import com.calveto.requesttask.GetOrderListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetOrderDetailsResponse;
import com.calveto.response.GetOrderListResponse;
import com.calveto.response.beans.OrderBean;
import com.calveto.response.beans.OrderSummaryBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.List;

public class GetOrderListActivity extends BizMotionActionBarActivity implements
		ServerResponseListener {
	private ListView list;
	/**
	 * Request code for the details screen, checked again in onActivityResult.
	 */
	public static final int APPROVED_DONE = 100;

	private GetOrderListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_order_list);

		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position indexes the adapter's filtered list, so the matching order
				// is fetched even while a search is active.
				getOrderDetails(adapter.getItem(position).getOrderId());
			}
		});

		EditText editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Text typed before the first list response arrives has no adapter to filter and
				// is ignored.
				if (adapter!= null)
				adapter.getFilter().filter(s.toString());

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getOrderList();
		
	}
	
	
	private void makeList(List<OrderSummaryBean> orderList) {
		// Each successful load replaces the adapter, and the new one starts unfiltered whatever
		// text the search box holds.
		adapter = new GetOrderListAdapter(this, orderList);
		list.setAdapter(adapter);
	}

	private void getOrderList() {
		GetOrderListTask task = new GetOrderListTask(this, this);
		task.execute();
	}

	private void getOrderDetails(long orderId) {
		GetOrderDetailsTask task = new GetOrderDetailsTask(this, this, orderId);
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code or result leaves the current list as it is.
		if (requestCode == APPROVED_DONE && resultCode == Activity.RESULT_OK) {
			getOrderList();
		}
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		ResponseValidator validator = new ResponseValidator();
		ValidateState vs = validator.validateResponse(resObj);
		// When isErrorOccurred reports the validated state as an error, the response is dropped
		// here.
		if (isErrorOccurred(vs))
			return;
		if (resObj.getRequestID() == GetOrderListTask.GET_ORDER_LIST_REQUEST) {
			if (resObj.getStatus()) {
				GetOrderListResponse res = (GetOrderListResponse) resObj
						.getData();
				// A status code of zero means success; any other code shows the server's message
				// as a warning.
				if (res.getStatusCode() == 0) {
					makeList(res.getOrderList());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							res.getStatusMsg(), true);
				}
			}

		} else if (resObj.getRequestID() == GetOrderDetailsTask.GET_ORDER_DETAILS_REQUEST) {
			if (resObj.getStatus()) {
				GetOrderDetailsResponse res = (GetOrderDetailsResponse) resObj
						.getData();
				if (res.getStatusCode() == 0) {
					startOrderDetailsActivity(res.getOrder());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							res.getStatusMsg(), true);
				}
			}

		}

	}
	
	private void startOrderDetailsActivity(OrderBean order) {
		Intent intent = new Intent();
		intent.putExtra("ORDER_DETAILS_INFO", order);
		intent.setClass(this, OrderDetailsActivity.class);
		startActivityForResult(intent, APPROVED_DONE);
	
	}


}
