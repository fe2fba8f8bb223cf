/*
 * Shows the field-force members from a server request in a searchable list, and opens a forecast
 * detail screen for a tapped member or a map screen for all of them. onCreate wires the views and
 * starts GetFieldForcesInfoTask with this activity as its listener. serverResponse validates the
 * reply, stores it in fieldForceRes and only then builds the adapter. Search text goes to the
 * adapter's filter, so list positions, click handling and the detail screen all work on the
 * filtered contents. adapter and fieldForceRes stay null until a successful response arrives.
 */
package com.calveto.Forcast;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetFieldForcesInfoTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetFieldForcesInfoResponse;
import com.calveto.response.beans.FieldForceSummaryBean;
import com.calveto.sales.SalesManMapActivity;
import com.calveto.utils.Logger;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

public class ForcastSalesManListActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {
	
	private ForcastSalesForcesAdapter adapter;

	private ListView list;
	GetFieldForcesInfoResponse fieldForceRes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Forcast Sales Force List");
		
		// A null action bar would throw here; the catch lets the screen still load without the up
		// arrow.
		try{
		    getSupportActionBar().setDisplayShowHomeEnabled(true);
		    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		   
		} catch (Exception e) {
		    e.printStackTrace();
		}

		setContentView(R.layout.activity_forcast_sales_man_list_new);
		
		View mapButton = findViewById(R.id.map_button);
		mapButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startSalesManMapActivity();
			}
		});

		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(mOnClickSalesForcesItem);

		EditText editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Logger.print("Text [" + s + "]");
				// Text typed before the response arrives is not filtered, and makeList does not
				// reapply it when it later sets the adapter.
				if (adapter != null)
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

		findViewById(R.id.back_iv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		
		sendFieldForcesInfo();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the one that onOptionsItemSelected maps to the map screen.
		menu.add(0, 0, 0, "Salesman Map").setIcon(R.drawable.map)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0: {
			startSalesManMapActivity();
			return true;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		// The up arrow acts like the back key.
		onBackPressed();
		return true;
	}
	private void makeList() {
		// Each successful response builds a new adapter over the response's member list, which
		// also drops any filter that was applied.
		adapter = new ForcastSalesForcesAdapter(this, fieldForceRes.getFieldForces());
		list.setAdapter(adapter);
	}

	private void startSalesManMapActivity() {
		Intent intent = new Intent(this, SalesManMapActivity.class);
		// The whole response goes under the key "nearby". It is null until a successful reply has
		// been stored.
		intent.putExtra("nearby", fieldForceRes);
		startActivity(intent);
	}

	private void sendFieldForcesInfo() {
		GetFieldForcesInfoTask task = new GetFieldForcesInfoTask(this, this);
		task.setApplicationContext(this);
		task.execute();
	}

	AdapterView.OnItemClickListener mOnClickSalesForcesItem = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions refer to the (possibly filtered) adapter contents
			if (adapter == null || adapter.getCount() <= position) {
				return;
			}
			FieldForceSummaryBean fieldForceSummary = adapter.getItem(position);
			startSalesManInfoActivity(fieldForceSummary);
		}
	};

	@Override
	public void serverResponse(ResponseObject resObj) {
		ResponseValidator responseValidator = new ResponseValidator();
		ValidateState vs = responseValidator.validateResponse(resObj);
		// Any error state from the validator ends handling before the reply is read.
		if (isErrorOccurred(vs)) {
			return;
		}
		// Only a successful reply to this screen's own request id is used, and within it only a
		// status code of 0 updates the list.
		if (resObj.getRequestID() == GetFieldForcesInfoTask.GET_FIELD_FORCES_INFO_REQUEST
				&& resObj.getStatus()) {
			GetFieldForcesInfoResponse res = (GetFieldForcesInfoResponse) resObj.getData();
			if (res.getStatusCode() == 0) {
				this.fieldForceRes = res;
				makeList();
			}
		}
	}
	
	private void startSalesManInfoActivity(FieldForceSummaryBean fieldForceSummary) {
	
		// A null member opens nothing.
		if (fieldForceSummary == null) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, ForcastDetailListApproveActivity.class);
		intent.putExtra("SALES_MAN_INFO", fieldForceSummary);
		startActivity(intent);
	}

}
