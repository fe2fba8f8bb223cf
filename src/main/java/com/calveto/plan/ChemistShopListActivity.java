/*
 * Lists the chemists stored in the local database and lets the user filter them by typed text,
 * open a chemist's details, or refresh last order times from the server. Tapping an item passes
 * that adapter item to ShopDetailsActivity as "SHOP_DETAILS". The refresh button runs
 * GetLastOrderTimeForChemistTask, and serverResponse hands the returned map to the same adapter
 * and redraws the list.
 */
package com.calveto.plan;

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

import com.calveto.database.dao.ChemistsDao;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetLastOrderTimeForChemistTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetLastOrderTimeForChemistsResponse;
import com.calveto.shop.ShopDetailsActivity;
import com.calveto.shop.ShopListAdapter;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.List;
import java.util.Map;

public class ChemistShopListActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {

	/**
	 * Shared by the list view, the search box and serverResponse.
	 */
	private ShopListAdapter shopListAdapter;

	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Chemist List");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_chemist_shop_list_new);
		
		// The chemist list is read once here; refreshing only updates order times, not the list
		// itself.
		ChemistsDao chemistDao = new ChemistsDao(this);

		list = (ListView) findViewById(R.id.list);

		shopListAdapter = new ShopListAdapter(this, chemistDao.getChemistList());

		list.setAdapter(shopListAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				startShopDetailsActivity(position);
			}
		});

		EditText editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {

			// Each keystroke filters on the whole current text, so deleting characters widens the
			// list again.
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Logger.print("Text [" + s + "]");
				if (shopListAdapter != null)
					shopListAdapter.getFilter().filter(s.toString());
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		
		findViewById(R.id.btnRefresh).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GetLastOrderTimeForChemistTask task = new GetLastOrderTimeForChemistTask(ChemistShopListActivity.this, ChemistShopListActivity.this);
				task.execute();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ID 0 is the only one added, and onOptionsItemSelected checks for it.
		menu.add(0, 0, 0, "Add New")
				.setIcon(android.R.drawable.ic_menu_add)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true, so the click is consumed here and not passed to the superclass.
		if (item.getItemId() == 0) {
			return true;
		} else
			return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	private void startShopDetailsActivity(int position) {
		Intent intent = new Intent();
		
		intent.putExtra("SHOP_DETAILS",
				shopListAdapter.getItem(position));
		intent.setClass(this, ShopDetailsActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Only the last order time request is handled. A status code of 0 replaces the adapter's map,
	 * which has Long keys, and redraws the rows. Any other code shows a fixed warning rather than
	 * the server's message.
	 */
	@Override
	public void serverResponse(ResponseObject resObj) {
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		if (isErrorOccurred(vs)) {
			return;
		}
		if(resObj.getRequestID() == GetLastOrderTimeForChemistTask.LAST_ORDER_TIME_FOR_CHEMIST) {
			if(resObj.getStatus()) {
				GetLastOrderTimeForChemistsResponse res = (GetLastOrderTimeForChemistsResponse) resObj.getData();
				if(res.getStatusCode() == 0) {
					Map<Long, List<String>> mOrderTimeForChemists = res.getOrderTimeForChemists();
					this.shopListAdapter.setmOrderTimeForChemists(mOrderTimeForChemists);
					this.shopListAdapter.notifyDataSetChanged();
				}else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							"Sorry No Notice Available", false);
				}
			}
		}
	}
}
