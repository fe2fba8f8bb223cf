/*
 * Shows the locally stored chemists in a list that narrows as the user types, opens a details
 * screen for a tapped chemist, and on Refresh asks the server for each chemist's last-order
 * coverage. One adapter is built in onCreate from ChemistsDao and is shared by the item click, the
 * search box and serverResponse. serverResponse hands the coverage map to that adapter, and the
 * refresh task reports there because this activity is passed to it as the listener.
 */
package com.calveto.shop;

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
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.List;
import java.util.Map;

public class ShopListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	
	private ShopListAdapter shopListAdapter;
	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Chemist List");
		
		// Any exception while enabling the Up button, such as a null support action bar, is only
		// logged, so the screen still loads.
		try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
		setContentView(R.layout.activity_shop_list_new);
		
		ChemistsDao chemistDao = new ChemistsDao(this);
		
		list = (ListView) findViewById(R.id.list);
		shopListAdapter = new ShopListAdapter(this, chemistDao.getChemistList());
		list.setAdapter(shopListAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				startShopDetailsActivity(position);
			}
		});
		
		final EditText editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Logger.print("Text ["+s+"]");
				if (shopListAdapter != null) {
					
					// Every keystroke filters again, so the list always matches the full text of
					// the box.
					shopListAdapter.getFilter().filter(s.toString());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		findViewById(R.id.btnRefresh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity is both the context and the listener, so the result comes back
				// through serverResponse.
				GetLastOrderTimeForChemistTask task = new GetLastOrderTimeForChemistTask(ShopListActivity.this, ShopListActivity.this);
				task.execute();
			}
		});

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		menu.add(0, 0, 0, "Add New").setIcon(android.R.drawable.ic_menu_add).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Id 0 is the Add New item created in onCreateOptionsMenu; it is consumed with no further
		// action, and any other id, such as the home button, goes to the superclass.
		switch (item.getItemId()) {
		case 0:
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
	
	private void startShopDetailsActivity(int position) {
		
		Intent intent = new Intent();						
		// position indexes the currently filtered list, so getItem returns the chemist shown in
		// that row, which is passed to ShopDetailsActivity under the SHOP_DETAILS key.
		intent.putExtra("SHOP_DETAILS", shopListAdapter.getItem(position));
		intent.setClass(ShopListActivity.this, ShopDetailsActivity.class);
		startActivity(intent);
     }
	
	@Override
	public void serverResponse(ResponseObject resObj) {
		ResponseValidator resValidator = new ResponseValidator();
	    ValidateState vs = resValidator.validateResponse(resObj);
	    // isErrorOccurred is inherited; when it reports a problem, the response is dropped and
	    // nothing below runs.
	    if (isErrorOccurred(vs)) {
	       return;
	    }
	    
	    if (resObj.getRequestID() == GetLastOrderTimeForChemistTask.LAST_ORDER_TIME_FOR_CHEMIST) {
			if (resObj.getStatus()) {
				GetLastOrderTimeForChemistsResponse res = (GetLastOrderTimeForChemistsResponse) resObj.getData();
				// Status code 0 means coverage data came back: the adapter gets the map and
				// redraws every row. Any other code shows a warning and keeps the previous map.
				if (res.getStatusCode()== 0) {
					Map<Long, List<String>> mOrderTimeForChemists = res.getOrderTimeForChemists();
					shopListAdapter.setmOrderTimeForChemists(mOrderTimeForChemists);
					shopListAdapter.notifyDataSetChanged();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, "Sorry No Notice Available", false);
				}
				
			}
		}
	}
	
}
