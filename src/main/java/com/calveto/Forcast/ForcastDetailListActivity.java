/*
 * Shows a month's sales forecast for the signed-in person and routes to screens that create, view,
 * update or copy it. The month lives in the calendar button's label: sendForcastingRequest parses
 * that label into the year and month fields, then starts three tasks whose replies come back
 * through serverResponse. serverResponse fills forcstingList, prevForcastingList and doctorIdList,
 * and a forecast reply redraws the table through populateUI. The click handlers then read those
 * lists to decide which child screen to open with startActivityForResult. isForAM switches the
 * screen between an approval mode and an editing mode.
 */
package com.calveto.Forcast;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.ApproveDoctorVisitTourPlanTask;
import com.calveto.requesttask.GetForcastingTask;
import com.calveto.requesttask.GetPrevForcastingTask;
import com.calveto.requesttask.GetUniqueDoctorVisitPlanListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetDoctorVisitPlansResponse;
import com.calveto.response.GetForcastingResponse;
import com.calveto.response.GetUniqueDoctorVisitPlanListResponse;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.ForcastingBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ForcastDetailListActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {
	
	/**
	 * Container that populateUI clears and refills on every redraw; the other three layouts come
	 * from the XML and are re-attached into it.
	 */
	private LinearLayout mainLayout;
	private LinearLayout buttonLayout;
	private LinearLayout titleLayout;
	private LinearLayout approveLayout;
	
	private TextView storeDe;
	private long fieldForceId;
	private int year;
	private int month;
	private double storeForcastt;

	
	List<ProductBean> productBeanList;
	private GetDoctorVisitPlansResponse doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
	private List<Long> doctorIdList;
	
	private List<ForcastingBean> forcstingList;
	private List<ForcastingBean> prevForcstingList;
	
	/**
	 * When true, the add icon and the "Add New" menu item are hidden, rows are not clickable, the
	 * month can be picked with onClickSelectMonthButton, and the approve bar replaces the create
	 * bar.
	 */
	private boolean isForAM = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
setTitle("Forcast Detail");
            // getSupportActionBar can be null when the theme has no action bar; catching here lets
            // the screen still load without the up arrow.
            try{
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }catch (Exception e){
                e.printStackTrace();
            }

		setContentView(R.layout.activity_forcast_detail_list);

		mainLayout = (LinearLayout) findViewById(R.id.main_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
		titleLayout = (LinearLayout) findViewById(R.id.title_ll);
		approveLayout = (LinearLayout) findViewById(R.id.aprrove_button_ll);

		/* add icon */

		findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
				dvpb.setScheduledVisitDays(new ArrayList<>());
				dvpb.setPromotedProducts(new ArrayList<>());
				dvpb.setIndex(-1);
				dvpb.setScheduledForMonth(month);
				dvpb.setScheduledForYear(year);
				dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(ForcastDetailListActivity.this));
			}
		});

		/* back icon */
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ForcastDetailListActivity.this.finish();

			}
		});

		/* create button */
		findViewById(R.id.submit_button).setOnClickListener(
				new View.OnClickListener() {
					// Opens the read-only view screen with the current forecast list, whatever its
					// size.
					public void onClick(View v) {
						DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
						dvpb.setForcastingBeanList(forcstingList);
						dvpb.setScheduledVisitDays(new ArrayList<>());
						dvpb.setPromotedProducts(new ArrayList<>());
						dvpb.setIndex(-1);
						dvpb.setScheduledForMonth(month);
						dvpb.setScheduledForYear(year);
						dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(ForcastDetailListActivity.this));
						startViewForcastMainLayout(dvpb);
					}
				});

		/* Approve button */
		findViewById(R.id.approve_dv_button).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						 sendApproveRequest();
					}
				});
		
		// Show the current month and year on the calendar button
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("MMMM, yyyy");
		String formattedDate = df.format(c.getTime());
		Button calBtn = (Button)findViewById(R.id.calendar_button);
		calBtn.setText(formattedDate);
		// Calendar months are zero-based (January is 0), so month stays zero-based in this class
		// and requests add 1 when sending.
		year = (int) c.get(Calendar.YEAR);
		month = (int) c.get(Calendar.MONTH);
		
	       populateUI();
	        sendForcastingRequest();
	}
	
	/**
	 * Copies last period's forecast into a new one for the selected month; without a loaded
	 * previous list it only warns.
	 */
	public void onClickCPPrevForcastButton(View view){
		DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
		dvpb.setForcastingBeanList(prevForcstingList);
		if(prevForcstingList != null && prevForcstingList.size()>0){
			dvpb.setScheduledVisitDays(new ArrayList<>());
			dvpb.setPromotedProducts(new ArrayList<>());
			dvpb.setIndex(-1);
			dvpb.setScheduledForMonth(month);
			dvpb.setScheduledForYear(year);
			dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(this));
			Intent it = new Intent();
			it.putExtra("DOCTOR_VISIT_PLAN_INFO", dvpb);
			it.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
			it.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
			it.setClass(ForcastDetailListActivity.this, DuplicateForcastMainActivity.class);
			startActivityForResult(it, DOCTOR_VISIT_PLAN_REQ);
		}else{
			showAlertMessage(Messages.ALERT_TITLE_WARNING,
					"Please, Make Sure Doctor Call Plan First.", false);
		}
	}

	/**
	 * The picker opens on today's date, not on the month shown on the button.
	 */
	public void onClickCalendarButton(View view){
		Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH);
        int curDate = c.get(Calendar.DATE);
        DatePickerDialog dpd = new DatePickerDialog(ForcastDetailListActivity.this,dateSetListener,curYear,curMonth,curDate);
        dpd.show();
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu item's id 0 is the one onOptionsItemSelected checks for "Add New".
		if(!isForAM)
		menu.add(0,0,0,"Add New").setIcon(android.R.drawable.ic_menu_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS); 
		return true;
	}
	
	 @Override
     public boolean onOptionsItemSelected(MenuItem item)
     {
		 
	  		   if(item.getItemId() == android.R.id.home)
	  		    {
	  		     finish();
	  		    	
	  		    return false;
	  		    }
			  // Any item other than home is refused once a forecast exists for the month, so only
			  // one forecast per month can be started from here.
			  if(forcstingList!=null && forcstingList.size()>0){
			    	showAlertMessage(Messages.ALERT_TITLE_WARNING,
							"Forecasting Info Already Exits.", false);
			    	return true;
			    }
	        if (item.getItemId()==0) {
	        	
					
					// doctorIdList comes from the unique doctor list reply; an empty or missing
					// list means no doctor call plan exists, so creation is blocked.
					if(doctorIdList!=null && doctorIdList.size()>0){
	        	    		     
					DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
					dvpb.setScheduledVisitDays(new ArrayList<>());
					dvpb.setPromotedProducts(new ArrayList<>());
					dvpb.setIndex(-1);
					dvpb.setScheduledForMonth(month);
					dvpb.setScheduledForYear(year);
					dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(this));
					startDoctorVisitPanDetails(dvpb);
					}else{
						showAlertMessage(Messages.ALERT_TITLE_WARNING,
								"Please, Make Sure Doctor Call Plan First.", false);
					}
				
            return true;
            }
           return super.onOptionsItemSelected(item);
     }
	 
		/**
		 * Unlike the other launchers, this one sends a one-based month (month 2 becomes 3) under
		 * different extra keys.
		 */
		private void startDoctorVisitPanDetails(DoctorVisitPlanBean dcpi) {
			dcpi.setDoctorIdList(doctorIdList);
			Intent it = new Intent();
			it.putExtra("DOCTOR_VISIT_PLAN_INFO", dcpi);
			it.putExtra("FORCASTING_MONTH_INFO", month+1);
			it.putExtra("FORCASTING_YEAR_INFO", year);
			it.setClass(ForcastDetailListActivity.this, ForcastMainActivity.class);
			startActivityForResult(it, DOCTOR_VISIT_PLAN_REQ);
		}
		
		@Override
    public boolean onSupportNavigateUp()
    {
    	this.onBackPressed();
        return true;
    }

	/**
	 * Passes the zero-based month and the year alongside the bean, under the same keys used by the
	 * update and copy screens.
	 */
	private void startViewForcastMainLayout(DoctorVisitPlanBean dcpi) {
		Intent it = new Intent();
		it.putExtra("DOCTOR_VISIT_PLAN_INFO", dcpi);
		it.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
		it.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
		it.setClass(ForcastDetailListActivity.this, ViewForcastMainActivity.class);
		startActivityForResult(it, DOCTOR_VISIT_PLAN_REQ);
	}
	
	private void startUpdateTableMainLayout(DoctorVisitPlanBean dcpi) {
		Intent it = new Intent();
		it.putExtra("DOCTOR_VISIT_PLAN_INFO", dcpi);
		it.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
		it.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
		it.setClass(ForcastDetailListActivity.this, UpdateForcastMainActivity.class);
		startActivityForResult(it, DOCTOR_VISIT_PLAN_REQ);
	}

	

	/**
	 * removeAllViews detaches titleLayout and the button bars so they can be added again; a view
	 * that still had a parent would make addView throw.
	 */
	private void populateUI() {
		mainLayout.removeAllViews();
		mainLayout.addView(titleLayout);
		mainLayout.addView(getHeaderLayout());
		mainLayout.addView(getHorizontalView());
		
			// Only the first bean of the list gets a row, showing its month and year.
			if(forcstingList != null && forcstingList.size()>0){
				ForcastingBean fBean = new ForcastingBean();
				if (forcstingList.size() > 0) {
					fBean = forcstingList.get(0);

					LinearLayout ll = new LinearLayout(this);
					LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT, 1);
					ll.setLayoutParams(p);
					ll.setOrientation(LinearLayout.HORIZONTAL);
					ll.setGravity(Gravity.CENTER);

					String monthStr = fBean.getXMonth().toString();
					String yearStr = fBean.getXYear().toString();
					
					if (!isForAM) {
						// The click re-reads forcstingList instead of capturing fBean, so it acts
						// on whatever list the latest reply stored.
						ll.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								ForcastingBean fb = new ForcastingBean();
								if(forcstingList != null && forcstingList.size()>0){
									fb = forcstingList.get(0);
								}
								// An approved forecast can no longer be edited; the click only
								// shows a toast.
								if(fb.isApproved()){
								Toast t = Toast.makeText(ForcastDetailListActivity.this,"This Forcast Has Been Approved!",Toast.LENGTH_SHORT);
								t.setMargin(50, 50);
								t.show();								
								}else{
									DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
									dvpb.setForcastingBeanList(forcstingList);
									dvpb.setScheduledVisitDays(new ArrayList<>());
									dvpb.setPromotedProducts(new ArrayList<>());
									dvpb.setIndex(-1);
									dvpb.setScheduledForMonth(month);
									dvpb.setScheduledForYear(year);
									dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(ForcastDetailListActivity.this));
									startUpdateTableMainLayout(dvpb);
								}
								
							}
						});
					}


					ll.addView(getVerticalView());
					ll.addView(getTextView(monthStr));
					ll.addView(getTextView(yearStr));

					mainLayout.addView(ll);
					mainLayout.addView(getHorizontalView());
				}
			}

		try {
			// Non-null plan month or year from doctorVisitPlanDetails overrides the fields, so
			// later requests and launches use them.
			if(doctorVisitPlanDetails.getPlanForMonth()!=null){
				month = doctorVisitPlanDetails.getPlanForMonth();
			}
			if(doctorVisitPlanDetails.getPlanForYear()!=null){
				year = doctorVisitPlanDetails.getPlanForYear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		findViewById(R.id.add_iv).setVisibility(isForAM?View.GONE:View.VISIBLE);
		findViewById(R.id.month_year_edit_iv).setVisibility(isForAM?View.VISIBLE:View.GONE);
		
		// The bottom bar is shown only for an unapproved plan: approveLayout in approval mode,
		// buttonLayout otherwise.
		if(!doctorVisitPlanDetails.getApproved())mainLayout.addView(isForAM ? approveLayout : buttonLayout);
	}
	
	/**
	 * Used only in approval mode; the picker starts on day 1 of the month currently held in year
	 * and month.
	 */
	public void onClickSelectMonthButton(View view){
		if(!isForAM)return;
		Calendar c = Calendar.getInstance();
		c.set(year, month, 1);
        DatePickerDialog dpd = new DatePickerDialog(this,dateSetListener,c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE));
        dpd.show();
	}
	
	/**
	 * Shared by both pickers; after updating the button label it reloads all data for the chosen
	 * month.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Acts only while the picker view is on screen.
			if(view!=null && view.isShown()){
				Calendar c = Calendar.getInstance();
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, monthOfYear);
				c.set(Calendar.DATE, dayOfMonth);
				SimpleDateFormat df = new SimpleDateFormat("MMMM, yyyy");
			    String formattedDate = df.format(c.getTime());
			    Button cb = (Button)findViewById(R.id.calendar_button);
			    cb.setText(formattedDate);
			    // sendForcastingRequest below re-derives year and month from the new label, so the
			    // label decides which month is requested.
			    year = (int) c.get(Calendar.YEAR);
				month = (int) c.get(Calendar.MONTH);
				sendForcastingRequest();
			}
			
		}
	};

	/**
	 * Header row with "Month" and "Year" cells split by a 1dp black line, matching the data rows
	 * built in populateUI.
	 */
	private LinearLayout getHeaderLayout() {
		LinearLayout ll = new LinearLayout(this);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);

		ll.setLayoutParams(p);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.CENTER);
		ll.setBackgroundColor(0xFF6CADDE);

		ll.addView(getTextView("Month"));
		ll.addView(getVerticalView());
		ll.addView(getTextView("Year"));
		
		return ll;
	}

	/**
	 * Cell with weight 0.33 and 10dp padding on every side, centred, so cells share a row's width
	 * evenly.
	 */
	private TextView getTextView(String text) {
		TextView tv = new TextView(this);

		LinearLayout.LayoutParams tvp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0.33f);

		int pd = convertingDipToPx(10.0f);
		tv.setPadding(pd, pd, pd, pd);
		tv.setLayoutParams(tvp);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		return tv;
	}

	/**
	 * 1dp wide black column used as a cell separator.
	 */
	private View getVerticalView() {
		View v = new View(this);

		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				convertingDipToPx(1.0f), LinearLayout.LayoutParams.FILL_PARENT);
		v.setLayoutParams(llp);
		v.setBackgroundColor(0xFF000000);
		return v;
	}

	/**
	 * 1dp tall black line spanning the width, drawn under the header and under each row.
	 */
	private View getHorizontalView() {
		View v = new View(this);

		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				convertingDipToPx(1.0f));
		v.setLayoutParams(llp);
		v.setBackgroundColor(0xFF000000);
		return v;
	}

	/**
	 * Scales by screen density and rounds: 10dp at density 2.0 gives 20px, 1dp at density 1.5
	 * gives 1.5 which rounds to 2.
	 */
	private int convertingDipToPx(float dp) {
		Resources r = getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				r.getDisplayMetrics());
		return Math.round(px);
	}

	@Override
	public void serverResponse(ResponseObject resObj) {

		// Failed validation is handled by isErrorOccurred and stops processing, so the branches
		// below see only validated responses.
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		if (isErrorOccurred(vs))
			return;

		// Each reply is matched by its request ID, so whatever order the three replies arrive in,
		// each sets only its own field.
		if (resObj.getRequestID() == GetForcastingTask.GET_FORCASTING_REQUEST) {
			if (resObj.getStatus()) {
				GetForcastingResponse res = (GetForcastingResponse) resObj
						.getData();
				if (res.getStatusCode() == 0) {
					// The copy-previous button appears only when last period has a forecast and
					// this month has none, e.g. previous list of 4 and current list null or empty.
					if(res.getPrevForcastingList() != null && res.getPrevForcastingList().size()>0
							&& (res.getForcastingList() == null || res.getForcastingList().size()<=0)){
						findViewById(R.id.cp_prev_fcast_button).setVisibility(View.VISIBLE);
					}else{
						findViewById(R.id.cp_prev_fcast_button).setVisibility(View.GONE);
					}
					startForcastingActivity(res);
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(),
							false);
				}
			}
		}else if (resObj.getRequestID() == GetPrevForcastingTask.GET_PREV_FORCASTING_REQUEST) {
			if (resObj.getStatus()) {
				GetForcastingResponse res = (GetForcastingResponse) resObj
						.getData();
				if (res.getStatusCode() == 0) {
					// Stored for onClickCPPrevForcastButton; a non-zero status code leaves the
					// earlier list in place.
					prevForcstingList = res.getPrevForcastingList();
				} 
			}
		}else if (resObj.getRequestID() == GetUniqueDoctorVisitPlanListTask.GET_UNIQUE_DOCTOR_ID_LIST_REQUEST) {
			if (resObj.getStatus()) {
				GetUniqueDoctorVisitPlanListResponse res = (GetUniqueDoctorVisitPlanListResponse) resObj
						.getData();
				if (res.getStatusCode() == 0) {
					// Stored for the "Add New" menu check; a non-zero status code leaves the
					// earlier list in place.
					doctorIdList = res.getDoctorIdList();
				} 
			}
		}
	}
	
	/**
	 * Stores the current month's list and redraws, so the table reflects the newly selected month.
	 */
	private void startForcastingActivity(GetForcastingResponse res) {
		forcstingList = res.getForcastingList();
		populateUI();
	}

	/**
	 * One request code is shared by every child screen launched from this activity.
	 */
	private int DOCTOR_VISIT_PLAN_REQ = 100;
	
	/**
	 * Uses the fieldForceId field and the zero-based month as they stand; the reply comes back to
	 * serverResponse.
	 */
	private void sendApproveRequest() {
		ApproveDoctorVisitTourPlanTask objTask = new ApproveDoctorVisitTourPlanTask(
				this, this, fieldForceId, month, year);
		objTask.execute();
	}
	
	/**
	 * Parses the button label in the "MMMM, yyyy" format; if parsing fails, setDate stays at the
	 * current time and today's month is requested.
	 */
	private void sendForcastingRequest(){
		Calendar c = Calendar.getInstance();
	    SimpleDateFormat df = new SimpleDateFormat("MMMM, yyyy");
	    Date setDate = new Date();
		String setDateText = ((Button)findViewById(R.id.calendar_button)).getText().toString();
		try {
		   setDate = df.parse(setDateText);
		} catch (Exception e) {
		  e.printStackTrace();
		}
		c.setTime(setDate);
		// For example, a label for March parses to month 2, so every task below receives 3.
		year = (int) c.get(Calendar.YEAR);
		month = (int) c.get(Calendar.MONTH);
		
		// All three tasks run with the same one-based month, year and person id, and each reports
		// back to this activity as listener.
		GetForcastingTask getForcasting = new GetForcastingTask(this, this,
				month + 1, year, UserSessionInfo.getInstance().getPersonId(this));
		getForcasting.execute();
		GetPrevForcastingTask getPrevForcasting = new GetPrevForcastingTask(this, this,
				month + 1, year, UserSessionInfo.getInstance().getPersonId(this));
		getPrevForcasting.execute();
		
		GetUniqueDoctorVisitPlanListTask getUniqueDoctorListTask = new GetUniqueDoctorVisitPlanListTask(this, this,
				month + 1, year, UserSessionInfo.getInstance().getPersonId(this));
		getUniqueDoctorListTask.execute();
	}
		

}
