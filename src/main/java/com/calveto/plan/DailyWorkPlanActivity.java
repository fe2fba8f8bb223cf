/*
 * Shows one month's doctor visit plans as a table. It lets the user add or edit plans through
 * DailyWorkPlanDetailsActivity and then submit them, or, when isForAM is set, approve them. The
 * plan set comes in the launching intent as a GetDailyWorkPlansResponse, and a server fetch for a
 * chosen date range can replace it. Every change to the plans goes through populateUI, which
 * rebuilds all rows and recounts the visits on each day into mpoMonthlyVisitPlanBeanList. That
 * list is passed to the details screen. Request tasks report back to serverResponse, which
 * dispatches on the request id.
 */
package com.calveto.plan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CreateDailyWorkPlanRequest;
import com.calveto.requesttask.ApproveDailyWorkPlanTask;
import com.calveto.requesttask.CreateDailyWorkPlanTask;
import com.calveto.requesttask.GetDailyWorkPlanTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.BaseResponse;
import com.calveto.response.CreateDailyWorkPlanResponse;
import com.calveto.response.GetDailyWorkPlansResponse;
import com.calveto.response.beans.DailyWorkPlanRequestBean;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.MPOMonthlyVisitPlanBean;
import com.calveto.utils.KeyValuePair;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DailyWorkPlanActivity extends BizMotionActionBarActivity implements ServerResponseListener{

	/**
	 * Starts as an empty response so getPlans and getApproved can be called even when the intent
	 * carries no plan data; it is later replaced by the intent extra or by a successful fetch.
	 */
	private GetDailyWorkPlansResponse dailyWorkPlanDetails = new GetDailyWorkPlansResponse() ;
	private LinearLayout mainLayout;
	private LinearLayout buttonLayout;
	private LinearLayout approveLayout;
	/**
	 * When true the screen is in approval mode: the add icon and menu item are hidden, rows do not
	 * open the editor, and the approve buttons are shown instead of the submit button.
	 */
	private boolean isForAM = false;
	private LinearLayout titleLayout;
	
	/**
	 * Both dates are built by the filter dialog in the form month:day:year:00:00 with a two-digit
	 * month and day.
	 */
	private String selectedStartDate;
	private String selectedEndDate;
	/**
	 * Used for fetching and approving; new plans instead take their field force id from the
	 * session's person id.
	 */
	private long fieldForceId;
	
	/**
	 * Holds one entry per day of the plan month, where the entry for day d sits at index d-1 and
	 * counts the scheduled visits on that day across all plans.
	 */
	private List<MPOMonthlyVisitPlanBean> mpoMonthlyVisitPlanBeanList = new ArrayList<MPOMonthlyVisitPlanBean>();
	private int DOCTOR_VISIT_PLAN_REQ = 100;
	/**
	 * month is 1-based (1 to 12), unlike Calendar.MONTH, which is why it is shifted by one
	 * wherever it feeds a Calendar.
	 */
	private int month, year;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Work Plan");
		
		try{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_daily_work_plan);
		
		if(getIntent().getExtras()!=null){	
			dailyWorkPlanDetails = (GetDailyWorkPlansResponse) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
			month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO");
			year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
			// Missing extras leave the defaults: false for the boolean and 0 for the ints and
			// long.
			isForAM = getIntent().getExtras().getBoolean("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
			fieldForceId = getIntent().getExtras().getLong("DOCTOR_VISIT_PLAN_FIELD_FORCE");
			// A null or absent serializable extra is swapped for an empty response so the later
			// null-unsafe calls on it still work.
			if(dailyWorkPlanDetails==null)
				dailyWorkPlanDetails = new GetDailyWorkPlansResponse();
		}
		
		mainLayout = (LinearLayout)findViewById(R.id.main_ll);
		buttonLayout = (LinearLayout)findViewById(R.id.create_button_ll);
		titleLayout = (LinearLayout) findViewById(R.id.title_ll);
		approveLayout = (LinearLayout) findViewById(R.id.aprrove_button_ll);
		
		findViewById(R.id.add_iv).setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	        	  // A new plan gets empty day and product lists so populateUI can iterate them,
	        	  // and index -1 so onActivityResult appends it rather than replacing an existing
	        	  // row.
	        	  DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
	        	  dvpb.setScheduledVisitDays(new ArrayList<Integer>());
	        	  dvpb.setPromotedProducts(new ArrayList<KeyValuePair<Long,String>>());
	        	  dvpb.setIndex(-1);
	        	  dvpb.setScheduledForMonth(month);
	        	  dvpb.setScheduledForYear(year);
	        	  dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(DailyWorkPlanActivity.this));
	        	  
	        	  startDoctorVisitPanDetails(dvpb);
	           }
	      });
		findViewById(R.id.back_iv).setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	        	   finish();
	           }
	      });
		findViewById(R.id.submit_button).setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	        	   sendDailyWorkPlan();
	           }
	      });
		
		// The approve button starts hidden; isSubmitButtonActive shows it again only when its
		// checks pass, and the click listener is attached only in that case.
		findViewById(R.id.approve_dv_button).setVisibility(View.GONE);
		if (isSubmitButtonActive()) {
			findViewById(R.id.approve_dv_button).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					sendApproveRequest();
				}
			});
		}
		
		findViewById(R.id.daily_work_plan_filter_button).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showFilterDialog();
			}
		});
		
		// The day list has to be filled before populateUI, because populateUI increments entries
		// by day index and would throw on an empty list.
		initPMOMonthlyVisitData(getDayOfMonth());
		populateUI();
	}

	/**
	 * Returns true and shows the approve button when there is at least one plan, a working
	 * category id is stored, and the number of distinct doctor ids across the plans is at least
	 * getUniqueDoctors. For example, plans for doctors 7, 7 and 9 give 2 distinct doctors, which
	 * passes a threshold of 2. In every other case with plans, it hides the button and returns
	 * false.
	 */
	private Boolean isSubmitButtonActive() {
		boolean res=false;
		if (dailyWorkPlanDetails.getPlans() != null && dailyWorkPlanDetails.getPlans().size()>0) {
			List<Long> doctorList = new ArrayList<Long>();
			for(DoctorVisitPlanBean dvp : dailyWorkPlanDetails.getPlans()) {
		    	doctorList.add(dvp.getDoctorId());
		    }
			// Duplicates collapse here, so several plans for the same doctor count once toward the
			// threshold.
			Set<Long> uniqueDoctors = new HashSet<Long>(doctorList);
			doctorList.clear();
			doctorList.addAll(uniqueDoctors);
			Long workingCategoryId = SharedPrefManager.getInstance().getWorkingCategoryId(this);
			if (workingCategoryId != null) {
				if (dailyWorkPlanDetails.getCategoryMarket().contains(workingCategoryId)
						&& uniqueDoctors.size() >= dailyWorkPlanDetails.getUniqueDoctors().intValue()) {
					findViewById(R.id.approve_dv_button).setVisibility(View.VISIBLE);
					res = true;
				} else if (dailyWorkPlanDetails.getCategoryMedical().contains(workingCategoryId)
						&& uniqueDoctors.size() >= dailyWorkPlanDetails.getUniqueDoctors().intValue()) {
					findViewById(R.id.approve_dv_button).setVisibility(View.VISIBLE);
					res = true;
				} else if (uniqueDoctors.size() >= dailyWorkPlanDetails.getUniqueDoctors().intValue()) {
					findViewById(R.id.approve_dv_button).setVisibility(View.VISIBLE);
					res = true;
				} else {
					findViewById(R.id.approve_dv_button).setVisibility(View.GONE);
				}
			} else {
				findViewById(R.id.approve_dv_button).setVisibility(View.GONE);
			}
		}
		
		return res;
	}
	
	/**
	 * Appends dayOfMonth zero-count entries for days 1..dayOfMonth. It does not clear the list
	 * first, so callers that rebuild must clear it beforehand.
	 */
	private void initPMOMonthlyVisitData(int dayOfMonth) {
		for(int i=1; i<=dayOfMonth; i++){
			MPOMonthlyVisitPlanBean mpoMonthlyVisitPlanBean = new MPOMonthlyVisitPlanBean();
			mpoMonthlyVisitPlanBean.setDay(i);
			mpoMonthlyVisitPlanBean.setCount(0);
			mpoMonthlyVisitPlanBeanList.add(mpoMonthlyVisitPlanBean);
		}
	}

	/**
	 * Returns the number of days in the month held by month and year; for example, month 2 of 2024
	 * gives 29.
	 */
	private int getDayOfMonth(){
		
		Calendar calendar = Calendar.getInstance();
		// The day is pinned to 1 before the month is changed. Otherwise, on the 31st of the
		// current month, setting a 30-day month would roll the date into the next month and report
		// that month's length.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, month-1);
		calendar.set(Calendar.YEAR, year);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// The single menu item uses Menu.NONE as its id, which is what onOptionsItemSelected
		// matches on.
		if(!isForAM)
			menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Add New").setIcon(android.R.drawable.ic_menu_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case Menu.NONE:
			
			DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
			dvpb.setScheduledVisitDays(new ArrayList<Integer>());
			dvpb.setPromotedProducts(new ArrayList<KeyValuePair<Long,String>>());
			dvpb.setIndex(-1);
			dvpb.setScheduledForMonth(month);
			dvpb.setScheduledForYear(year);
			dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(DailyWorkPlanActivity.this));
        	  
			startDoctorVisitPanDetails(dvpb);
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
	
	/**
	 * Opens the editor with the plan, the plan month and year, and the current per-day visit
	 * counts. The result returns to onActivityResult under DOCTOR_VISIT_PLAN_REQ.
	 */
	private void startDoctorVisitPanDetails(DoctorVisitPlanBean dcpi){
		Intent intent = new Intent();
		intent.putExtra("DOCTOR_VISIT_PLAN_INFO", dcpi);
		intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
		intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
		// The counts reflect the last populateUI run, so they include every plan shown on screen
		// at the time of the click.
		intent.putExtra("MPO_MONTHLY", (Serializable) mpoMonthlyVisitPlanBeanList);
		intent.setClass(DailyWorkPlanActivity.this, DailyWorkPlanDetailsActivity.class);
		startActivityForResult(intent, DOCTOR_VISIT_PLAN_REQ);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(requestCode == DOCTOR_VISIT_PLAN_REQ && resultCode == RESULT_OK){
			DoctorVisitPlanBean doctorVisitPlanInfo = (DoctorVisitPlanBean) data.getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
			// Index -1 marks a new plan, which is appended. Any other index is the row position
			// set by populateUI, and that plan is replaced in place, so the index must still be
			// valid for the current list.
			if(doctorVisitPlanInfo.getIndex()==-1){
				if(dailyWorkPlanDetails.getPlans()==null)
					dailyWorkPlanDetails.setPlans(new ArrayList<DoctorVisitPlanBean>());
				dailyWorkPlanDetails.getPlans().add(doctorVisitPlanInfo);
			}else
				dailyWorkPlanDetails.getPlans().set(doctorVisitPlanInfo.getIndex(), doctorVisitPlanInfo);
			
			populateUI();
		}
	}
	
	/**
	 * Rebuilds the whole table from dailyWorkPlanDetails: title, header, then one row and
	 * separator per plan, then the month label and, for unapproved plans, the action buttons. It
	 * is safe to call repeatedly because it clears the views and the per-day counts first.
	 */
	private void populateUI(){
		
		// Counts are zeroed first so each rebuild recounts from scratch instead of adding onto the
		// previous totals.
		for (MPOMonthlyVisitPlanBean mpoMonthlyVisitPlanBean : mpoMonthlyVisitPlanBeanList)
			mpoMonthlyVisitPlanBean.setCount(0);
		
		// titleLayout, buttonLayout and approveLayout come from the inflated layout; removing all
		// views and re-adding them in this order keeps them at the top and bottom of the rebuilt
		// table.
		mainLayout.removeAllViews();
		mainLayout.addView(titleLayout);
		mainLayout.addView(getHeaderLayout());
		mainLayout.addView(getHorizontalView());
		
		if(dailyWorkPlanDetails!=null && dailyWorkPlanDetails.getPlans()!=null)
			for (int planIndex=0; planIndex<dailyWorkPlanDetails.getPlans().size(); planIndex++) {
				final DoctorVisitPlanBean docVisitInfo = dailyWorkPlanDetails.getPlans().get(planIndex);
				LinearLayout holderLayout = new LinearLayout(this);
				LayoutParams llp_holderLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
				holderLayout.setLayoutParams(llp_holderLayout);
				holderLayout.setOrientation(LinearLayout.HORIZONTAL);
				holderLayout.setGravity(Gravity.CENTER);
				holderLayout.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						return true;
					};
				});
				
				if(!isForAM){
					// Stores the row position in the plan so that an edit returning from the
					// details screen replaces this exact list element.
					docVisitInfo.setIndex(planIndex);
					holderLayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							startDoctorVisitPanDetails(docVisitInfo);
						}
					});
				}
				
				holderLayout.addView(getTextView(docVisitInfo.getDoctorName()));
				holderLayout.addView(getVerticalView());
				
				String productName = "";
				// Joins the promoted product names with commas, for example A, B and C become "A,
				// B, C". The promoted product list must not be null.
				for(int j=0; j<docVisitInfo.getPromotedProducts().size(); j++){
					if(j!=0)
						productName += ", ";
					productName += docVisitInfo.getPromotedProducts().get(j).getValue();
				}
				
				String days = "";
				for (int j = 0; j < docVisitInfo.getScheduledVisitDays().size(); j++) {
					if (j != 0)
						days += ", ";
					days += docVisitInfo.getScheduledVisitDays().get(j);
				}
				int day;
				// Each scheduled day d bumps the entry at index d-1. A day outside
				// 1..days-in-month makes the list lookup throw, so visit days must fall within the
				// plan month.
				for (Integer visitDay : docVisitInfo.getScheduledVisitDays()) {
					day = visitDay;
					mpoMonthlyVisitPlanBeanList.get(day-1).setCount(mpoMonthlyVisitPlanBeanList.get(day-1).getCount()+1);
				}
				
				// The Visit column shows how many days are scheduled, and the Date column lists
				// those days.
				holderLayout.addView(getTextView(""+docVisitInfo.getScheduledVisitDays().size()));
				holderLayout.addView(getVerticalView());
				holderLayout.addView(getTextView(days));
				holderLayout.addView(getVerticalView());
				holderLayout.addView(getTextView(docVisitInfo.getVisitShift()));
				holderLayout.addView(getVerticalView());
				
				StringBuffer pbNames = new StringBuffer("");
				// Brand slots equal to "Select" are treated as unchosen and left out. Each later
				// slot is written with a leading comma, so the text begins with ", " when slot 1
				// is unchosen but a later one is set.
				if (docVisitInfo.getProductBrandP1() != null && !docVisitInfo.getProductBrandP1().equals("Select")) {
					pbNames.append(docVisitInfo.getProductBrandP1());
				}
				if (docVisitInfo.getProductBrandP2() != null && !docVisitInfo.getProductBrandP2().equals("Select")) {
					pbNames.append(", "+docVisitInfo.getProductBrandP2());
				}
				if (docVisitInfo.getProductBrandP3() != null && !docVisitInfo.getProductBrandP3().equals("Select")) {
					pbNames.append(", "+docVisitInfo.getProductBrandP3());
				}
				if (docVisitInfo.getProductBrandP4() != null && !docVisitInfo.getProductBrandP4().equals("Select")) {
					pbNames.append(", "+docVisitInfo.getProductBrandP4());
				}
				if (docVisitInfo.getProductBrandP5() != null && !docVisitInfo.getProductBrandP5().equals("Select")) {
					pbNames.append(", "+docVisitInfo.getProductBrandP5());
				}
				if (docVisitInfo.getProductBrandP6() != null && !docVisitInfo.getProductBrandP6().equals("Select")) {
					pbNames.append(", "+docVisitInfo.getProductBrandP6());
				}
				if (docVisitInfo.getProductBrandP7() != null && !docVisitInfo.getProductBrandP7().equals("Select")) {
					pbNames.append(", "+docVisitInfo.getProductBrandP7());
				}
				holderLayout.addView(getTextView(pbNames.toString()));
				
				mainLayout.addView(holderLayout);
				
				mainLayout.addView(getHorizontalView());
			}
		
		try {
			
			// The response's month and year, when present, override the ones from the intent, so
			// the label and later requests follow the loaded plan.
			if(dailyWorkPlanDetails.getPlanForMonth()!=null)
				month = dailyWorkPlanDetails.getPlanForMonth();
			if(dailyWorkPlanDetails.getPlanForYear()!=null)
				year = dailyWorkPlanDetails.getPlanForYear();
			
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			calendar.set(Calendar.MONTH, month-1);
			calendar.set(Calendar.YEAR, year);
			
			// %tB with Locale.US gives the full English month name; for example, month 3 and year
			// 2024 show "March 2024".
			String monthName = String.format(Locale.US, "%tB", calendar);
			((TextView)findViewById(R.id.month_year_tv)).setText(monthName+" "+year);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		findViewById(R.id.add_iv).setVisibility(isForAM?View.GONE:View.VISIBLE);
		findViewById(R.id.month_year_edit_iv).setVisibility(View.GONE);
		// Approved plans get no action buttons. Otherwise, approval mode shows the approve layout
		// and normal mode shows the submit layout.
		if(!dailyWorkPlanDetails.getApproved())
			mainLayout.addView(isForAM?approveLayout:buttonLayout);
	}
	
	private void showDeleteAlert(String name, final int position){
		
		AlertDialog dialog = new AlertDialog.Builder(DailyWorkPlanActivity.this).
				setTitle(Messages.ALERT_TITLE_WARNING).
				setCancelable(true).
				setMessage("Are you sure want to delete visit plan of "+name+"?").setPositiveButton(
						"Yes", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dailyWorkPlanDetails.getPlans().remove(position);
								populateUI();
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).create();
		dialog.show();
	}
	
	@SuppressWarnings("deprecation")
	private LinearLayout getHeaderLayout(){
		LinearLayout holderLayout = new LinearLayout(this);
		LayoutParams llp_holderLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1f);
		holderLayout.setLayoutParams(llp_holderLayout);
		
		holderLayout.setOrientation(LinearLayout.HORIZONTAL);
		holderLayout.setGravity(Gravity.CENTER);
		// The header row uses the same five column labels, with the same separators, as the data
		// rows built in populateUI.
		holderLayout.setBackgroundColor(0xff6cadde);
		holderLayout.addView(getTextView("Doctor"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("Visit"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("Date"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("Session"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("Brands"));
		
		return holderLayout;
	}

	
	
	@SuppressWarnings("deprecation")
	private TextView getTextView(String text){
		
		TextView nameText = new TextView(this);
		
		// Every cell has the same weight, so the text columns share the row width equally and only
		// the 1dp separators have a fixed size.
		LayoutParams llp_nameText = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.33f);
		int i = convertingDipToPx(10);
		nameText.setPadding(i, i, i, i);
		nameText.setLayoutParams(llp_nameText);
		nameText.setGravity(Gravity.CENTER);
		nameText.setText(text);
		
		return nameText;
	}
	@SuppressWarnings("deprecation")
	private View getVerticalView(){
		View v = new View(DailyWorkPlanActivity.this);
		LayoutParams llp_v = new LayoutParams(convertingDipToPx(1), LayoutParams.MATCH_PARENT);
		v.setLayoutParams(llp_v);
		v.setBackgroundColor(Color.BLACK);
		
		return v;
	}

	private View getHorizontalView(){
		View v = new View(DailyWorkPlanActivity.this);
		LayoutParams llp_v = new LayoutParams(LayoutParams.MATCH_PARENT, convertingDipToPx(1));
		v.setLayoutParams(llp_v);
		v.setBackgroundColor(Color.BLACK);
		
		return v;
	}
	
	/**
	 * Converts density-independent pixels to whole screen pixels for the current display; for
	 * example, 10dp at a density of 2.0 becomes 20px.
	 */
	private int convertingDipToPx(float dipValue) {

		Resources r = getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());

		return Math.round(px);
	}
	
	/**
	 * Shows a two-picker dialog. Done turns both picks into date strings and fetches plans for
	 * that range, while Cancel only closes the dialog.
	 */
	private void showFilterDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		final View dialogView = inflater.inflate(R.layout.dialog_date_chooser, null);

		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(dialogView);

		final DatePicker startDatePicker = (DatePicker) dialogView.findViewById(R.id.start_date_picker);
		final DatePicker endDatePicker = (DatePicker) dialogView.findViewById(R.id.end_date_picker);
		dialogView.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				int day = startDatePicker.getDayOfMonth();
				// DatePicker months are 0-based, hence the +1; for example, month 0, day 5 and
				// year 2024 produce "01:05:2024:00:00".
				int month = startDatePicker.getMonth();
				int year = startDatePicker.getYear();
				selectedStartDate = (((month + 1) > 9 ? ((month + 1) + "") : "0" + (month + 1)) + ":"
						+ (day > 9 ? (day + "") : "0" + day) + ":" + year + ":00:00");

				Logger.print(selectedStartDate);
				
				day = endDatePicker.getDayOfMonth();
				// These locals now hold the end date's values, so the fetch below is keyed to the
				// end date's month and year.
				month = endDatePicker.getMonth();
				year = endDatePicker.getYear();
				selectedEndDate = (((month + 1) > 9 ? ((month + 1) + "") : "0" + (month + 1)) + ":"
						+ (day > 9 ? (day + "") : "0" + day) + ":" + year + ":00:00");

				Logger.print(selectedEndDate);
				dialog.dismiss();
				
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, month);
				calendar.set(Calendar.DAY_OF_MONTH, 1);
				
				String selectedStartDateCopy = selectedStartDate;
				String selectedEndDateCopy = selectedEndDate;
				// Copies of the fields are passed to the task; the reply is handled in
				// serverResponse under GET_DAILY_WORK_PLAN_REQUEST.
				GetDailyWorkPlanTask task = new GetDailyWorkPlanTask(DailyWorkPlanActivity.this, DailyWorkPlanActivity.this, (month+1), year, fieldForceId,selectedStartDateCopy,selectedEndDateCopy);
				task.execute();
			}
		});
		dialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	public void onClickSelectMonthButton(View v){
		if(!isForAM)
			return;
		
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, 1);
	}
	
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			
			String selectedStartDate = null;
			String selectedEndDate = null;
			GetDailyWorkPlanTask task = new GetDailyWorkPlanTask(DailyWorkPlanActivity.this, DailyWorkPlanActivity.this, (monthOfYear+1), year, fieldForceId,selectedStartDate,selectedEndDate);
			task.execute();
		}
	};
	
	/**
	 * Refuses to send an empty plan list. Otherwise it maps each plan to a request bean and starts
	 * the create task, whose reply arrives in serverResponse.
	 */
	private void sendDailyWorkPlan() {
		if (dailyWorkPlanDetails.getPlans() == null || dailyWorkPlanDetails.getPlans().size() == 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please add work plan.", true);
			return;
		}
		
		CreateDailyWorkPlanRequest req = new CreateDailyWorkPlanRequest(getApplicationContext());
		List<DailyWorkPlanRequestBean> dcprList = new ArrayList<DailyWorkPlanRequestBean>();
		DoctorVisitPlanBean dvpb;
		DailyWorkPlanRequestBean dvprb;
		for(int i =0;i<dailyWorkPlanDetails.getPlans().size();i++) {
			dvpb = dailyWorkPlanDetails.getPlans().get(i);
			dvprb = new DailyWorkPlanRequestBean();
			dvprb.setDoctorId(dvpb.getDoctorId());
			dvprb.setDoctorVisitPlanId(dvpb.getId());
			dvprb.setFieldForceId(dvpb.getFieldForceId());
			dvprb.setMonth(dvpb.getScheduledForMonth());
			dvprb.setYear(dvpb.getScheduledForYear());
			dvprb.setScheduledVisitDays(dvpb.getScheduledVisitDays());
			dvprb.setVisitShift(dvpb.getVisitShift());
			
			List<Long> mPromotedProducts = new ArrayList<Long>();
			// Only the product ids (the pair keys) are sent; the display names stay on the screen
			// side.
			for (KeyValuePair<Long,String> product : dvpb.getPromotedProducts()) {
				mPromotedProducts.add(product.getKey());
			}
			dvprb.setPromotedProducts(mPromotedProducts);

			dvprb.setProductBrandP1Id(dvpb.getProductBrandP1Id());
			dvprb.setProductBrandP2Id(dvpb.getProductBrandP2Id());
			dvprb.setProductBrandP3Id(dvpb.getProductBrandP3Id());
			dvprb.setProductBrandP4Id(dvpb.getProductBrandP4Id());
			dvprb.setProductBrandP5Id(dvpb.getProductBrandP5Id());
			dvprb.setProductBrandP6Id(dvpb.getProductBrandP6Id());
			dvprb.setProductBrandP7Id(dvpb.getProductBrandP7Id());

			dvprb.setProductBrandP1(dvpb.getProductBrandP1());
			dvprb.setProductBrandP2(dvpb.getProductBrandP2());
			dvprb.setProductBrandP3(dvpb.getProductBrandP3());
			dvprb.setProductBrandP4(dvpb.getProductBrandP4());
			dvprb.setProductBrandP5(dvpb.getProductBrandP5());
			dvprb.setProductBrandP6(dvpb.getProductBrandP6());
			dvprb.setProductBrandP7(dvpb.getProductBrandP7());
			
			dcprList.add(dvprb);
		}
		req.setDailyWorkPlans(dcprList);
		CreateDailyWorkPlanTask task = new CreateDailyWorkPlanTask(this, this, req);
		task.execute();
	}
	
	private void sendApproveRequest() {
		// Sends the whole current plan set together with the month and year shown on screen.
		ApproveDailyWorkPlanTask task = new ApproveDailyWorkPlanTask(this, this, fieldForceId, month, year, dailyWorkPlanDetails);
		task.execute();
	}
	
	@Override
	public void serverResponse(ResponseObject resObj) {
		
		ValidateState vs = (new ResponseValidator()).validateResponse(resObj);

		if (isErrorOccurred(vs))
			return;
		
		if (resObj.getRequestID() == CreateDailyWorkPlanTask.CREATE_DAILY_WORK_PLAN_REQUEST) {
			if (resObj.getStatus()) {
				CreateDailyWorkPlanResponse res = (CreateDailyWorkPlanResponse) resObj.getData();
				if (res.getStatusCode() == 0) {
					AlertDialog dialog = new AlertDialog.Builder(this).
							setTitle("Success!").
							setMessage("Daily Work Plan has been submitted successfully.").setPositiveButton(
									"Ok", new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {
											// After a successful submit, the screen closes once
											// the user confirms.
											finish();
										}
									}).create();

					dialog.show();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		} else if(resObj.getRequestID() == ApproveDailyWorkPlanTask.APPROVE_DAILY_WORK_PLAN_REQUEST) {
			if(resObj.getStatus()){
				
				BaseResponse res = (BaseResponse) resObj.getData();
				if(res.getStatusCode()==0){
					// The dialog cannot be cancelled, so the user has to press Ok, which returns
					// RESULT_OK to the caller before the screen closes.
					new AlertDialog.Builder(this).
					setTitle("Success").
					setCancelable(false).
					setMessage("Daily Work Plan Approved successfully").
					setPositiveButton("Ok", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which){
							Intent resultIntent = new Intent();
							setResult(Activity.RESULT_OK, resultIntent);
							finish();
						}
					}).create().show();
				}else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		} else if(resObj.getRequestID() == GetDailyWorkPlanTask.GET_DAILY_WORK_PLAN_REQUEST){
			if(resObj.getStatus()){
				
				GetDailyWorkPlansResponse res = (GetDailyWorkPlansResponse) resObj.getData();
				if(res.getStatusCode()==0){
					// The fetched response replaces the current plans outright, including any
					// local edits that were not submitted.
					dailyWorkPlanDetails = res;
					if(res.getPlanForMonth()!=null)
						month = res.getPlanForMonth();
					if(res.getPlanForYear()!=null)
						year = res.getPlanForYear();
					// The per-day list is rebuilt after month and year are updated, because the
					// new month may have a different number of days; it must be ready before
					// populateUI indexes it.
					mpoMonthlyVisitPlanBeanList.clear();
					initPMOMonthlyVisitData(getDayOfMonth());
					populateUI();
				}else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}
	}
}
