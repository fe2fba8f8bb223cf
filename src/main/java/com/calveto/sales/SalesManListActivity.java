/*
 * Lists field-force members. onCreate wires the search box, row clicks, map controls and back
 * button, then requests field-force data. serverResponse keeps a successful response in
 * fieldForceRes and builds a new SalesForcesAdapter from it. Typing filters that adapter by name,
 * tapping a row opens SalesManInfoActivity with the chosen summary, and the map button or menu
 * item opens SalesManMapActivity with the whole response.
 */
package com.calveto.sales;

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
import com.calveto.utils.Logger;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

public class SalesManListActivity extends BizMotionActionBarActivity  implements ServerResponseListener{

	private ListView list;
	private SalesForcesAdapter adapter;
	/**
	 * Holds the last response with status code 0 and is null until one arrives; the map screen
	 * receives it whole.
	 */
	GetFieldForcesInfoResponse fieldForceRes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Sales Force List");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_sales_man_list_new);
		findViewById(R.id.map_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startSalesManMapActivity();
			}
		});
		
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(mOnClickSalesForcesItem);
		
		final EditText editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Logger.print("Text ["+s+"]");
				// The adapter exists only after the first successful response, so text typed
				// before then filters nothing and is not reapplied when the list is built.
				if(adapter != null)
					adapter.getFilter().filter(s.toString());
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		sendFieldForcesInfo();

		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ID 0 is the value onOptionsItemSelected matches to open the map.
		menu.add(0, 0, 0, "Salesman Map").setIcon(R.drawable.map).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) {
		case 0:
			startSalesManMapActivity();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	AdapterView.OnItemClickListener mOnClickSalesForcesItem = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions refer to the adapter's (possibly filtered) list
			if (adapter == null || adapter.getCount() <= position) {
				return;
			}
			FieldForceSummaryBean fieldForceSummary = adapter.getItem(position);
			startSalesManInfoActivity(fieldForceSummary);
		}
	};
	private void makeList() {
		// Each successful response builds a fresh adapter, so a filter set on the previous adapter
		// no longer applies even though the search box keeps its text.
		adapter = new SalesForcesAdapter(this, fieldForceRes.getFieldForces());
		list.setAdapter(adapter);
	}

	private void startSalesManMapActivity() {
		Intent intent = new Intent(SalesManListActivity.this, SalesManMapActivity.class);
		// The response goes under the "nearby" key and is null if no response has succeeded yet.
		intent.putExtra("nearby",  fieldForceRes);
		startActivity(intent);
	}

	private void sendFieldForcesInfo() {
		GetFieldForcesInfoTask task = new GetFieldForcesInfoTask(this, this);
		task.setApplicationContext(this);
		task.execute();
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		if (isErrorOccurred(vs)) {
			return;
		}

		// Only the field-force request is handled; a false status or a nonzero status code leaves
		// the list as it was and shows no message.
		if (resObj.getRequestID() == GetFieldForcesInfoTask.GET_FIELD_FORCES_INFO_REQUEST) {
			if (resObj.getStatus()) {
				GetFieldForcesInfoResponse res = (GetFieldForcesInfoResponse) resObj.getData();
				if (res.getStatusCode() == 0) {
					fieldForceRes = res;
					makeList();
				}
			}
		}
	}
	private void startSalesManInfoActivity(FieldForceSummaryBean fieldForceSummary) {
		// A null bean opens nothing.
		if (fieldForceSummary == null)
			return;
		Intent intent = new Intent();
		intent.setClass(this, SalesManInfoActivity.class);
		intent.putExtra("SALES_MAN_INFO", fieldForceSummary);
		startActivity(intent);
	}
}
