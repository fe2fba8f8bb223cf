/*
 * Shows up to DB_LIMIT doctors read from the local DoctorsDao. The list is searched again on a
 * background thread after every edit of the search box. Each result replaces the contents of the
 * shared doctors list that backs the adapter. A filter chosen on DoctorSearchFilterActivity starts
 * a GetDoctorListTask, whose reply comes back through serverResponse; on status code 0 the local
 * query runs again with the current search text. A row tap either returns the doctor to the caller
 * or opens DoctorDetailsActivity, decided by isOnlySelected.
 */
package com.calveto.doctors;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calveto.database.dao.DoctorsDao;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetDoctorListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetDoctorListResponse;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Doctors from the local database, searched by name. With ONLY_SELECTED a tap returns the doctor
 * as "DOCTOR_DETAILS"; without it a tap opens the doctor's details. The filter button picks a
 * zone, area, market and sub-market and downloads that place's doctors.
 */
public class DoctorListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Upper bound on the rows one search reads, passed with offset 0, so a keyword matching more
	 * than 500 doctors shows only the first 500 the DAO returns.
	 */
	static final int DB_LIMIT = 500;
	/**
	 * Request code that routes the filter screen's result to onActivityResult.
	 */
	static final int FILTER_REQ = 101;

	/**
	 * Owned by the activity and handed to the adapter as its backing list; it is only changed in
	 * onPostExecute, on the main thread, followed by notifyDataSetChanged.
	 */
	private final List<DoctorSmallBean> doctors = new ArrayList<DoctorSmallBean>();
	private ArrayAdapter<DoctorSmallBean> adapter;
	private EditText editTxt;
	/**
	 * Stays false unless the launching intent carries ONLY_SELECTED.
	 */
	private boolean isOnlySelected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_list_new);
		setTitle("Doctors");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The hasExtra guard keeps the default false when the caller sends nothing.
		if (getIntent().hasExtra("ONLY_SELECTED")) {
			isOnlySelected = getIntent().getExtras().getBoolean("ONLY_SELECTED");
		}
		ListView list = (ListView) findViewById(R.id.list);
		editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Every edit, including deleting down to empty text, starts a new database query with
			// the whole current text.
			public void afterTextChanged(Editable s) {
				makeList();
			}
		});
		// super.getView binds the item's toString to text1, so getView overwrites both lines
		// afterwards.
		adapter = new ArrayAdapter<DoctorSmallBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1, doctors) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				DoctorSmallBean doctor = getItem(position);
				((TextView) row.findViewById(android.R.id.text1)).setText(doctor.getName());
				((TextView) row.findViewById(android.R.id.text2)).setText(doctor.getDegree() + (doctor.getSpeciality() == null ? "" : ", " + doctor.getSpeciality()));
				return row;
			}
		};
		// setEmptyView only toggles visibility, so the inflated view is first added to the list's
		// parent to be part of the layout.
		View emptyView = getLayoutInflater().inflate(R.layout.layout_no_data, null);
		((ViewGroup) list.getParent()).addView(emptyView);
		list.setEmptyView(emptyView);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter reads from doctors, so the position maps to the doctor shown in that
				// row.
				DoctorSmallBean doctor = adapter.getItem(position);
				if (isOnlySelected) {
					setResult(RESULT_OK, new Intent().putExtra("DOCTOR_DETAILS", doctor));
					finish();
				} else {
					startActivity(new Intent(DoctorListActivity.this, DoctorDetailsActivity.class).putExtra("DOCTOR_DETAILS", doctor));
				}
			}
		});
		findViewById(R.id.filter_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(DoctorListActivity.this, DoctorSearchFilterActivity.class), FILTER_REQ);
			}
		});
		findViewById(R.id.iv_adddoctor_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(DoctorListActivity.this, NewDoctorRequestActivity.class));
			}
		});
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Runs the first search with the box's current text, so the list is filled before any
		// typing.
		makeList();
	}

	private void makeList() {
		// The text is read on the main thread before the task starts; each call starts its own
		// task.
		new AsyncGetDoctors().execute(editTxt.getText().toString());
	}

	private class AsyncGetDoctors extends AsyncTask<String, Void, List<DoctorSmallBean>> {
		@Override
		protected List<DoctorSmallBean> doInBackground(String... keyWord) {
			// keyWord[0] is the single text makeList passes; a fresh DAO is created for each
			// query.
			return new DoctorsDao(DoctorListActivity.this).getSearchedDoctorList(keyWord[0], 0, DB_LIMIT);
		}

		@Override
		protected void onPostExecute(List<DoctorSmallBean> found) {
			// The list is cleared and refilled, not replaced, because the adapter holds this same
			// list object.
			doctors.clear();
			doctors.addAll(found);
			adapter.notifyDataSetChanged();
		}
	}

	/** The filter's choice downloads the doctors of that zone, area, market and sub-market; Reset, all of them. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled filter, a null intent or another request code is ignored.
		if (requestCode == FILTER_REQ && resultCode == RESULT_OK && data != null) {
			Bundle filter = data.getExtras();
			if (filter == null) {
				// Reset sends no filter: the whole list comes back.
				new GetDoctorListTask(this, this, "").execute();
				return;
			}
			// getLong gives 0 when a zone or area key is absent, while market and sub-market are
			// sent as null when their keys are missing. For example, an intent with only zone 3
			// and area 7 sends 3, 7, null, null.
			new GetDoctorListTask(this, this, filter.getLong("ZONE_ID_KEY"), filter.getLong("AREA_ID_KEY"),
					filter.containsKey("MARKET_ID_KEY") ? filter.getLong("MARKET_ID_KEY") : null,
					filter.containsKey("SUB_MARKET_ID_KEY") ? filter.getLong("SUB_MARKET_ID_KEY") : null, "JSON").execute();
		}
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		// A failed validation is handled by the base class, with a dialog or a token refetch, and
		// nothing else happens here.
		if (isErrorOccurred(new ResponseValidator().validateResponse(resObj))) {
			return;
		}
		// Only a successful reply to the doctor-list request is acted on; other replies are
		// ignored.
		if (resObj.getRequestID() == GetDoctorListTask.GET_DOCTORS_REQUEST && resObj.getStatus()) {
			GetDoctorListResponse res = (GetDoctorListResponse) resObj.getData();
			if (res.getStatusCode() == 0) {
				// Success reads the local database again with the current search text.
				makeList();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
			}
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		// The action bar's up arrow behaves like the back button.
		onBackPressed();
		return true;
	}
}
