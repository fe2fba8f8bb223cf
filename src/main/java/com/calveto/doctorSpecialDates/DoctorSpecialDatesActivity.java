/*
 * Lists the special dates of one doctor, who is passed in through the "DoctorSmallBean" intent
 * extra, and offers an action to add a new date. onCreate reads that doctor and binds the views.
 * onResume sends a request for the doctor's dates through GetDoctorSpecialDatesTask, with this
 * activity as the listener. serverResponse then fills the list with DoctorSpecialDatesAdapter or
 * shows the empty-state text. Because the request is sent on every resume, coming back from the
 * add screen reloads the list.
 */
package com.calveto.doctorSpecialDates;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.request.GetDoctorSpecialDatesRequest;
import com.calveto.requesttask.GetDoctorSpecialDatesTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetDoctorSpecialDatesResponse;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.DoctorSpecialDateBean;

import java.util.ArrayList;
import java.util.List;

public class DoctorSpecialDatesActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	ListView lv_specialdates;
	/**
	 * Replaced by the server's list on each successful response; the adapter is built from the
	 * response directly, not from this field.
	 */
	List<DoctorSpecialDateBean> doctorSpecialDateBeanList = new ArrayList<DoctorSpecialDateBean>();
	DoctorSmallBean doctorSmallBean;
	TextView tv_specialdates_nodata;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_special_dates);

		// Show the Up button in the action bar.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The caller must supply this extra; the title, the load request and the add action all
		// read the doctor from it.
		this.doctorSmallBean = (DoctorSmallBean) getIntent().getSerializableExtra("DoctorSmallBean");
		this.setTitle("Special Dates: " + doctorSmallBean.getName());
		lv_specialdates = (ListView) findViewById(R.id.lv_specialdates);
		tv_specialdates_nodata = (TextView) findViewById(R.id.tv_specialdates_nodata);
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// Load Doctor Special Dates
		GetDoctorSpecialDatesRequest getDoctorSpecialDatesRequest = new GetDoctorSpecialDatesRequest(this);
		getDoctorSpecialDatesRequest.setDoctorID(this.doctorSmallBean.getDoctorId());
		// Runs on every resume rather than once in onCreate, so a date saved in
		// ManageDoctorSpecialDateActivity shows up as soon as the user comes back here.
		new GetDoctorSpecialDatesTask(this, this, getDoctorSpecialDatesRequest).execute();
	}
	
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the value onOptionsItemSelected matches to open the add screen.
		menu.add(0, 0, 0, "Add New").setIcon(android.R.drawable.ic_menu_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 0 :
				Intent intent = new Intent(this, ManageDoctorSpecialDateActivity.class);
				// Hands the same doctor on under the same extra key, which
				// ManageDoctorSpecialDateActivity reads in its onCreate.
				intent.putExtra("DoctorSmallBean", doctorSmallBean);
				startActivity(intent);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void serverResponse(ResponseObject resObj) {
		// A failed status leaves the list and the empty-state text as they were.
		if(resObj.getStatus()) {
			GetDoctorSpecialDatesResponse response = (GetDoctorSpecialDatesResponse) resObj.getData();
			doctorSpecialDateBeanList = response.getDoctorSpecialDateBeanList();
			// The empty-state text is shown first and hidden only once a non-empty list has been
			// bound, so a null or empty list leaves it visible.
			tv_specialdates_nodata.setVisibility(View.VISIBLE);
			try {
				if ((response.getDoctorSpecialDateBeanList() == null) || (response.getDoctorSpecialDateBeanList().size() == 0)) {
					findViewById(R.id.tv_specialdates_nodata).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.tv_specialdates_nodata).setVisibility(View.GONE);
					DoctorSpecialDatesAdapter adapter = new DoctorSpecialDatesAdapter(this, response.getDoctorSpecialDateBeanList());
					lv_specialdates.setAdapter(adapter);
					tv_specialdates_nodata.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				tv_specialdates_nodata.setVisibility(View.VISIBLE);
				lv_specialdates.setVisibility(View.GONE);
			}
		}
	}
	
	
}
