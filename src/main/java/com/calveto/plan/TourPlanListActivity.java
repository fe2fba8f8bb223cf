/*
 * Shows the field force's monthly tour plans for the current month in a searchable list and opens
 * one for review. On creation it requests the month's plans, and the server answer arrives in
 * serverResponse, which builds the adapter. Typing in the search box filters that adapter by name.
 * Tapping a row remembers the chosen plan and requests that person's full plan for the plan's
 * month; a successful answer opens the review screen for a result, and a RESULT_OK return reloads
 * the list.
 */
package com.calveto.plan;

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
import com.calveto.requesttask.CurrentTourPlanTask;
import com.calveto.requesttask.GetMonthWiseTourPlansTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CurrentTourPlanResponse;
import com.calveto.response.GetMonthWiseTourPlansResponse;
import com.calveto.response.beans.MonthlyFFTourPlanBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TourPlanListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private ListView list;
	private TourPlanListAdapter adapter;
	/**
	 * Set when a row is tapped and read when the detailed plan arrives, so it must be assigned
	 * before that request is sent.
	 */
	private MonthlyFFTourPlanBean selectedMothlyTourPlanBean;
	
	// Request
	public static final int APPROVED_DONE=100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tour_plan_list);
		
		list	= (ListView)  findViewById(R.id.list);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// The position refers to the adapter's current, possibly filtered, list, so the
				// plan taken matches the row the user sees.
				sendTourPlanDetails(adapter.getItem(position));
			}
		});

		
		EditText editTxt = (EditText) findViewById(R.id.editTxt);
		
		editTxt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
					Logger.print("Text [" + s + "]");
					// The adapter exists only after the first list response, so typing before then
					// does nothing.
					if(adapter!=null) adapter.getFilter().filter(s.toString());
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
		
		findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				startTourPlanActivity();
			}
		});
		
		sendTourPlan();
	
	}
	
	/**
	 * Each list response builds a fresh, unfiltered adapter that replaces the previous one.
	 */
	private void makeUI(List<MonthlyFFTourPlanBean> tourPlanlist) {
		
		adapter = new TourPlanListAdapter(this, tourPlanlist);
		
		list.setAdapter(adapter);
		
	}
	
	private void startTourPlanActivity(){
		
		Intent i = new Intent(this, MPOTourPlanActivity.class);
		startActivity(i);
	}
	
	private void sendTourPlan(){
		
		Calendar c = Calendar.getInstance();
		int iYear = c.get(Calendar.YEAR);
		// Calendar months run from 0, so the request adds 1: March is read as 2 and sent as 3.
		int iMonth = c.get(Calendar.MONTH);
		
		Logger.print("Month: " + iMonth + "Year: " + iYear);
		
		GetMonthWiseTourPlansTask task = new GetMonthWiseTourPlansTask(this, this, iMonth+1, iYear);
		
		task.execute();
		
	}
	
	private void sendTourPlanDetails(MonthlyFFTourPlanBean tourPlanBean){
		
		try {

			// The plan's own date, not today, picks the month and year; if parsing fails the trace
			// is printed and no request is sent.
			Date dateObj = Constants.SERVER_DATE_FORMAT.parse(tourPlanBean.getTourPlanForDate());
			Calendar cal = Calendar.getInstance();
			cal.setTime(dateObj);
			int iYear = cal.get(Calendar.YEAR);
			int iMonth = cal.get(Calendar.MONTH);
			
			selectedMothlyTourPlanBean = tourPlanBean;

			// Send Task
			CurrentTourPlanTask task = new CurrentTourPlanTask(this, this, tourPlanBean.getFieldForceId(),
																		iMonth + 1,
																		iYear);
			task.execute();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void startAMTourPlanActivity(CurrentTourPlanResponse res) {

		Intent intent = new Intent();
		intent.putExtra("TOUR_PLAN_DETAILS",res);
		intent.putExtra("MONTHLY_TOUR_PLAN",selectedMothlyTourPlanBean);
		
		intent.setClass(this, AMTourPlanActivity.class);
		// Started for a result so that onActivityResult can request the month's plans again when
		// this screen returns RESULT_OK.
		startActivityForResult(intent, APPROVED_DONE);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == APPROVED_DONE && resultCode == RESULT_OK) sendTourPlan();
	}
	
	@Override
	public void serverResponse(ResponseObject resObj) {
		
		ValidateState vs = new ResponseValidator().validateResponse(resObj);

		// Responses of either kind stop here if validation reports an error; otherwise the request
		// ID picks which response to handle.
		if (isErrorOccurred(vs))	return;
		else {
			
		if (resObj.getRequestID() == GetMonthWiseTourPlansTask.GET_MONTH_WISE_TOUR_PLANS_REQUEST) {

			if (resObj.getStatus()) {
				GetMonthWiseTourPlansResponse res = (GetMonthWiseTourPlansResponse) resObj
						.getData();
				// A status code of 0 means success; any other code shows the server's message as a
				// warning and leaves the screen unchanged.
				if (res.getStatusCode() == 0) {
					makeUI(res.getMonthlyFFTourPlans());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}

		} else if (resObj.getRequestID() == CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST) {
				if (resObj.getStatus()) {
					CurrentTourPlanResponse res = (CurrentTourPlanResponse) resObj
							.getData();
					if (res.getStatusCode() == 0) {
						startAMTourPlanActivity(res);
					} else {
						showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
					}
				}
			}

		}
	
	}
}
