/*
 * Lists the user's sample stock, one inflated row per product with its name, code and quantity.
 * onCreate starts an asynchronous request and then draws the screen right away, which shows the
 * no-data panel because no response is held yet. When a response with status code 0 arrives, it is
 * stored and the screen is drawn again from it. Any other status code shows the server's message
 * in an error alert.
 */
package com.calveto.sample;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.request.GetSampleStockListRequest;
import com.calveto.requesttask.GetSampleStockListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetSampleStockListResponse;
import com.calveto.response.beans.SampleStockBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.List;

public class SampleStockListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Stays null until a response with status code 0 arrives; populateUI treats null as an empty
	 * list.
	 */
	GetSampleStockListResponse response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sample_stock_list);
		requestGetSampleStockList();
		// Runs before the response exists, so the first pass always shows the no-data panel.
		populateUI();
	}

	private void populateUI() {
		LinearLayout sampleStockListDataLinearLayout = (LinearLayout) findViewById(R.id.ll_sample_stock_list_data);
		LinearLayout sampleStockListNoData = (LinearLayout) findViewById(R.id.ll_sample_stock_list_no_data);

		List<SampleStockBean> stockList = new ArrayList<SampleStockBean>();
		// A response carrying a null list also falls through to the no-data branch below.
		if (response != null)
			stockList = response.getSampleStockList();

		if (stockList != null && stockList.size() > 0) {
			sampleStockListNoData.setVisibility(View.GONE);
			sampleStockListDataLinearLayout.setVisibility(View.VISIBLE);
			// Clearing first means each redraw replaces the old rows instead of adding to them.
			sampleStockListDataLinearLayout.removeAllViews();
			for (SampleStockBean stock : stockList) {
				View view = getRowView(stock);
				sampleStockListDataLinearLayout.addView(view);
			}
		} else {
			sampleStockListNoData.setVisibility(View.VISIBLE);
			sampleStockListDataLinearLayout.setVisibility(View.GONE);
		}
	}

	private View getRowView(SampleStockBean sampleStockBean) {
		// With a null parent, the item root's layout attributes are not applied against the
		// container.
		View view = LayoutInflater.from(this).inflate(R.layout.listitem_stock,
				null);

		TextView productNameTextView = (TextView) view
				.findViewById(R.id.tv_product_name);		
		productNameTextView.setText(sampleStockBean.getProductName());

		TextView productCodeTextView = (TextView) view
				.findViewById(R.id.tv_product_code);
		productCodeTextView.setText(sampleStockBean.getProductCode());

		TextView quantityTextView = (TextView) view
				.findViewById(R.id.tv_quantity);
		// The quantity is turned into a String so setText shows it as text.
		quantityTextView.setText(sampleStockBean.getQuantity() + "");

		return view;
	}

	/**
	 * Request for sample stock list
	 */
	private void requestGetSampleStockList() {
		GetSampleStockListTask task = new GetSampleStockListTask(this, this,
				new GetSampleStockListRequest(this));
		task.execute();
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		ValidateState validateState = new ResponseValidator()
				.validateResponse(resObj);
		if (isErrorOccurred(validateState))
			return;
		// Responses to other request IDs, or with a false status, are ignored.
		if (resObj.getRequestID() == GetSampleStockListTask.TASK_ID
				&& resObj.getStatus()) {
			GetSampleStockListResponse res = (GetSampleStockListResponse) resObj
					.getData();
			// Status code 0 is the only one treated as success.
			if (res.getStatusCode() == 0) {
				response = res;
				populateUI();
			} else
				showAlertMessage(Messages.ALERT_TITLE_ERROR, res.getStatusMsg(), true);
		}
	}
}
