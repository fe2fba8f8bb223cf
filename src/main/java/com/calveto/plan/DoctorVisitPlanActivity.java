/*
 * Shows one month's doctor call plan as a table with one row per planned doctor: the doctor, the
 * number of visits, the visit days and the brands. In normal mode the user can add or edit plans
 * through DoctorVisitPlanDetailsActivity and submit them. In AM mode (isForAM) rows are read-only,
 * and the user can pick another month to fetch and can approve the plan. The plan data starts in
 * the intent extras and is kept in doctorVisitPlanDetails; edits come back through
 * onActivityResult, and server tasks report back through serverResponse, which dispatches on the
 * request ID. The month, the year and a per-day visit-count list are shared by these methods, and
 * that list must hold one entry per day of the current month before populateUI runs.
 */
package com.calveto.plan;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CreateDoctorVisitPlanRequest;
import com.calveto.requesttask.ApproveDoctorVisitTourPlanTask;
import com.calveto.requesttask.CreateDoctorVisitPlanTask;
import com.calveto.requesttask.GetDoctorVisitPlanTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.BaseResponse;
import com.calveto.response.CreateDoctorVisitPlanResponse;
import com.calveto.response.GetDoctorVisitPlansResponse;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.DoctorVisitPlanRequestBean;
import com.calveto.response.beans.MPOMonthlyVisitPlanBean;
import com.calveto.utils.KeyValuePair;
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

public class DoctorVisitPlanActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	
	private LinearLayout mainLayout;
	private LinearLayout buttonLayout;
	private LinearLayout titleLayout;
	private LinearLayout approveLayout;
	
	/**
	 * Field force whose plan is approved or fetched in AM mode; it comes only from the intent
	 * extras and stays 0 when there are none.
	 */
	private long fieldForceId;
	
	/**
	 * Starts as an empty response so the field is non-null even when the activity is opened
	 * without extras.
	 */
	private GetDoctorVisitPlansResponse doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();	
	private int month;
	private int year;
	

	
	private boolean isForAM = false;
	/**
	 * One entry per day of the current month, where the entry at index i is day i + 1; populateUI
	 * refills the counts and the details screen receives the whole list.
	 */
	private List<MPOMonthlyVisitPlanBean> mpoMonthlyVisitPlanBeanList = new ArrayList<MPOMonthlyVisitPlanBean>();
	/**
	 * Request code that onActivityResult matches to recognise results from the details screen.
	 */
	private int DOCTOR_VISIT_PLAN_REQ = 100;

 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("Call Plan");
		
		try{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}catch(Exception e){
			e.printStackTrace();
		}
		setContentView(R.layout.activity_doctor_visit_plan);
		
		if(getIntent().getExtras()!= null){
			// A missing serializable extra yields null, which the check below replaces with an
			// empty response.
			doctorVisitPlanDetails = (GetDoctorVisitPlansResponse)getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
			month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO");
			year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
			isForAM = getIntent().getExtras().getBoolean("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
			fieldForceId = getIntent().getExtras().getLong("DOCTOR_VISIT_PLAN_FIELD_FORCE");
			if(doctorVisitPlanDetails == null)
				doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
		}
		
		mainLayout = (LinearLayout)findViewById(R.id.main_ll);
		
		buttonLayout = (LinearLayout)findViewById(R.id.create_button_ll);
		titleLayout = (LinearLayout)findViewById(R.id.title_ll);
		approveLayout = (LinearLayout)findViewById(R.id.aprrove_button_ll);
		
		findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// A new plan is marked with index -1 so onActivityResult appends it instead of
				// replacing an existing row.
				DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
				dvpb.setScheduledVisitDays(new ArrayList<Integer>());
				dvpb.setPromotedProducts(new ArrayList<KeyValuePair<Long,String>>());
				dvpb.setIndex(-1);
				dvpb.setScheduledForMonth(month);
				dvpb.setScheduledForYear(year);
				// The add icon assigns the logged-in user's person id as the plan's field force.
				dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(DoctorVisitPlanActivity.this));
				startDoctorVisitPanDetails(dvpb);
			}});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendDoctorVisitPlan();
			}
		});
		// The day list must be built before populateUI, because populateUI adds each scheduled
		// day's visit to that list by day number.
		setUpApproveButton();
		initPMOMonthlyVisitData(getDayOfMonth());
		populateUI();
	}

	/**
	 * Returns true and shows the approve button when there is at least one plan and the working
	 * category id is set, and the number of distinct doctors reaches getUniqueDoctors(). Whether
	 * the category is in the market list, the medical list or neither, the same doctor-count
	 * threshold decides. For example, 5 plans for 4 distinct doctors against a threshold of 4
	 * returns true. Without plans the button's visibility is left unchanged.
	 */
	private Boolean isSubmitButtonActive() {
		boolean res = false;
		if (doctorVisitPlanDetails.getPlans() != null && doctorVisitPlanDetails.getPlans().size() > 0) {

			List<Long> doctorList = new ArrayList<Long>();
			for (DoctorVisitPlanBean dvp : doctorVisitPlanDetails.getPlans()) {
				doctorList.add(dvp.getDoctorId());
			}
			// Doctors with several plan rows are counted once here.
			Set<Long> uniqueDoctors = new HashSet<>(doctorList);
			doctorList.clear();
			doctorList.addAll(uniqueDoctors);
			Long workingCategoryId = SharedPrefManager.getInstance().getWorkingCategoryId(this);
			if (workingCategoryId != null) {
				if (doctorVisitPlanDetails.getCategoryMarket().contains(workingCategoryId)
						&& uniqueDoctors.size() >= doctorVisitPlanDetails.getUniqueDoctors()) {
					findViewById(R.id.approve_dv_button).setVisibility(View.VISIBLE);
					res = true;
				} else if (doctorVisitPlanDetails.getCategoryMedical().contains(workingCategoryId)
						&& uniqueDoctors.size() >= doctorVisitPlanDetails.getUniqueDoctors()) {
					findViewById(R.id.approve_dv_button).setVisibility(View.VISIBLE);
					res = true;
				} else if (uniqueDoctors.size() >= doctorVisitPlanDetails.getUniqueDoctors()) {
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
	 * Appends one bean per day from 1 to dayOfMonth with a count of 0; a 30-day month gives
	 * entries for days 1 to 30. Callers clear the list first when the month changes.
	 */
	private void initPMOMonthlyVisitData(int dayOfMonth) {
		for (int i=1;i<=dayOfMonth;i++) {
			MPOMonthlyVisitPlanBean mpoMonthlyVisitPlanBean= new MPOMonthlyVisitPlanBean();
			mpoMonthlyVisitPlanBean.setDay(i);
			mpoMonthlyVisitPlanBean.setCount(0);
			mpoMonthlyVisitPlanBeanList.add(mpoMonthlyVisitPlanBean);
		}
	}

	/**
	 * Hidden by default; isSubmitButtonActive makes it visible only when its conditions hold.
	 * This is decided from the plans passed in at creation and again after each fetch.
	 */
	private void setUpApproveButton() {
		findViewById(R.id.approve_dv_button).setVisibility(View.GONE);
		
		if (isSubmitButtonActive()) {
			findViewById(R.id.approve_dv_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendApproveRequest();
				}
			});
		}
	}

	/**
	 * Returns the number of days in the month held by the month and year fields, which is 1-based.
	 * Calendar months are 0-based, hence month - 1.
	 */
	private int getDayOfMonth() {
		Calendar calendar = Calendar.getInstance();
		// Setting the day to 1 first keeps a current day such as the 31st from rolling the date
		// into the next month when a shorter month is set.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH,month - 1);
		calendar.set(Calendar.YEAR,year);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(!isForAM)
			menu.add(Menu.NONE, Menu.NONE , Menu.NONE, "Add New").setIcon(android.R.drawable.ic_menu_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// The "Add New" item was added with Menu.NONE, which is 0, as its id, so case 0 matches
		// it.
		case 0:
			DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
			dvpb.setScheduledVisitDays(new ArrayList<Integer>());
			dvpb.setPromotedProducts(new ArrayList<KeyValuePair<Long,String>>());
			dvpb.setIndex(-1);
			dvpb.setScheduledForMonth(month);
			dvpb.setScheduledForYear(year);
			// Unlike the add icon, this path leaves fieldForceId unset on the new bean.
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
	 * Opens the details screen with the plan, the month, the year and the per-day visit counts;
	 * the result returns to onActivityResult under DOCTOR_VISIT_PLAN_REQ.
	 */
	private void startDoctorVisitPanDetails(DoctorVisitPlanBean dcpi) {
		Intent intent = new Intent();
		intent.putExtra("DOCTOR_VISIT_PLAN_INFO",dcpi);
		intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
		intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
		intent.putExtra("MPO_MONTHLY",(Serializable) mpoMonthlyVisitPlanBeanList);
		intent.setClass(this, DoctorVisitPlanDetailsActivity.class);
		startActivityForResult(intent, DOCTOR_VISIT_PLAN_REQ);
	}
	

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == DOCTOR_VISIT_PLAN_REQ && resultCode == RESULT_OK) {
			DoctorVisitPlanBean doctorVisitPlanInfo = (DoctorVisitPlanBean) data.getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
			// Index -1 marks a new plan, which is appended. Any other index is the row position
			// that populateUI stored on the bean, and that row is replaced.
			if(doctorVisitPlanInfo.getIndex() == -1) {
				if(doctorVisitPlanDetails.getPlans() == null)
					doctorVisitPlanDetails.setPlans(new ArrayList<DoctorVisitPlanBean>());
				doctorVisitPlanDetails.getPlans().add(doctorVisitPlanInfo);
			} else {
				doctorVisitPlanDetails.getPlans().set(doctorVisitPlanInfo.getIndex(), doctorVisitPlanInfo);
			}
			// Redrawing also recomputes the per-day counts, so the change shows in both the table
			// and the counts.
			populateUI();
		}
	}

	/**
	 * Rebuilds the whole table from the plans each time: the title, the header, a row for each
	 * plan and finally the submit or approve bar. Row clicks open the details screen with that
	 * bean only outside AM mode.
	 */
	private void populateUI() {
		LinearLayout holderLayout;
		mainLayout.removeAllViews();
		
		// titleLayout comes from the inflated layout and was just removed with the other children,
		// so it is added back first.
		mainLayout.addView(titleLayout);
		mainLayout.addView(getHeaderLayout());
		mainLayout.addView(getHorizontalView());
		// daily visit counts are rebuilt from the current plans on every refresh
		for (MPOMonthlyVisitPlanBean dayBean : mpoMonthlyVisitPlanBeanList) {
			dayBean.setCount(0);
		}
		if(doctorVisitPlanDetails != null && doctorVisitPlanDetails.getPlans() != null) {
			for(int planIndex = 0; planIndex<doctorVisitPlanDetails.getPlans().size() ; planIndex++){
				DoctorVisitPlanBean docVisitInfo = doctorVisitPlanDetails.getPlans().get(planIndex);
				holderLayout = new LinearLayout(this);
				LinearLayout.LayoutParams llp_holderLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				holderLayout.setLayoutParams(llp_holderLayout);
				holderLayout.setOrientation(LinearLayout.HORIZONTAL);
				holderLayout.setGravity(Gravity.CENTER);
				final String doctorName = docVisitInfo.getDoctorName();					
				
				holderLayout.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						boolean isAM = isForAM;
						return true;
					}
				});
				
				if(!isForAM){
					// The row position is stored on the bean so that an edit returned from the
					// details screen replaces this row.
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
				String days = "";
				for(int j = 0;j<docVisitInfo.getPromotedProducts().size();j++){
					if(j != 0)
						productName += ", ";
					productName += docVisitInfo.getPromotedProducts().get(j).getValue();
				}
				
				// Joins the scheduled days with commas; days [3, 10, 17] become "3, 10, 17".
				for(int j = 0;j<docVisitInfo.getScheduledVisitDays().size();j++){
					if(j != 0)
						days += ", ";
					days += String.valueOf(docVisitInfo.getScheduledVisitDays().get(j));
				}



				// Each scheduled day adds one visit to its entry at index day - 1. Days must lie
				// between 1 and the month's length, or the list lookup throws.
				for (Integer integer:docVisitInfo.getScheduledVisitDays()) {
					int day = integer;
					mpoMonthlyVisitPlanBeanList.get(day-1).setCount(mpoMonthlyVisitPlanBeanList.get(day-1).getCount() + 1);
				}

				// The visit column shows the number of scheduled days in the plan.
				holderLayout.addView(getTextView(""+docVisitInfo.getScheduledVisitDays().size()));
				holderLayout.addView(getVerticalView());
				holderLayout.addView(getTextView(days));
				holderLayout.addView(getVerticalView());
				holderLayout.addView(getTextView(docVisitInfo.getProductName()));
				
				mainLayout.addView(holderLayout);
				mainLayout.addView(getHorizontalView());
			}
		}
		try{
			// The month and year from the response, when present, override those from the intent
			// before the title is built.
			if (doctorVisitPlanDetails.getPlanForMonth() != null)
				month = doctorVisitPlanDetails.getPlanForMonth();
			if (doctorVisitPlanDetails.getPlanForYear() != null)
				year = doctorVisitPlanDetails.getPlanForYear();
			Calendar c = Calendar.getInstance();
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.set(Calendar.MONTH, month - 1);
			c.set(Calendar.YEAR, year);
			// %tB formats the calendar's month as its full English name, such as "March"; this
			// local variable hides the month field for the rest of the block.
			String month = String.format(Locale.US, "%tB", c);
			((TextView) findViewById(R.id.month_year_tv)).setText(month + " " + year);
		}catch(Exception e){
			e.printStackTrace();
		}


		// AM mode hides the add icon and shows the month picker icon instead.
		findViewById(R.id.add_iv).setVisibility(this.isForAM?View.GONE:View.VISIBLE);
		findViewById(R.id.month_year_edit_iv).setVisibility(this.isForAM?View.VISIBLE:View.GONE);

		// An approved plan shows neither bar. Otherwise AM mode gets the approve bar and normal
		// mode gets the submit bar, both placed after the last row.
		if(!doctorVisitPlanDetails.getApproved()) {
			mainLayout.addView(this.isForAM?approveLayout:buttonLayout);
		}
	}

	/**
	 * Only acts in AM mode. It opens a date picker set to the first day of the current plan month,
	 * and dateSetListener takes the chosen month from there.
	 */
	public void onClickSelectMonthButton(View v) {
		if(!isForAM)
			return;
		final Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, 1);
		DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();

	}

	private LinearLayout getHeaderLayout() {
		LinearLayout holderLayout;
		holderLayout = new LinearLayout(this);
		LinearLayout.LayoutParams llp_holderLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		holderLayout.setLayoutParams(llp_holderLayout);
		holderLayout.setOrientation(LinearLayout.HORIZONTAL);
		holderLayout.setGravity(Gravity.CENTER);
		// Header row in a fixed opaque blue, with the same four columns and black dividers as the
		// data rows.
		holderLayout.setBackgroundColor(0xFF6CADDE);
		
		holderLayout.addView(getTextView("Doctor"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("Visit"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("Date"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("Brands"));
		
		return holderLayout;
	}
	
	/**
	 * Builds one table cell with 10dp padding on every side and centred text.
	 */
	private TextView getTextView(String text){
		
		TextView nameText = new TextView(this);
		LinearLayout.LayoutParams llp_nameText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT, 0.33f);
		int padding = convertingDipToPx(10);
		nameText.setPadding(padding, padding, padding, padding);
		nameText.setLayoutParams(llp_nameText);
		nameText.setGravity(Gravity.CENTER);
		nameText.setText(text);
		return nameText;
	}
	
	private View getVerticalView(){
		View v = new View(this);
		LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams(convertingDipToPx(1), LinearLayout.LayoutParams.MATCH_PARENT);
		v.setLayoutParams(llp_v);
		v.setBackgroundColor(Color.BLACK);
		return v;
	}
	
	private View getHorizontalView(){
		View v = new View(this);
		LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,convertingDipToPx(1));
		v.setLayoutParams(llp_v);
		v.setBackgroundColor(Color.BLACK);
		return v;
	}
	
	/**
	 * Converts dp to pixels for the current screen and rounds; at density 2.0, 10dp becomes 20px.
	 */
	private int convertingDipToPx(float dipValue){
		Resources r = getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,r.getDisplayMetrics());
		return Math.round(px);
	}
	
	private void showDeleteAlert(String name, final int position){
		new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING)
				.setCancelable(true)
				.setMessage("Are you sure want to delete visit plan of "+name+"?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Removes by list position and redraws; populateUI then gives each
						// remaining row its new index.
						doctorVisitPlanDetails.getPlans().remove(position);
						populateUI();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				})
				.create()
				.show();
	}
	
	/**
	 * Refuses to submit an empty plan list. Otherwise it turns each plan bean into a request bean
	 * and sends them all in one create request, whose result arrives in serverResponse.
	 */
	private void sendDoctorVisitPlan() {
		
		if(doctorVisitPlanDetails.getPlans() == null || doctorVisitPlanDetails.getPlans().size() == 0){
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please add visit plan.", true);
			return;
		}
		
		CreateDoctorVisitPlanRequest req = new CreateDoctorVisitPlanRequest(getApplicationContext());
		DoctorVisitPlanBean dvpb;
		DoctorVisitPlanRequestBean dvprb;
		List<DoctorVisitPlanRequestBean> dcprList = new ArrayList<>();
		for(int i =0; i<doctorVisitPlanDetails.getPlans().size(); i++){
			dvpb = doctorVisitPlanDetails.getPlans().get(i);
			dvprb = new DoctorVisitPlanRequestBean();
			dvprb.setDoctorId(dvpb.getDoctorId());
			dvprb.setDoctorVisitPlanId(dvpb.getId());
			dvprb.setFieldForceId(dvpb.getFieldForceId());
			dvprb.setMonth(dvpb.getScheduledForMonth());
			dvprb.setYear(dvpb.getScheduledForYear());
			dvprb.setScheduledVisitDays(dvpb.getScheduledVisitDays());
			dvprb.setVisitShift(dvpb.getVisitShift());
			List<Long> mPromotedProducts = new ArrayList<>();
			// Products are sent by key only; the display names in each pair are dropped.
			for (KeyValuePair<Long, String> p: dvpb.getPromotedProducts()) {
				mPromotedProducts.add(p.getKey());
			}
			dvprb.setPromotedProducts(mPromotedProducts);
			dcprList.add(dvprb);
		}
		req.setDoctorVisitPlans(dcprList);
		
		CreateDoctorVisitPlanTask task = new CreateDoctorVisitPlanTask(this, this, req);
		task.execute();
	}

	/**
	 * Approves the plan of the field force from the intent for the current month and year, which a
	 * month fetch may have changed.
	 */
	private void sendApproveRequest() {
		ApproveDoctorVisitTourPlanTask task = new ApproveDoctorVisitTourPlanTask(this, this,fieldForceId,month,year);
		task.execute();
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		// Validation runs first, and when isErrorOccurred reports an error, no branch below runs.
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		if(isErrorOccurred(vs))
			return;

		if(resObj.getRequestID() == CreateDoctorVisitPlanTask.CREATE_DOCTOR_VISIT_PLAN_REQUEST) {
			if(resObj.getStatus()) {
				CreateDoctorVisitPlanResponse res = (CreateDoctorVisitPlanResponse)resObj.getData();
				// A status code of 0 means success; any other code shows the server's status
				// message and leaves the screen open.
				if(res.getStatusCode() == 0){
					new AlertDialog.Builder(this)
						.setTitle("Success!")
						.setMessage("Doctor Call Plan has been submitted successfully.")
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).create()
						.show();
				} else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}					
			}
		} else if (resObj.getRequestID() == ApproveDoctorVisitTourPlanTask.APPROVE_DOCTOR_VISIT_PLAN_REQUEST) {
			if(resObj.getStatus()) {
				BaseResponse res = (BaseResponse)resObj.getData();
				if(res.getStatusCode() == 0){
					new AlertDialog.Builder(this).setTitle("Success").setCancelable(false)
							.setMessage("Doctor Call Plan Approved successfully").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Setting RESULT_OK before finishing tells the calling screen that
							// approval succeeded.
							Intent resultIntent = new Intent();
							setResult(RESULT_OK, resultIntent);
							finish();
						}
					}).create().show();
				}else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}
		else if (resObj.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST) {
			if(resObj.getStatus()) {
				GetDoctorVisitPlansResponse res = (GetDoctorVisitPlansResponse)resObj.getData();
				if(res.getStatusCode() == 0){
					// The fetched response replaces all plans, and the month and year follow it
					// when it supplies them.
					doctorVisitPlanDetails = res;
					if (res.getPlanForMonth() != null)
						month = res.getPlanForMonth();
					if (res.getPlanForYear() != null)
						year = res.getPlanForYear();
					// The month's length may have changed, so the day list is rebuilt before the
					// approve check and before the redraw that counts visits into it.
					mpoMonthlyVisitPlanBeanList.clear();
					initPMOMonthlyVisitData(getDayOfMonth());
					setUpApproveButton();
					populateUI();
				}
				else
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
			}
		}
	}
	
	/**
	 * Fetches the plans for the picked month and year for this field force; the picker's month is
	 * 0-based, so 1 is added, and the picked day is not sent.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.MONTH,monthOfYear);
			c.set(Calendar.DAY_OF_MONTH,dayOfMonth);

			GetDoctorVisitPlanTask task = new GetDoctorVisitPlanTask(DoctorVisitPlanActivity.this, DoctorVisitPlanActivity.this,
					monthOfYear+1,
					year,
					fieldForceId);
			task.execute();
		}
	};



}
