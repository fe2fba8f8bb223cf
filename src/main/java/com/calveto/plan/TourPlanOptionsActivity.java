/*
 * Offers tour plans for the previous, current and next month as three buttons labelled with month
 * names. Each button stores a month offset of -1, 0 or 1 and requests the logged-in person's plan
 * for today's month shifted by that offset. A successful reply opens the update screen with the
 * plan, the same offset and a flag marking it as not the current plan, while other status codes
 * show the server's message.
 */
package com.calveto.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.CurrentTourPlanTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CurrentTourPlanResponse;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.Calendar;
import java.util.Locale;

public class TourPlanOptionsActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Month offset from today, used both for the request and as an extra to the next screen; it
	 * holds the last button pressed when the reply arrives.
	 */
	private int monthIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("Tour Plan");
		
		// Any exception while setting up the up button, such as a missing action bar, is printed
		// and creation continues.
		try {
			// enabling action bar app icon and up navigation
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_tour_plan_options);
		
		findViewById(R.id.previous_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				monthIndex = -1;
				sendCurrentTourPlanRequest();
			}
		});
		findViewById(R.id.current_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				monthIndex = 0;
				sendCurrentTourPlanRequest();
			}
		});
		
		findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				monthIndex = 1;
				sendCurrentTourPlanRequest();
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		populateUI();
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
	    return true;
	}
	
	private void populateUI(){
		
		Calendar c = Calendar.getInstance();
		
		// Locale.US keeps the month names in English whatever the device language.
		String currentMonth = String.format(Locale.US, "%tB", c);
		// The calendar moves back one month and then forward two, ending one month ahead; in
		// January this labels December and February, as Calendar rolls the year.
		c.add(Calendar.MONTH, -1);
		String previousMonth = String.format(Locale.US, "%tB", c);
		c.add(Calendar.MONTH, 2);
		String NextMonth = String.format(Locale.US, "%tB", c);
		
		((Button) findViewById(R.id.previous_button)).setText("Tour Plan For " + previousMonth);
		((Button) findViewById(R.id.current_button)).setText("Tour Plan For " + currentMonth);
		((Button) findViewById(R.id.next_button)).setText("Tour Plan For " + NextMonth);
	}
	
	@Override
	public void serverResponse(ResponseObject resObj) {
		
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		
		if(isErrorOccurred(vs))return;
		else{
			
			if(resObj.getRequestID()==CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST){
				
				if(resObj.getStatus()){
					CurrentTourPlanResponse res = (CurrentTourPlanResponse) resObj.getData();
					if(res.getStatusCode()==0){
						
						startDoctorVisitPlanActivity(res);
					}
					else {
						showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
					}
				}
		

			}
		
		}
		
	}
	
	private void startDoctorVisitPlanActivity(CurrentTourPlanResponse res){
		
		Intent i = new Intent(this, UpdateTourPlanActivity.class);
		i.putExtra("TOUR_PLAN_BEAN", res);
		i.putExtra("KEY_MONTH_INDEX", monthIndex);
		i.putExtra("IS_CURRENT_TOUR_PLAN", false);
		startActivity(i);
		
	}
	
	private void sendCurrentTourPlanRequest(){
		
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, monthIndex);
		// Adding the offset lets Calendar cross year boundaries, so the previous button in January
		// asks for month 12 of last year; months are 0-based, hence the +1.
		CurrentTourPlanTask task = new CurrentTourPlanTask(this,  this, UserSessionInfo.getInstance().getPersonId(this), c.get(Calendar.MONTH) + 1,  c.get(Calendar.YEAR));
		task.execute();
	}
}
