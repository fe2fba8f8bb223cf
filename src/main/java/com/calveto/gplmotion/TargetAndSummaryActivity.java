/*
 * Shows the user's monthly order, prescription and chemist targets next to what was achieved,
 * fetched from the server for a chosen month. onCreate fills the header from stored session values
 * and requests the current month. Choosing a date in the dialog clears the figures and requests
 * that date's month. GetSalesTargetInfoTask answers through serverResponse, which keeps the
 * response in salesTargetInfo and fills the ten figure views through populateUI only when the
 * server status code is 0.
 */
package com.calveto.gplmotion;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calveto.profile.DailySummaryActivity;
import com.calveto.requesttask.GetSalesTargetInfoTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetSalesTargetInfoResponse;
import com.calveto.utils.Constants;
import com.calveto.utils.Messages;
import com.calveto.utils.UserRole;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.Calendar;

public class TargetAndSummaryActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {

	/**
	 * Last response from the server; only populateUI reads it.
	 */
	private GetSalesTargetInfoResponse salesTargetInfo;

	/**
	 * Receives the date picked in the dialog opened by onClickCalendarButton.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Clearing first means the previous month's figures are not shown while the new
			// request is pending.
			clearViews();
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.MONTH, monthOfYear);
			c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			String currentDate = Constants.CLIENT_DATE_FORMAT.format(c.getTime());
			((Button)findViewById(R.id.calendar_button)).setText(currentDate);
			// Calendar months count from zero while the request takes 1 to 12: a day in March
			// gives monthOfYear 2 and sends month 3.
			sendSalesTargetInfoRequest(c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Target and Summery");
		
        // getSupportActionBar() returns null when the theme has no action bar; the catch lets
        // onCreate continue in that case.
        try {
           getSupportActionBar().setDisplayShowHomeEnabled(true);
           getSupportActionBar().setDisplayHomeAsUpEnabled(true);
         } catch (Exception e) {
           e.printStackTrace();
         }
        setContentView(R.layout.activity_target_summary);
        // The layout's own back icon closes the screen.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
        ((TextView)findViewById(R.id.user_name_tv)).setText(UserSessionInfo.getInstance().getUserFullName(getApplicationContext()));
        //-------------------show user designation----------//
        String strUserRoll=SharedPrefManager.getInstance().getUserRoll(this);
        // Any role other than MPO or SURVEYOR, including a null role, is shown with the AM title.
        if (UserRole.MPO.getName().equals(strUserRoll)) {
            ((TextView) findViewById(R.id.user_designtion_tv)).setText(UserRole.MPO.getDisplayName());
        }else if(UserRole.SURVEYOR.getName().equals(strUserRoll)){
            ((TextView) findViewById(R.id.user_designtion_tv)).setText(UserRole.SURVEYOR.getDisplayName());
        }else{
            ((TextView)findViewById(R.id.user_designtion_tv)).setText(UserRole.AM.getDisplayName());
        }
		
		// The first request is for the current month, matching the date shown on the button.
		Calendar c = Calendar.getInstance();
		String currentDate = Constants.CLIENT_DATE_FORMAT.format(c.getTime());
		((Button)findViewById(R.id.calendar_button)).setText(currentDate);
		sendSalesTargetInfoRequest(c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1);
	}

	/**
	 * Up navigation behaves exactly like the back button.
	 */
	@Override
	public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
	}
	
	/**
	 * The dialog always opens on today's date, not on the date picked last.
	 */
	public void onClickCalendarButton(View v) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this,dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
	
	/**
	 * Opens the daily summary screen; the month chosen here is not passed to it.
	 */
	public void onClickSummaryButton(View v) {
        Intent intent = new Intent();
        intent.setClass(this, DailySummaryActivity.class);
        startActivity(intent);
    }
	
	@Override
	public void serverResponse(ResponseObject resObj) {
		ValidateState vs = (new ResponseValidator()).validateResponse(resObj);

		// Stops when the validator reports an error; isErrorOccurred comes from the base activity.
		if (isErrorOccurred(vs)) {
			return;
		}
		
		// Only responses to the sales-target request are handled; any other request ID is ignored.
		if(resObj.getRequestID() == GetSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST){
			// Views are cleared even when the request fails, so figures from an earlier month
			// never stay on screen.
			clearViews();
			if (resObj.getStatus()) {
				salesTargetInfo = (GetSalesTargetInfoResponse)resObj.getData();
				// Status code 0 means success; any other code shows the server's message as a
				// warning and leaves the views empty.
				if(salesTargetInfo.getStatusCode()==0){
					populateUI();
				}else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							salesTargetInfo.getStatusMsg(), false);
				}
			}
			
		}
	}

	/**
	 * Each value is appended to an empty string, so numbers appear in their default string form.
	 */
	private void populateUI() {
		if(salesTargetInfo == null) return;
		((TextView)findViewById(R.id.target_amount_tv)).setText(salesTargetInfo.getSalesTargetInfo().getOrderTargetAmount()+"");
		((TextView)findViewById(R.id.new_product_target_amount_tv)).setText(salesTargetInfo.getSalesTargetInfo().getMonthlyInjTarget()+"");
		((TextView)findViewById(R.id.achieved_amount_tv)).setText(salesTargetInfo.getSalesTargetInfo().getOrderAchievedAmount()+"");
		((TextView)findViewById(R.id.percentage_tv)).setText(salesTargetInfo.getSalesTargetInfo().getOrderPercentage()+"");
		((TextView)findViewById(R.id.rxp_target_amount_tv)).setText(salesTargetInfo.getSalesTargetInfo().getRxTarget()+"");
		((TextView)findViewById(R.id.rxp_achieved_amount_tv)).setText(salesTargetInfo.getSalesTargetInfo().getRxCaptured()+"");
		((TextView)findViewById(R.id.rxp_percentage_tv)).setText(salesTargetInfo.getSalesTargetInfo().getRxAchievement()+"");
		((TextView)findViewById(R.id.total_chemist_count_tv)).setText(salesTargetInfo.getSalesTargetInfo().getChemistTarget()+"");
		((TextView)findViewById(R.id.business_chemist_tv)).setText(salesTargetInfo.getSalesTargetInfo().getChemistAttended()+"");
		((TextView)findViewById(R.id.business_chemist_percent_tv)).setText(salesTargetInfo.getSalesTargetInfo().getChemistPercentage()+"");
	}

	/**
	 * Touches the same ten views as populateUI; a view added to one method needs adding to the
	 * other.
	 */
	private void clearViews() {
		((TextView)findViewById(R.id.target_amount_tv)).setText("");
		((TextView)findViewById(R.id.new_product_target_amount_tv)).setText("");
		((TextView)findViewById(R.id.achieved_amount_tv)).setText("");
		((TextView)findViewById(R.id.percentage_tv)).setText("");
		((TextView)findViewById(R.id.rxp_target_amount_tv)).setText("");
		((TextView)findViewById(R.id.rxp_achieved_amount_tv)).setText("");
		((TextView)findViewById(R.id.rxp_percentage_tv)).setText("");
		((TextView)findViewById(R.id.total_chemist_count_tv)).setText("");
		((TextView)findViewById(R.id.business_chemist_tv)).setText("");
		((TextView)findViewById(R.id.business_chemist_percent_tv)).setText("");
	}

	/**
	 * The activity serves as both context and listener, so the result comes back in
	 * serverResponse.
	 */
	private void sendSalesTargetInfoRequest(int year, int month) {
		GetSalesTargetInfoTask task = new GetSalesTargetInfoTask(this,this, year, month);
		task.execute();
	}

}
