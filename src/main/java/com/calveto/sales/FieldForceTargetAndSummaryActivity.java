/*
 * Shows one field-force member's monthly sales targets and achievements, using the member's name,
 * ID and a summary object taken from the launching intent. onCreate fills the header, puts today's
 * date on the calendar button and requests the current month's figures. Picking a date in the
 * dialog repeats that request for the chosen month. serverResponse matches the request ID, clears
 * the order views and either fills every metric view from salesTargetInfo or shows the server's
 * status message.
 */
package com.calveto.sales;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetSalesTargetInfoTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetFieldForceActivitySummaryResponse;
import com.calveto.response.GetSalesTargetInfoResponse;
import com.calveto.utils.Constants;
import com.calveto.utils.Messages;
import com.calveto.utils.UserRole;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.Calendar;

public class FieldForceTargetAndSummaryActivity extends BizMotionActionBarActivity implements ServerResponseListener{
	private GetFieldForceActivitySummaryResponse fieldForcesSummary;
	private Long fieldForceId;
	private String fieldForceName;
	/**
	 * Holds the latest successful target response; populateUI returns early while it is null.
	 */
	private GetSalesTargetInfoResponse salesTargetInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Target and Summary");
		
		try {
			// getSupportActionBar can return null when the theme has no action bar, so the catch
			// keeps onCreate from ending here.
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_field_force_target_summary);
		// getExtras is used without a null check, so the activity must be started with these
		// extras. A missing FIELD_FORCE_ID reads as 0, and a missing summary makes the designation
		// lookup below throw.
		fieldForcesSummary = (GetFieldForceActivitySummaryResponse) getIntent().getExtras().getSerializable("SALES_MAN_INFO");
		fieldForceId = getIntent().getExtras().getLong("FIELD_FORCE_ID");
		fieldForceName = getIntent().getExtras().getString("FIELD_FORCE_NAME_KEY");
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		((TextView)findViewById(R.id.user_name_tv)).setText(fieldForceName);
		String strUserRoll = fieldForcesSummary.getDesignation();
		// Only MPO and SURVEYOR are matched by name; any other designation, null included, is
		// shown with the AM display name.
		if(UserRole.MPO.getName().equals(strUserRoll)){
			((TextView)findViewById(R.id.user_designtion_tv)).setText(UserRole.MPO.getDisplayName());
		}else if(UserRole.SURVEYOR.getName().equals(strUserRoll)){
			((TextView)findViewById(R.id.user_designtion_tv)).setText(UserRole.SURVEYOR.getDisplayName());
		}else{
			((TextView)findViewById(R.id.user_designtion_tv)).setText(UserRole.AM.getDisplayName());
		}
		Calendar c = Calendar.getInstance();
        String currentDate = Constants.CLIENT_DATE_FORMAT.format(c.getTime());
        
        ((Button) findViewById(R.id.calendar_button)).setText(currentDate);

		// Calendar.MONTH is zero-based while the request takes 1 to 12, so March (2) is sent as 3.
		sendSalesTargetInfoRequest(c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1);
	}
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	public void onClickCalendarButton(View v) {
        Calendar calendar = Calendar.getInstance();
        // The dialog always opens on today's date, not on the date picked last; its month argument
        // is zero-based like Calendar's.
        new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();

    }
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        	// Only the year and month reach the request; the day changes nothing but the button
        	// text.
        	clearViews();
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, monthOfYear);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String currentDate = Constants.CLIENT_DATE_FORMAT.format(c.getTime());
            
            ((Button) findViewById(R.id.calendar_button)).setText(currentDate);
            // For example, a December date arrives as monthOfYear 11 and is sent as 12.
            sendSalesTargetInfoRequest(c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1);
            
        }
    };
	
	@Override
	public void serverResponse(ResponseObject resObj) {
		// When isErrorOccurred reports a problem, the method returns before any view is touched.
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		if (isErrorOccurred(vs)) {
			return;
		}

		if (resObj.getRequestID() == GetSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST) {
			clearViews();
			if (resObj.getStatus()) {
				salesTargetInfo = (GetSalesTargetInfoResponse) resObj.getData();
				// Status code 0 means success; any other code leaves the order views blank and
				// shows the server's message in a warning alert.
				if (salesTargetInfo.getStatusCode() == 0) {
					populateUI();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							salesTargetInfo.getStatusMsg(), false);
				}
			}
		}
	}
	/**
	 * Each figure is turned into text by string concatenation. The prescription percentage view is
	 * made INVISIBLE rather than GONE, so it keeps its layout space.
	 */
	private void populateUI(){
		if(salesTargetInfo == null)
			return;
		
		((TextView)findViewById(R.id.target_amount_tv)).setText(""+ salesTargetInfo.getSalesTargetInfo().getOrderTargetAmount());
		((TextView)findViewById(R.id.new_product_target_amount_tv)).setText(""+ salesTargetInfo.getSalesTargetInfo().getMonthlyInjTarget());
		((TextView)findViewById(R.id.achieved_amount_tv)).setText(""+ salesTargetInfo.getSalesTargetInfo().getOrderAchievedAmount());
		((TextView)findViewById(R.id.percentage_tv)).setText(""+ salesTargetInfo.getSalesTargetInfo().getOrderPercentage());
		
		((TextView)findViewById(R.id.rxp_target_amount_tv)).setText(""+ salesTargetInfo.getSalesTargetInfo().getRxTarget());
		((TextView)findViewById(R.id.rxp_achieved_amount_tv)).setText(""+ salesTargetInfo.getSalesTargetInfo().getRxAchievement());
		((TextView)findViewById(R.id.rxp_percentage_tv)).setVisibility(View.INVISIBLE);
		
		((TextView)findViewById(R.id.total_chemist_count_tv)).setText(""+ salesTargetInfo.getSalesTargetInfo().getChemistTarget());
		((TextView)findViewById(R.id.business_chemist_tv)).setText(""+ salesTargetInfo.getSalesTargetInfo().getChemistAttended());
		((TextView)findViewById(R.id.business_chemist_percent_tv)).setText(""+ salesTargetInfo.getSalesTargetInfo().getChemistPercentage());
		
		
	}
	/**
	 * Only the four order views are blanked; the prescription and chemist views keep their old
	 * text until populateUI rewrites them.
	 */
	private void clearViews(){
		((TextView)findViewById(R.id.target_amount_tv)).setText("");
		((TextView)findViewById(R.id.new_product_target_amount_tv)).setText("");
		((TextView)findViewById(R.id.achieved_amount_tv)).setText("");
		((TextView)findViewById(R.id.percentage_tv)).setText("");
	}
	/**
	 * Takes a 1-based month and relies on fieldForceId, which onCreate reads from the extras
	 * before its first call.
	 */
	private void sendSalesTargetInfoRequest(int yearID, int monthID) {
		GetSalesTargetInfoTask task = new GetSalesTargetInfoTask(this, this, yearID, monthID, fieldForceId);
		task.execute();
	}
}
