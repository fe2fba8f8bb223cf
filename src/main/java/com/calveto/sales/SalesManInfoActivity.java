/*
 * Shows one field-force member's activity for a single day. onCreate reads the member from the
 * launching intent and requests the summary for today. serverResponse then clears and refills the
 * order, DCR and prescription sections. Four buttons start background requests for the member's
 * tour plan, doctor visit plan, chemist visit plan and daily work plan, each for the current
 * month. Every reply comes back through serverResponse, which routes it by request ID and opens
 * the matching plan screen. fieldForceId and fieldForceName are set in onCreate before any request
 * is sent, and calendarTime keeps the chosen day between date-picker openings.
 */
package com.calveto.sales;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.plan.AMTourPlanActivity;
import com.calveto.plan.ChemistVisitPlanActivity;
import com.calveto.plan.DailyWorkPlanActivity;
import com.calveto.plan.DoctorVisitPlanActivity;
import com.calveto.requesttask.CurrentTourPlanTask;
import com.calveto.requesttask.GetChemistVisitPlanTask;
import com.calveto.requesttask.GetDailyWorkPlanTask;
import com.calveto.requesttask.GetDoctorVisitPlanTask;
import com.calveto.requesttask.GetSalesManInfoTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CurrentTourPlanResponse;
import com.calveto.response.GetChemistVisitPlansResponse;
import com.calveto.response.GetDailyWorkPlansResponse;
import com.calveto.response.GetDoctorVisitPlansResponse;
import com.calveto.response.GetFieldForceActivitySummaryResponse;
import com.calveto.response.beans.DoctorVisitSmallBean;
import com.calveto.response.beans.FieldForceSummaryBean;
import com.calveto.response.beans.MonthlyFFTourPlanBean;
import com.calveto.response.beans.OrderSummaryBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Messages;
import com.calveto.utils.UserRole;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Passes itself as the listener to every task it starts, so all replies, summary and plan alike,
 * arrive in the single serverResponse method.
 */
public class SalesManInfoActivity extends BizMotionActionBarActivity implements ServerResponseListener{

	/**
	 * Epoch milliseconds of the day now shown. It is set in onCreate and on each date pick, and
	 * read back by onClickCalendarButton to open the picker on that day.
	 */
	private long calendarTime;
	/**
	 * Member ID taken from the intent extra in onCreate. It is sent with every request and passed
	 * on to every screen this activity starts.
	 */
	private Long fieldForceId;
	private String fieldForceName;
	/**
	 * Null until a summary reply arrives with status true, and kept even when that reply's status
	 * code is non-zero. onClickTargetSummaryButton and populateUI both do nothing while it is
	 * null.
	 */
	private GetFieldForceActivitySummaryResponse fieldForcesSummary;
	/**
	 * Called when the user confirms a date in the picker. It starts from Calendar.getInstance(),
	 * so the current time of day is kept, and overwrites only year, month and day. monthOfYear is
	 * zero-based, the same as Calendar.MONTH, so it is set unchanged.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
	    public void onDateSet(DatePicker view, int year, 
	                          int monthOfYear, int dayOfMonth) {
	        Calendar c = Calendar.getInstance();
	        c.set(Calendar.YEAR, year);
	        c.set(Calendar.MONTH, monthOfYear);
	        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	        // Stored so that the next time the picker opens it starts on the day just chosen.
	        calendarTime  = c.getTimeInMillis();

	        String currentDate	= Constants.CLIENT_DATE_FORMAT.format(c.getTime());
	        Button calendarButton = (Button) findViewById(R.id.calendar_button);
	        calendarButton.setText(currentDate);
	        
	        // Start and end are formatted from the same instant, so the summary request always
	        // covers exactly one day.
	        String startDate	= Constants.SERVER_DATE_FORMAT.format(c.getTime());
	        String endDate		= Constants.SERVER_DATE_FORMAT.format(c.getTime());
	        sendSalesForcesInfoRequest(fieldForceId, startDate, endDate);
	    }
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before any findViewById below, or those lookups return null. The
		// title and action bar setup come first because they do not need the layout.
		super.onCreate(savedInstanceState);
		
		this.setTitle("Sales Man Info");
		// getSupportActionBar can return null when the theme has no action bar. The resulting
		// exception is caught here so the screen still loads without the up arrow.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_sales_man_info);
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tourplan_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reuestCurrentTourplan();
			}
		});
		
		findViewById(R.id.visitplan_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestDoctorVisitplan();
			}
		});
		
		findViewById(R.id.chemist_visit_plan_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestChemistVisitplan();
			}
		});
		
		findViewById(R.id.daily_work_plan_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestDailyWorkplan();
			}
		});
		
		// The launching intent must carry a FieldForceSummaryBean under "SALES_MAN_INFO". Without
		// extras or that entry, the lines below throw, because the result is used without a null
		// check.
		FieldForceSummaryBean fieldForceSummary  = (FieldForceSummaryBean) getIntent().getExtras().getSerializable("SALES_MAN_INFO");
		this.fieldForceId	= fieldForceSummary.getFieldForceId();
		this.fieldForceName	= fieldForceSummary.getFullName();
		((TextView) findViewById(R.id.sales_man_name_tv)).setText(fieldForceSummary.getFullName());
		
		// Performs the same steps as dateSetListener, using today's date, so the first load
		// matches what a user would get by picking today.
		Calendar c			= Calendar.getInstance();
		String currentDate	= Constants.CLIENT_DATE_FORMAT.format(c.getTime());
		String startDate	= Constants.SERVER_DATE_FORMAT.format(c.getTime());
        String endDate		= Constants.SERVER_DATE_FORMAT.format(c.getTime());
        calendarTime  = c.getTimeInMillis();
        Button calendarButton = (Button) findViewById(R.id.calendar_button);
        calendarButton.setText(currentDate);
        sendSalesForcesInfoRequest(fieldForceId, startDate, endDate);
        
	}
	
	/**
	 * Makes the action-bar up arrow act like the back key, closing this screen instead of
	 * navigating to a parent activity.
	 */
	@Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Requests the current tour plan for this member, sending only the ID and no date. The reply
     * is handled in the CURRENT_TOUR_PLAN_REQUEST branch of serverResponse.
     */
    private void reuestCurrentTourplan() {
    	CurrentTourPlanTask task  = new CurrentTourPlanTask(this, this, fieldForceId);
		task.execute();
	}
    
	/**
	 * Calendar.MONTH is zero-based, so iMonth+1 gives 1 to 12: January is index 0 and is sent as
	 * 1. Any exception while building or starting the task is printed and the tap does nothing.
	 */
	private void requestDoctorVisitplan() {
		try{
			Calendar cal = Calendar.getInstance();
			int iYear = cal.get(Calendar.YEAR);
		    int iMonth = cal.get(Calendar.MONTH);
			GetDoctorVisitPlanTask task  = new GetDoctorVisitPlanTask(SalesManInfoActivity.this, SalesManInfoActivity.this, 
					iMonth+1, iYear, fieldForceId);
	        task.execute();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Follows the same pattern as requestDoctorVisitplan, for the chemist visit plan of the
	 * current month and year.
	 */
	private void requestChemistVisitplan() {
		try{
			Calendar cal = Calendar.getInstance();
			int iYear = cal.get(Calendar.YEAR);
		    int iMonth = cal.get(Calendar.MONTH);
			GetChemistVisitPlanTask task  = new GetChemistVisitPlanTask(SalesManInfoActivity.this, SalesManInfoActivity.this, 
					iMonth+1, iYear, fieldForceId);
	        task.execute();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends the current month (1 to 12), the year and the member ID, with null for the last two
	 * arguments. The reply is routed to startDailyWorkPlanActivity.
	 */
	private void requestDailyWorkplan() {
		try{
			Calendar cal = Calendar.getInstance();
			int iYear = cal.get(Calendar.YEAR);
		    int iMonth = cal.get(Calendar.MONTH);
			GetDailyWorkPlanTask task  = new GetDailyWorkPlanTask(SalesManInfoActivity.this, SalesManInfoActivity.this, 
					iMonth+1, iYear, fieldForceId, null, null);
	        task.execute();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Opens a DatePickerDialog set to the day held in calendarTime. Confirming a date runs
	 * dateSetListener, which sends a new summary request.
	 */
	public void onClickCalendarButton(View v){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(calendarTime));	
		new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR),
	            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();	
	}
	
	/**
	 * Does nothing until a summary has loaded. After that, it forwards the member ID, the summary
	 * object and the member name to FieldForceTargetAndSummaryActivity.
	 */
	public void onClickTargetSummaryButton(View v){
		if(fieldForcesSummary == null) return;
		
		Intent intent = new Intent();
		intent.putExtra("FIELD_FORCE_ID", fieldForceId);
		intent.putExtra("SALES_MAN_INFO", fieldForcesSummary);
		intent.putExtra("FIELD_FORCE_NAME_KEY", fieldForceName);
		intent.setClass(this, FieldForceTargetAndSummaryActivity.class);
		startActivity(intent);
	}

	/**
	 * Fills the sections from fieldForcesSummary. It relies on clearViews having emptied the
	 * containers first, because the rows below are appended, not replaced.
	 */
	private void populateUI() {
		if(fieldForcesSummary == null) return;
		
		((TextView) findViewById(R.id.sales_man_id)).setText(fieldForcesSummary.getPersonCode());
		
		
		// The designation is compared with the MPO and SURVEYOR role names. Any other value,
		// including null, is shown with the AM display name.
		String strUserRoll		= fieldForcesSummary.getDesignation();
		
		if(UserRole.MPO.getName().equals(strUserRoll)) {
			((TextView) findViewById(R.id.designation_tv)).setText(UserRole.MPO.getDisplayName());
		}else if(UserRole.SURVEYOR.getName().equals(strUserRoll)) {
			((TextView) findViewById(R.id.designation_tv)).setText(UserRole.SURVEYOR.getDisplayName());
		}else {
			((TextView) findViewById(R.id.designation_tv)).setText(UserRole.AM.getDisplayName());
		}
		
		makeOrderList();
		makeDCRList();
		showPrescriptionInfo();
	}

	/**
	 * Each count that is non-null is shown and added to the total. A null count leaves the "0"
	 * written by clearViews. For example, approved 3, rejected 1 and pending null shows a total of
	 * 4. getPrescriptionCount() itself is used without a null check.
	 */
	private void showPrescriptionInfo() {
		int totalPrescription = 0;
		if(fieldForcesSummary.getPrescriptionCount().getApprovedCount() != null) {
			((TextView) findViewById(R.id.approvedPresTV)).setText("" +fieldForcesSummary.getPrescriptionCount().getApprovedCount());
			totalPrescription += fieldForcesSummary.getPrescriptionCount().getApprovedCount().intValue();
		}
		if(fieldForcesSummary.getPrescriptionCount().getRejectedCount() != null) {
			((TextView) findViewById(R.id.rejectedPresTV)).setText("" +fieldForcesSummary.getPrescriptionCount().getRejectedCount());
			totalPrescription += fieldForcesSummary.getPrescriptionCount().getRejectedCount().intValue();
		}
		if(fieldForcesSummary.getPrescriptionCount().getPendingCount() != null) {
			((TextView) findViewById(R.id.pendingPresTV)).setText("" +fieldForcesSummary.getPrescriptionCount().getPendingCount());
			totalPrescription += fieldForcesSummary.getPrescriptionCount().getPendingCount().intValue();
		}
		// With a total of zero, the header keeps the plain text set by clearViews.
		if(totalPrescription > 0) {
			((TextView) findViewById(R.id.prescription_info_header_tv)).setText("Prescription Information   (" + totalPrescription + ")");
		}
	}

	/**
	 * Builds one horizontal row per doctor visit: doctor code, doctor name and visit date,
	 * separated by 1-pixel dark grey dividers. The three text cells share params1 with weight
	 * 0.33, so they split the row width equally.
	 */
	private void makeDCRList() {
		if(fieldForcesSummary.getDoctorVisitList() != null && fieldForcesSummary.getDoctorVisitList().size()>0){
			
			findViewById(R.id.dcrTable).setVisibility(View.VISIBLE);
			
			for(final DoctorVisitSmallBean dcr : fieldForcesSummary.getDoctorVisitList()){

				LinearLayout lLayout 						= new LinearLayout(this);
				LinearLayout.LayoutParams lLayoutParams 	= 
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
								LinearLayout.LayoutParams.WRAP_CONTENT, 1);

				lLayout.setLayoutParams( lLayoutParams );
				lLayout.setBackgroundResource(R.drawable.divider);
				lLayout.setOrientation(LinearLayout.HORIZONTAL);
				lLayout.setGravity(Gravity.CENTER);
				lLayout.setPadding(5, 5,5, 5);
				// Tapping a row only writes a log line. It opens no screen.
				lLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v){
						Log.e("Test", "DCR Details activity");
					}
				});

				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams( 
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params1.weight = (float) .33;
				params1.setMargins(3, 3, 3, 3);

				TextView dcrIdTextView = new TextView(this);
				dcrIdTextView.setLayoutParams(params1);
				// getDoctorCode() is converted with toString(), so a visit with a null code throws
				// here and stops building the rest of the list.
				dcrIdTextView.setText(dcr.getDoctorCode().toString());
				dcrIdTextView.setGravity(Gravity.CENTER);
				dcrIdTextView.setTextColor(Color.parseColor("#FF63BEF2"));
				lLayout.addView(dcrIdTextView);

				View v1						= new View(this);
				LinearLayout.LayoutParams paramsv1 = new LinearLayout.LayoutParams( 
						1, LinearLayout.LayoutParams.MATCH_PARENT );
				v1.setLayoutParams(paramsv1);
				v1.setBackgroundColor(Color.DKGRAY);
				lLayout.addView(v1);

				TextView doctorNameTextview = new TextView(this);
				doctorNameTextview.setLayoutParams(params1);
				doctorNameTextview.setText(dcr.getDoctorName());
				doctorNameTextview.setGravity(Gravity.CENTER);
				doctorNameTextview.setTextColor(Color.parseColor("#FF63BEF2"));
				lLayout.addView(doctorNameTextview);

				View v2						= new View(this);
				LinearLayout.LayoutParams paramsv2 = new LinearLayout.LayoutParams( 
						1, LinearLayout.LayoutParams.MATCH_PARENT );
				v2.setLayoutParams(paramsv2);
				v2.setBackgroundColor(Color.DKGRAY);
				lLayout.addView(v2);

				TextView visitTimeTextview = new TextView(this);
				visitTimeTextview.setLayoutParams(params1);

			
					Date dateObj;
					// The visit time arrives in the server format and is shown in the client
					// format. If it cannot be parsed, the exception is printed and this cell stays
					// empty while the row is still added.
					try {
						dateObj = Constants.SERVER_DATE_FORMAT.parse(dcr.getDCRTime());
						String dateStr		= Constants.CLIENT_DATE_FORMAT.format(dateObj);

						visitTimeTextview.setText(dateStr);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
				
				visitTimeTextview.setGravity(Gravity.CENTER);
				visitTimeTextview.setTextColor(Color.parseColor("#FF63BEF2"));
				lLayout.addView(visitTimeTextview);

				((LinearLayout) findViewById(R.id.dcr_ll)).addView(lLayout);

			}
			((TextView) findViewById(R.id.dcr_header_tv)).setText("DCR Summary  (" + fieldForcesSummary.getDoctorVisitList().size() + " )");

		}else{
			// With a null or empty visit list, the table is hidden and a single "DCR list is
			// empty" line is added to the same container instead.
			findViewById(R.id.dcrTable).setVisibility(View.GONE);
			((TextView) findViewById(R.id.dcr_header_tv)).setText("DCR Summary");
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(8, 3, 8, 3);
			TextView dcrInfoTextView = new TextView(this);
			dcrInfoTextView.setLayoutParams(params);
			dcrInfoTextView.setText("DCR list is empty");
			dcrInfoTextView.setGravity(Gravity.LEFT);
			dcrInfoTextView.setTextColor(Color.BLACK);
			dcrInfoTextView.setTextSize(13);
			dcrInfoTextView.setBackgroundResource(R.drawable.divider);
			((LinearLayout) findViewById(R.id.dcr_ll)).addView(dcrInfoTextView);

		}
	}

	/**
	 * Builds one row per order: chemist name, order amount and order code. Orders that have an
	 * order code are drawn in light blue, and those without one in black, with the code cell left
	 * blank.
	 */
	private void makeOrderList() {
		if(fieldForcesSummary.getOrderList() != null && fieldForcesSummary.getOrderList().size()>0){
			
			findViewById(R.id.orderTable).setVisibility(View.VISIBLE);
			
			// Running sum of every order's getTotalAmount, shown in the header after the loop.
			double totalAmount							= 0.0;
			int chemistCount							= 0;
			for(final OrderSummaryBean order: fieldForcesSummary.getOrderList()){

				final Long orderId							= order.getOrderId();

				LinearLayout lLayout 						= new LinearLayout(this);
				LinearLayout.LayoutParams lLayoutParams 	= 
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
								LinearLayout.LayoutParams.WRAP_CONTENT, 1);

				lLayout.setLayoutParams( lLayoutParams );
				lLayout.setBackgroundResource(R.drawable.divider);
				lLayout.setOrientation(LinearLayout.HORIZONTAL);
				lLayout.setGravity(Gravity.CENTER);
				lLayout.setPadding(5, 5,5, 5);
				// Like the DCR rows, tapping an order row only logs the order ID captured in
				// orderId.
				lLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v){
						Log.e("Test", "Order Details activity : " + String.valueOf(orderId));
					}
				});

				LinearLayout.LayoutParams params1 			= new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 
						LinearLayout.LayoutParams.MATCH_PARENT);
				params1.weight = (float) 0.33;
				params1.setMargins(3, 3, 3, 3);

				TextView chemistNameTextview = new TextView(this);
				chemistNameTextview.setLayoutParams(params1);
				chemistNameTextview.setText(order.getChemistName());
				chemistNameTextview.setGravity(Gravity.CENTER);
				chemistNameTextview.setTextColor( order.getOrderCode() != null ? Color.parseColor("#FF63BEF2") : Color.BLACK );
				lLayout.addView(chemistNameTextview);

				View v1										= new View(this);
				LinearLayout.LayoutParams paramsv1 			= new LinearLayout.LayoutParams( 
						1, LinearLayout.LayoutParams.MATCH_PARENT );
				v1.setLayoutParams(paramsv1);
				v1.setBackgroundColor(Color.DKGRAY);
				lLayout.addView(v1);

				TextView orderAmountTextview = new TextView(this);
				orderAmountTextview.setLayoutParams(params1);
				orderAmountTextview.setText(String.valueOf(order.getTotalAmount()));
				orderAmountTextview.setGravity(Gravity.CENTER);
				orderAmountTextview.setTextColor( order.getOrderCode() != null ? Color.parseColor("#FF63BEF2") : Color.BLACK );
				lLayout.addView(orderAmountTextview);

				View v2							= new View(this);
				LinearLayout.LayoutParams paramsv2 = new LinearLayout.LayoutParams( 
						1, LinearLayout.LayoutParams.MATCH_PARENT );
				v2.setLayoutParams(paramsv2);
				v2.setBackgroundColor(Color.DKGRAY);
				lLayout.addView(v2);

				TextView depotOrderIdTextView = new TextView(this);
				depotOrderIdTextView.setLayoutParams(params1);
				
		
				depotOrderIdTextView.setText(order.getOrderCode() != null ? order.getOrderCode().toString() : "");
				depotOrderIdTextView.setGravity(Gravity.CENTER);
				depotOrderIdTextView.setTextColor(order.getOrderCode() != null ? Color.parseColor("#FF63BEF2") : Color.BLACK);
				lLayout.addView(depotOrderIdTextView);
				((LinearLayout) findViewById(R.id.order_ll)).addView(lLayout);

				totalAmount  += order.getTotalAmount();
				chemistCount++;
			}

			// Double.toString decides how the total is shown. For example, orders of 120.5 and
			// 79.5 give the header "Order Summary   (200.0 ) ".
			String strTotalAmount  	= Double.toString(totalAmount);
			String strOrderHeader	= "Order Summary   (" +strTotalAmount+" ) ";
			((TextView) findViewById(R.id.order_header_tv)).setText(strOrderHeader);
		}else{
			// With no orders, the table is hidden and an "Order list is empty" line takes its
			// place in order_ll.
			findViewById(R.id.orderTable).setVisibility(View.GONE);
			((TextView) findViewById(R.id.order_header_tv)).setText("Order Summary");
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(8, 8, 8, 8);
			TextView orderInfoTextView = new TextView(this);
			orderInfoTextView.setLayoutParams(params);
			orderInfoTextView.setText("Order list is empty");
			orderInfoTextView.setGravity(Gravity.LEFT);
			orderInfoTextView.setTextColor(Color.BLACK);
			orderInfoTextView.setTextSize(13);
			orderInfoTextView.setBackgroundResource(R.drawable.divider);
			((LinearLayout) findViewById(R.id.order_ll)).addView(orderInfoTextView);
		}
	}

	/**
	 * Single entry point for all five request types. The reply is validated first, and if
	 * isErrorOccurred reports an error for that state, nothing below runs. Each branch opens or
	 * fills the UI only when the reply has status true and a status code of 0. A non-zero code
	 * shows the server's message as a warning, and status false does nothing.
	 */
	@Override
	public void serverResponse(ResponseObject resObj) {
		ResponseValidator  validator	= new ResponseValidator();
		ValidateState vs				= validator.validateResponse(resObj);
		if(isErrorOccurred(vs)) return;
		
		if(resObj.getRequestID() == GetSalesManInfoTask.GET_SALES_MAN_INFO_REQUEST) {
			// Runs before the status check, so even a failed summary reply leaves the sections
			// reset to their empty state rather than showing the previous day's rows.
			clearViews();
			if(resObj.getStatus()){
				// Stored before the status code is checked, so the target summary button can open
				// even when the server returned a non-zero code.
				fieldForcesSummary	= (GetFieldForceActivitySummaryResponse) resObj.getData();

				if(fieldForcesSummary.getStatusCode() == 0) {
					populateUI();
				}else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, fieldForcesSummary.getStatusMsg(), false);
				}

			}
		}else if(resObj.getRequestID() == CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST) {
			if(resObj.getStatus()){
				CurrentTourPlanResponse res	= (CurrentTourPlanResponse) resObj.getData();
				if(res.getStatusCode() == 0) {
					startAMTourPlanActivity(res);
				}else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}else if(resObj.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST){
			if(resObj.getStatus()){
				GetDoctorVisitPlansResponse res	= (GetDoctorVisitPlansResponse) resObj.getData();
				if(res.getStatusCode() == 0) {
					startDoctorVisitPlanActivity(res);
				}else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}
		else if(resObj.getRequestID() == GetChemistVisitPlanTask.GET_CHEMIST_VISIT_PLAN_REQUEST) {
			if(resObj.getStatus()) {
				GetChemistVisitPlansResponse res	= (GetChemistVisitPlansResponse) resObj.getData();
				if(res.getStatusCode() == 0) {
					startChemistVisitPlanActivity(res);
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}
		else if(resObj.getRequestID() == GetDailyWorkPlanTask.GET_DAILY_WORK_PLAN_REQUEST) {
			if(resObj.getStatus()) {
				GetDailyWorkPlansResponse res	= (GetDailyWorkPlansResponse) resObj.getData();
				if(res.getStatusCode() == 0) {
					startDailyWorkPlanActivity(res);
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}
		
	}

	
	/**
	 * Bundles this member's ID and name with today's date in the server format, and passes it to
	 * AMTourPlanActivity along with the tour plan reply.
	 */
	private void startAMTourPlanActivity(CurrentTourPlanResponse res) {
		MonthlyFFTourPlanBean monthlyTourPlanBean	= new MonthlyFFTourPlanBean();
		monthlyTourPlanBean.setFieldForceId(fieldForceId);
		monthlyTourPlanBean.setFieldForceName(fieldForceName);
		try {
			Date dateObj					= Calendar.getInstance().getTime();
			String dateStr					= Constants.SERVER_DATE_FORMAT.format(dateObj);
			monthlyTourPlanBean.setTourPlanForDate(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		Intent intent = new Intent();
		intent.putExtra("TOUR_PLAN_DETAILS", res);
		intent.putExtra("MONTHLY_TOUR_PLAN", monthlyTourPlanBean);
		intent.setClass(SalesManInfoActivity.this, AMTourPlanActivity.class);
		startActivity(intent);
	}

	/**
	 * Month and year are taken again at reply time from the current clock, not from the values
	 * used for the request. The month is sent as 1 to 12, and the flag under
	 * DOCTOR_VISIT_PLAN_FOR_AM_KEY is always true.
	 */
	private void startDoctorVisitPlanActivity(GetDoctorVisitPlansResponse res) {
		Calendar cal	= Calendar.getInstance();
		int iYear		= cal.get(Calendar.YEAR);
		int iMonth		= cal.get(Calendar.MONTH);
		Intent i = new Intent(SalesManInfoActivity.this, DoctorVisitPlanActivity.class);
		i.putExtra("DOCTOR_VISIT_PLAN_INFO", res);
		i.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", iMonth+1);
		i.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", iYear);
		i.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", true);
		i.putExtra("DOCTOR_VISIT_PLAN_FIELD_FORCE", fieldForceId);
		startActivity(i);
	}
	
	/**
	 * Sends the same set of extras as startDoctorVisitPlanActivity, using CHEMIST_VISIT_PLAN keys,
	 * to ChemistVisitPlanActivity.
	 */
	private void startChemistVisitPlanActivity(GetChemistVisitPlansResponse res) {
		Calendar cal	= Calendar.getInstance();
		int iYear		= cal.get(Calendar.YEAR);
		int iMonth		= cal.get(Calendar.MONTH);
		Intent i = new Intent(SalesManInfoActivity.this, ChemistVisitPlanActivity.class);
		i.putExtra("CHEMIST_VISIT_PLAN_INFO", res);
		i.putExtra("CHEMIST_VISIT_PLAN_MONTH_INFO", iMonth+1);
		i.putExtra("CHEMIST_VISIT_PLAN_YEAR_INFO", iYear);
		i.putExtra("CHEMIST_VISIT_PLAN_FOR_AM_KEY", true);
		i.putExtra("CHEMIST_VISIT_PLAN_FIELD_FORCE", fieldForceId);
		startActivity(i);
	}
	
	/**
	 * The daily work plan reply and its month, year, flag and member ID are placed under the same
	 * DOCTOR_VISIT_PLAN extra keys that startDoctorVisitPlanActivity uses. DailyWorkPlanActivity
	 * reads them under those keys.
	 */
	private void startDailyWorkPlanActivity(GetDailyWorkPlansResponse res) {
		Calendar cal	= Calendar.getInstance();
		int iYear		= cal.get(Calendar.YEAR);
		int iMonth		= cal.get(Calendar.MONTH);
		Intent i = new Intent(SalesManInfoActivity.this, DailyWorkPlanActivity.class);
		i.putExtra("DOCTOR_VISIT_PLAN_INFO", res);
		i.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", iMonth+1);
		i.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", iYear);
		i.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", true);
		i.putExtra("DOCTOR_VISIT_PLAN_FIELD_FORCE", fieldForceId);
		startActivity(i);
	}
	
	/**
	 * Starts the summary request for the given member and date range. The reply is handled in the
	 * GET_SALES_MAN_INFO_REQUEST branch of serverResponse.
	 */
	private void sendSalesForcesInfoRequest(Long membarId, String startDate, String endDate) {
		GetSalesManInfoTask task  = new GetSalesManInfoTask(this, this, membarId, startDate, endDate);
		task.execute();
	}
	/**
	 * Restores the sections to their unfilled state: it removes all order and DCR rows, sets the
	 * three prescription counts to "0" and resets the three headers to plain titles. This lets
	 * populateUI append rows from scratch.
	 */
	private void clearViews() {
		((LinearLayout) findViewById(R.id.order_ll)).removeAllViews();
		((LinearLayout) findViewById(R.id.dcr_ll)).removeAllViews();
		((TextView) findViewById(R.id.approvedPresTV)).setText("0");
		((TextView) findViewById(R.id.rejectedPresTV)).setText("0");
		((TextView) findViewById(R.id.pendingPresTV)).setText("0");
		((TextView) findViewById(R.id.order_header_tv)).setText("Order Summary");
		((TextView) findViewById(R.id.dcr_header_tv)).setText("DCR Summary");
		((TextView) findViewById(R.id.prescription_info_header_tv)).setText("Prescription Information");
	}
}
